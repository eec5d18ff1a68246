package com.tf.showviewer;

import com.tf.show.engine.ShowEngine;
import com.tf.showviewer.common.Slide;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Makes images of slides and saves them.
 */
public class ImageExporter {

    /** The format code of JPG. */
    public static final int JPG = 1;
    /** The format code of PNG. */
    public static final int PNG = 4;

    /**
     * Paints the slide into a new image of the size.
     */
    public Image createImage(Slide slide, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        ShowEngine.paintSlide(g, slide, width, height);
        g.dispose();
        return image;
    }

    /**
     * Writes the image as a JPG or PNG file.
     * 
     * @param format
     *            JPG or PNG
     * @return false when it can't be written
     */
    public boolean saveImage(Image image, int format, String dir, String name) {
        try {
            return ImageIO.write((BufferedImage) image, format == PNG ? "png" : "jpg", new File(dir, name));
        } catch (IOException e) {
            return false;
        }
    }
}
