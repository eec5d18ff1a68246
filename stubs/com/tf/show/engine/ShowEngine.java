/*
 * STAND-IN for the presentation engine, which is not rebuilt here. It reads a plain text
 * presentation (first line WIDTHxHEIGHT, then one line a slide, its text) and paints a slide as a
 * white page with its text, at any size.
 */
package com.tf.show.engine;

import com.tf.showviewer.common.PageSetup;
import com.tf.showviewer.common.ShowPresentation;
import com.tf.showviewer.common.Slide;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ShowEngine {

    private ShowEngine() {
    }

    /**
     * Reads a plain text presentation.
     * 
     * @throws IOException
     *             when the file can't be read or its first line is no WIDTHxHEIGHT
     */
    public static ShowPresentation read(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[] size = lines.isEmpty() ? new String[0] : lines.get(0).trim().split("x");
        try {
            PageSetup pageSetup = new PageSetup(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            List<Slide> slides = new ArrayList<>();
            for (String text : lines.subList(1, lines.size())) {
                slides.add(new Slide(text));
            }
            return new ShowPresentation(file.getName(), pageSetup, slides);
        } catch (RuntimeException e) {
            throw new IOException(file + ": the first line must be WIDTHxHEIGHT", e);
        }
    }

    /**
     * Paints the slide into the rectangle from (0, 0) to (width, height): a white page with a
     * grey edge and its text centred.
     */
    public static void paintSlide(Graphics2D g, Slide slide, int width, int height) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, width - 1, height - 1);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(1, height / 12)));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(slide.getText(), (width - metrics.stringWidth(slide.getText())) / 2,
                (height - metrics.getHeight()) / 2 + metrics.getAscent());
    }
}
