/*
 * Drives the zoom dialog against the active view of a two-slide 400x300 show. Each test picks a
 * preset radio or types into the percent spinner, presses OK, and reads the view's zoom back. Each
 * new dialog starts from the active view's current zoom. Values outside the view's limits are
 * pulled back into range in the spinner while the dialog stays open, and text that does not parse
 * is replaced by the saved zoom. Fit and the 200 and 400 presets are enabled only in some views.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.common.control.TFSpinControl;
import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.TestShows;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.documentview.ZoomableDocumentView;

import javax.swing.AbstractButton;

import org.junit.Before;
import org.junit.Test;

public class ZoomDialogTest {

    private ShowViewer viewer;

    @Before
    public void open() throws Exception {
        // A fresh viewer for each test, so a zoom changed in one test is not seen by the next.
        viewer = TestShows.open("400x300", "One", "Two");
    }

    private static AbstractButton button(ZoomDialog dialog, String name) {
        return (AbstractButton) dialog.findComponent(name);
    }

    /** Types the text into the spinner, as a user would before pressing OK. */
    private static void type(ZoomDialog dialog, String text) {
        ((TFSpinControl) dialog.findComponent("IDC_DLG_ZOOM_PERCENTRADIO")).getTextField().setText(text);
    }

    @Test
    public void presetAndTypedZoomApplyToTheActiveView() throws Exception {
        ZoomDialog dialog = new ZoomDialog(viewer);
        assertTrue(button(dialog, "IDC_DLG_ZOOM_100RADIO").isSelected());
        button(dialog, "IDC_DLG_ZOOM_50RADIO").doClick();
        button(dialog, "IDC_OKBUTTON").doClick();
        assertEquals(50, viewer.getViewManager().getActiveView().getZoom());
        assertFalse(dialog.isDisplayable());

        dialog = new ZoomDialog(viewer);
        // The new dialog preselects 50 because the active view now has that zoom.
        assertTrue(button(dialog, "IDC_DLG_ZOOM_50RADIO").isSelected());
        type(dialog, "150");
        button(dialog, "IDC_OKBUTTON").doClick();
        // 150 matches no preset, so OK selects the hidden radio that stands for a typed value.
        assertTrue(button(dialog, "IDC_DLG_ZOOM_INVISIBLE").isSelected());
        assertEquals(150, viewer.getViewManager().getActiveView().getZoom());
    }

    @Test
    public void fitToWindowFitsTheSlideAndStaysChosen() throws Exception {
        ZoomDialog dialog = new ZoomDialog(viewer);
        button(dialog, "IDC_DLG_ZOOM_50RADIO").doClick();
        // Choosing fit after 50 replaces the earlier choice.
        button(dialog, "IDC_DLG_ZOOM_FITRADIO").doClick();
        button(dialog, "IDC_OKBUTTON").doClick();
        ZoomableDocumentView view = (ZoomableDocumentView) viewer.getViewManager().getActiveView();
        assertTrue(view.isFitToWindow());
        int zoom = view.getZoom();
        // The slide must grow past 100% and still fit its parent. For example, zoom 150 makes
        // 600x450, which must fit inside the parent's width and height.
        assertTrue("zoom " + zoom, zoom > 100 && 400 * zoom / 100 <= view.getParent().getWidth()
                && 300 * zoom / 100 <= view.getParent().getHeight());
        // Fit mode stays with the view, so the next dialog opens with fit selected.
        assertTrue(button(new ZoomDialog(viewer), "IDC_DLG_ZOOM_FITRADIO").isSelected());
    }

    @Test
    public void valuesPastTheViewsLimitsAreClampedAndKeepTheDialogOpen() throws Exception {
        ZoomDialog dialog = new ZoomDialog(viewer);
        type(dialog, "500");
        button(dialog, "IDC_OKBUTTON").doClick();
        // In the normal view 500 is pulled down to 400 in the spinner. The zoom stays at 100 and
        // the dialog stays open.
        assertEquals("400", ((TFSpinControl) dialog.findComponent("IDC_DLG_ZOOM_PERCENTRADIO")).getText());
        assertEquals(100, viewer.getViewManager().getActiveView().getZoom());
        assertTrue(dialog.isDisplayable());

        viewer.getViewManager().showView(DocumentView.NOTES);
        dialog = new ZoomDialog(viewer);
        type(dialog, "150");
        button(dialog, "IDC_OKBUTTON").doClick();
        // The notes view allows 20 to 100 here: 150 becomes 100 and 5 becomes 20.
        assertEquals("100", ((TFSpinControl) dialog.findComponent("IDC_DLG_ZOOM_PERCENTRADIO")).getText());
        type(dialog, "5");
        button(dialog, "IDC_OKBUTTON").doClick();
        assertEquals("20", ((TFSpinControl) dialog.findComponent("IDC_DLG_ZOOM_PERCENTRADIO")).getText());
        assertTrue(dialog.isDisplayable());
    }

    @Test
    public void invalidTextRestoresTheSavedZoomAndCancelChangesNothing() throws Exception {
        viewer.getViewManager().getActiveView().setZoom(66);
        ZoomDialog dialog = new ZoomDialog(viewer);
        button(dialog, "IDC_DLG_ZOOM_33RADIO").doClick();
        type(dialog, "abc");
        button(dialog, "IDC_OKBUTTON").doClick();
        // Text that does not parse is replaced with the zoom the view had, 66, and the dialog
        // stays open for another try.
        assertEquals("66", ((TFSpinControl) dialog.findComponent("IDC_DLG_ZOOM_PERCENTRADIO")).getText());
        assertTrue(dialog.isDisplayable());

        button(dialog, "IDC_DLG_ZOOM_33RADIO").doClick();
        button(dialog, "IDC_CANCELBUTTON").doClick();
        // Cancel leaves the view at 66 although 33 was selected.
        assertEquals(66, viewer.getViewManager().getActiveView().getZoom());
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void fitAndZoomInAreDisabledWhereTheViewHasNone() throws Exception {
        String[] choices = {"IDC_DLG_ZOOM_FITRADIO", "IDC_DLG_ZOOM_400RADIO", "IDC_DLG_ZOOM_200RADIO"};
        int[] kinds = {DocumentView.NORMAL, DocumentView.SLIDE, DocumentView.OUTLINE, DocumentView.NOTES, DocumentView.SLIDE_SORTER};
        // Matches kinds by position: fit, 400 and 200 are enabled only in the normal and slide
        // views.
        boolean[] enabled = {true, true, false, false, false};
        for (int i = 0; i < kinds.length; i++) {
            viewer.getViewManager().showView(kinds[i]);
            ZoomDialog dialog = new ZoomDialog(viewer);
            for (String choice : choices) {
                assertEquals(choice + " in view " + kinds[i], enabled[i], button(dialog, choice).isEnabled());
            }
            // 100 stays enabled in all five views.
            assertTrue(button(dialog, "IDC_DLG_ZOOM_100RADIO").isEnabled());
        }
    }
}
