/*
 * Holds the presentation it was made with and hands it out unchanged.
 */
package com.tf.showviewer;

import com.tf.showviewer.common.ShowPresentation;

/**
 * Controls the open presentation.
 */
public class ShowController {

    private final ShowPresentation presentation;

    public ShowController(ShowPresentation presentation) {
        this.presentation = presentation;
    }

    public ShowPresentation getPresentation() {
        return presentation;
    }
}
