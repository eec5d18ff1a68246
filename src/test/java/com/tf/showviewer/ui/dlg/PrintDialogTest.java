/*
 * Checks what the print dialog sends to a printer. A five-slide show is opened and printing goes
 * to a PostScript stream service that writes into an in-memory buffer. Each test drives the dialog
 * through its named components, then counts the "%%Page:" markers in the buffer to learn how many
 * pages came out.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.TestShows;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.print.DocFlavor;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class PrintDialogTest {

    /**
     * Shared by the stream print service and printedPages. JUnit makes a new test instance for
     * each test, so every test starts with an empty buffer.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintDialog dialog;

    @Before
    public void open() throws Exception {
        ShowViewer viewer = TestShows.open("720x540", "One", "Two", "Three", "Four", "Five");
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // Takes the first factory that turns a Printable into PostScript and binds its service to
        // the buffer.
        StreamPrintService postScript = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, "application/postscript")[0]
                .getPrintService(output);
        dialog = new PrintDialog(viewer, new HashPrintRequestAttributeSet(), flavor, postScript, new StreamPrintService[] {postScript}, 1, 5);
    }

    /** The first combo box in the container. */
    private static JComboBox<?> combo(Container container) {
        // Looks only at direct children, not inside nested containers, and returns null when none
        // of them is a combo box.
        for (Component child : container.getComponents()) {
            if (child instanceof JComboBox) {
                return (JComboBox<?>) child;
            }
        }
        return null;
    }

    private int printedPages() {
        // The -1 limit keeps trailing empty pieces, so a marker at the very end still counts:
        // "a%%Page:b%%Page:" splits into three pieces, giving 2, and empty output gives one piece,
        // so 0.
        return output.toString().split("%%Page:", -1).length - 1;
    }

    private void print(String range) throws Exception {
        // invokeAndWait finishes setting the text before the click below reads it.
        SwingUtilities.invokeAndWait(() -> dialog.pageRangesPane.getRangeField().setText(range));
        ((AbstractButton) dialog.findComponent("IDC_DLG_PRINT_PRINT_BTN")).doClick();
    }

    @Test
    public void printsHandoutsSeveralSlidesAPage() throws Exception {
        assertFalse(dialog.handoutsPane.isEnabled());
        // The handouts options stay disabled until the second entry of the what-to-print combo is
        // chosen.
        combo(dialog.whatPane).setSelectedIndex(1);
        assertTrue(dialog.handoutsPane.isEnabled());
        combo(dialog.handoutsPane).setSelectedItem(4);
        ((AbstractButton) dialog.findComponent("IDC_DLG_PRINT_PRINT_BTN")).doClick();
        // Four slides a page over five slides makes one page of four and one page of one.
        assertEquals(2, printedPages());
    }

    @Test
    public void printsTheChosenSlidesOneToAPage() throws Exception {
        print("1-2,4");
        // The one-based "1-2,4" typed by the user comes back as zero-based slide indexes.
        assertArrayEquals(new int[] {0, 1, 3}, dialog.getPageNumbers());
        assertEquals(3, printedPages());
    }

    @Test
    public void malformedRangeWarnsAndPrintsNothing() throws Exception {
        // The future is requested before the click so that it is already waiting when the message
        // appears. Its value is then compared with the dialog's resource string.
        Future<String> message = TestShows.answerMessage();
        print("1-");
        assertEquals(dialog.getString("IDS_DLG_PRINT_RANGE_ERROR"), message.get(10, TimeUnit.SECONDS));
        message = TestShows.answerMessage();
        // "1-" is malformed, while "6" lies past the five slides, and each case gets its own
        // message.
        print("6");
        assertEquals(dialog.getString("IDS_DLG_PRINT_RANGE_OUT"), message.get(10, TimeUnit.SECONDS));
        assertEquals(0, printedPages());
        assertTrue(dialog.isDisplayable());
    }

    @Test
    public void cancelPrintsNothing() {
        ((AbstractButton) dialog.findComponent("IDC_DLG_PRINT_CANCEL_BTN")).doClick();
        // Cancel leaves no print service chosen and writes nothing to the buffer.
        assertNull(dialog.getPrintService());
        assertEquals(0, printedPages());
    }
}
