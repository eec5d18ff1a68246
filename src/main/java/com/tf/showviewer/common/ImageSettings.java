package com.tf.showviewer.common;

import com.tf.showviewer.ImageExporter;

/**
 * The choices of Save as Image, kept for its next opening.
 */
public class ImageSettings {

    private String saveDirectory = System.getProperty("user.home");
    /** ImageExporter.JPG or ImageExporter.PNG. */
    private int imageFormat = ImageExporter.JPG;
    /** 0 to 3, the four sizes in order. */
    private int imageSize = 1;

    public String getSaveDirectory() {
        return saveDirectory;
    }

    public void setSaveDirectory(String saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
