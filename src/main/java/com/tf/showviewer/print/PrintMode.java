package com.tf.showviewer.print;

/**
 * What is printed: slides one to a page, or handouts of several slides a page.
 */
public enum PrintMode {
    SLIDES, HANDOUTS
}
