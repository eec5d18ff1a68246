package com.tf.showviewer.common;

/**
 * One slide of a presentation.
 */
public class Slide {

    private final String text;

    public Slide(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
