package com.tf.showviewer.common;

/**
 * The slide size of a presentation, in pixels at 100 percent.
 */
public class PageSetup {

    private final int width;
    private final int height;

    public PageSetup(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLandscape() {
        return width >= height;
    }
}
