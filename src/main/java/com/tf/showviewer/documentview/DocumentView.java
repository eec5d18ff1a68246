/*
 * Paints the presentation's slides in one column, each scaled from the page setup by the zoom
 * percent and centred across the view, with GAP pixels around and between them. getSlideSize
 * applies the zoom, and both getPreferredSize and paintComponent build on it, so the scroll extent
 * and the painted slides agree. setZoom revalidates so that a surrounding scroll pane rereads the
 * preferred size.
 */
package com.tf.showviewer.documentview;

import com.tf.show.engine.ShowEngine;
import com.tf.showviewer.common.PageSetup;
import com.tf.showviewer.common.ShowPresentation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A view of the presentation: every slide, one under another, at the view's zoom.
 */
public class DocumentView extends JComponent {

    /**
     * The kinds index ViewManager's views array, so their values must stay 0 to 4 in this order.
     */
    public static final int NORMAL = 0;
    public static final int OUTLINE = 1;
    public static final int NOTES = 2;
    public static final int SLIDE = 3;
    public static final int SLIDE_SORTER = 4;

    /** Space around and between the slides, in pixels. */
    static final int GAP = 10;

    protected final ShowPresentation presentation;
    private final int kind;
    private int zoom = 100;

    /**
     * @param kind
     *            NORMAL, OUTLINE, NOTES, SLIDE or SLIDE_SORTER
     */
    public DocumentView(ShowPresentation presentation, int kind) {
        this.presentation = presentation;
        this.kind = kind;
        setBackground(Color.LIGHT_GRAY);
        setOpaque(true);
    }

    public int getKind() {
        return kind;
    }

    /** The zoom in percent. */
    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        revalidate();
        repaint();
    }

    public boolean isNormalView() {
        return kind == NORMAL;
    }

    public boolean isSlideView() {
        return kind == SLIDE;
    }

    public boolean isNotesView() {
        return kind == NOTES;
    }

    public boolean isOutlineView() {
        return kind == OUTLINE;
    }

    /** Whether the view is a ZoomableDocumentView. */
    public boolean supportsFitToWindow() {
        return false;
    }

    /** A slide's size at the zoom. */
    Dimension getSlideSize() {
        PageSetup pageSetup = presentation.getPageSetup();
        // Integer arithmetic truncates and each side is at least 1: a 720 by 540 page at zoom 50
        // gives 360 by 270, and at zoom 0 gives 1 by 1.
        return new Dimension(Math.max(1, pageSetup.getWidth() * zoom / 100), Math.max(1, pageSetup.getHeight() * zoom / 100));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension slide = getSlideSize();
        // Four slides of 360 by 270 give 380 wide and 4 * 280 + 10 = 1130 high; with no slides the
        // height is just GAP.
        return new Dimension(slide.width + 2 * GAP, presentation.getSlideCount() * (slide.height + GAP) + GAP);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        Dimension slide = getSlideSize();
        // Centres the column, but never closer than GAP to the left edge when the view is narrower
        // than a slide.
        int x = Math.max(GAP, (getWidth() - slide.width) / 2);
        for (int i = 0; i < presentation.getSlideCount(); i++) {
            // The child graphics is translated to the slide's corner and clipped to its size, so
            // the engine paints from 0,0 in slide coordinates; disposing it leaves g's own state
            // untouched.
            Graphics2D slideGraphics = (Graphics2D) g.create(x, GAP + i * (slide.height + GAP), slide.width, slide.height);
            ShowEngine.paintSlide(slideGraphics, presentation.getSlide(i), slide.width, slide.height);
            slideGraphics.dispose();
        }
    }
}
