package com.tf.showviewer.documentview;

import com.tf.showviewer.common.PageSetup;
import com.tf.showviewer.common.ShowPresentation;

import java.awt.Dimension;

/**
 * A view that can fit its slide into the window; it stays fitted until another zoom is set.
 */
public class ZoomableDocumentView extends DocumentView {

    private boolean fitToWindow;

    /**
     * @param kind
     *            NORMAL or SLIDE
     */
    public ZoomableDocumentView(ShowPresentation presentation, int kind) {
        super(presentation, kind);
    }

    public boolean isFitToWindow() {
        return fitToWindow;
    }

    @Override
    public boolean supportsFitToWindow() {
        return true;
    }

    @Override
    public void setZoom(int zoom) {
        fitToWindow = false;
        super.setZoom(zoom);
    }

    /**
     * Sets the zoom at which a slide fits the visible area: the window's part that shows the view.
     */
    public void fitToWindow() {
        Dimension area = getParent().getSize();
        PageSetup pageSetup = presentation.getPageSetup();
        int zoom = Math.min((area.width - 2 * GAP) * 100 / pageSetup.getWidth(), (area.height - 2 * GAP) * 100 / pageSetup.getHeight());
        setZoom(Math.max(1, zoom));
        fitToWindow = true;
    }
}
