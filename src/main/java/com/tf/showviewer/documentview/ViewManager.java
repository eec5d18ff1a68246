package com.tf.showviewer.documentview;

import com.tf.showviewer.common.ShowPresentation;

import javax.swing.JScrollPane;

/**
 * Holds the views of the presentation and shows the active one in its scroll pane. View modes: 0
 * normal (with the normal, outline or notes view active), 1 slide sorter, 4 slide.
 */
public class ViewManager {

    private final DocumentView[] views;
    private final JScrollPane scrollPane = new JScrollPane();
    private DocumentView activeView;

    public ViewManager(ShowPresentation presentation) {
        views = new DocumentView[] {
            new ZoomableDocumentView(presentation, DocumentView.NORMAL),
            new DocumentView(presentation, DocumentView.OUTLINE),
            new DocumentView(presentation, DocumentView.NOTES),
            new ZoomableDocumentView(presentation, DocumentView.SLIDE),
            new DocumentView(presentation, DocumentView.SLIDE_SORTER)};
        showView(DocumentView.NORMAL);
    }

    /** The scroll pane that shows the active view. */
    public JScrollPane getComponent() {
        return scrollPane;
    }

    /**
     * Makes the view of the kind active and shows it.
     * 
     * @param kind
     *            a kind of DocumentView, e.g. DocumentView.NOTES
     */
    public void showView(int kind) {
        activeView = views[kind];
        scrollPane.setViewportView(activeView);
    }

    public int getViewMode() {
        if (activeView.getKind() == DocumentView.SLIDE) {
            return 4;
        }
        return activeView.getKind() == DocumentView.SLIDE_SORTER ? 1 : 0;
    }

    public DocumentView getActiveView() {
        return activeView;
    }

    /** The view that user commands act on: the active view. */
    public DocumentView getCurrentView() {
        return activeView;
    }

    public void fitToWindow(DocumentView view) {
        ((ZoomableDocumentView) view).fitToWindow();
    }
}
