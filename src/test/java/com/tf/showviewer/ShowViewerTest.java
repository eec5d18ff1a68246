/*
 * Opens a sample presentation and checks its title, slide count and menu labels, clicks each
 * view's radio item to check the active view and view mode, then checks that closing the main
 * window disposes an open zoom dialog. A second test expects opening a one-line file to fail.
 */
package com.tf.showviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.tf.show.engine.ShowEngine;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.documentview.ViewManager;
import com.tf.showviewer.ui.dlg.ZoomDialog;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ShowViewerTest {

    @Test
    public void opensThePresentationInAWindowWithItsMenus() throws Exception {
        ShowViewer viewer = new ShowViewer(ShowEngine.read(new File("sample.show")));
        JFrame frame = viewer.createFrame();
        assertEquals("sample.show", frame.getTitle());
        assertEquals(4, viewer.getDocument().getSlideCount());
        assertSame(viewer.getDocument(), viewer.getController().getPresentation());
        JMenu file = frame.getJMenuBar().getMenu(0);
        JMenu view = frame.getJMenuBar().getMenu(1);
        assertEquals("Save as Image...", file.getItem(0).getText());
        assertEquals("Print...", file.getItem(1).getText());
        assertEquals("Zoom...", view.getItem(6).getText());

        // Each view's radio item shows that view, in the view mode ZoomDialog knows it by.
        ViewManager views = viewer.getViewManager();
        // Indexed by kind: NORMAL, OUTLINE and NOTES give mode 0, SLIDE gives 4 and SLIDE_SORTER
        // 1, as getViewMode maps them; the loop relies on the first five View menu items being the
        // radio items in kind order.
        int[] modes = {0, 0, 0, 4, 1};
        for (int kind = 0; kind < modes.length; kind++) {
            ((JRadioButtonMenuItem) view.getItem(kind)).doClick();
            assertEquals(modes[kind], views.getViewMode());
            assertEquals(kind, views.getActiveView().getKind());
            assertSame(views.getActiveView(), views.getComponent().getViewport().getView());
        }
        // The loop ends on the slide sorter item, so that view is both active and current.
        assertEquals(DocumentView.SLIDE_SORTER, views.getCurrentView().getKind());

        // Closing the main window disposes the dialogs still open.
        ZoomDialog zoom = new ZoomDialog(viewer);
        frame.pack();
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        // An empty task run with invokeAndWait returns only after the event thread has handled the
        // events queued before it, the closing event among them.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(zoom.isDisplayable());
    }

    @Test(expected = IOException.class)
    public void refusesAFileWithoutItsSizeLine() throws Exception {
        TestShows.open("A slide without a size line");
    }
}
