/*
 * Exports slides through the save-as-image dialog into a temporary folder and reads the files back
 * with ImageIO. Each test opens a show and points the viewer's image settings at the folder before
 * building the dialog. It picks options by component name and presses OK. It then waits on the
 * dialog's progress monitor for up to ten seconds before checking the files on disk. Finally it
 * checks that the settings were written back.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.TestShows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveAsImageDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SaveAsImageDialog openDialog(ShowViewer viewer) {
        // This has to happen before the constructor runs, because the first test expects the
        // save-directory field of a new dialog to show this folder already.
        viewer.getImageSettings().setSaveDirectory(folder.getRoot().getPath());
        return new SaveAsImageDialog(viewer);
    }

    private static void click(SaveAsImageDialog dialog, String name) {
        ((AbstractButton) dialog.findComponent(name)).doClick();
    }

    /** Types the range as a user does, on the event thread. */
    private static void typeRange(SaveAsImageDialog dialog, String range) throws Exception {
        // invokeAndWait returns only after the field holds the new text, so the following click
        // sees it.
        SwingUtilities.invokeAndWait(() -> dialog.pageRangesPane.getRangeField().setText(range));
    }

    private static int[] size(File image) throws Exception {
        BufferedImage read = ImageIO.read(image);
        return new int[] {read.getWidth(), read.getHeight()};
    }

    @Test
    public void savesTheChosenSlidesAndRemembersTheChoices() throws Exception {
        ShowViewer viewer = TestShows.open("720x540", "One", "Two", "Three", "Four");
        SaveAsImageDialog dialog = openDialog(viewer);
        // Output files and the subfolder are named after the show file without its ".show" ending.
        String deckName = viewer.getDocument().getFileName().replace(".show", "");
        // The dialog proposes a subfolder of the save directory named after the show, with a
        // trailing separator.
        assertEquals(new File(folder.getRoot(), deckName).getPath() + File.separator,
                ((JTextField) dialog.findComponent("IDC_DLG_SAVEASIMAGE_SAVEDIR_TXT")).getText());
        typeRange(dialog, "2-3");
        click(dialog, "IDC_DLG_SAVEASIMAGE_FORMAT_PNG_RADIO");
        click(dialog, "IDC_DLG_SAVEASIMAGE_SIZE_3_RADIO");
        click(dialog, "IDC_OKBUTTON");
        // Blocks for at most 10000 ms while the export runs.
        dialog.progressMonitor.join(10000);
        assertTrue(dialog.progressMonitor.progressDialog.getWidth() > 0);

        File output = new File(folder.getRoot(), deckName);
        // File.list gives no fixed order, so the names are sorted before the comparison.
        String[] names = output.list();
        Arrays.sort(names);
        // Only slides 2 and 3 are written, each with a three-digit slide number, for example
        // deckName + "002.png".
        assertArrayEquals(new String[] {deckName + "002.png", deckName + "003.png"}, names);
        // On 720x540 slides the third size choice produces 800x600 images.
        assertArrayEquals(new int[] {800, 600}, size(new File(output, deckName + "002.png")));
        // The chosen format and size are stored in the viewer's settings, and the next dialog
        // below shows them selected again.
        assertEquals(4, viewer.getImageSettings().getImageFormat());
        assertEquals(2, viewer.getImageSettings().getImageSize());

        dialog = new SaveAsImageDialog(viewer);
        assertTrue(((AbstractButton) dialog.findComponent("IDC_DLG_SAVEASIMAGE_FORMAT_PNG_RADIO")).isSelected());
        assertTrue(((AbstractButton) dialog.findComponent("IDC_DLG_SAVEASIMAGE_SIZE_3_RADIO")).isSelected());
    }

    @Test
    public void portraitSlidesGetTheVerticalSizes() throws Exception {
        ShowViewer viewer = TestShows.open("540x720", "Tall");
        SaveAsImageDialog dialog = openDialog(viewer);
        // For portrait 540x720 slides the size labels swap width and height.
        assertEquals("480 x 640", ((AbstractButton) dialog.findComponent("IDC_DLG_SAVEASIMAGE_SIZE_2_RADIO")).getText());
        click(dialog, "IDC_OKBUTTON");
        dialog.progressMonitor.join(10000);
        String deckName = viewer.getDocument().getFileName().replace(".show", "");
        // Pressing OK with no other change writes JPEG at 480x640, so those are the choices a
        // fresh dialog starts with.
        assertArrayEquals(new int[] {480, 640}, size(new File(folder.getRoot(), deckName + "/" + deckName + "001.jpg")));
    }

    @Test
    public void malformedAndOutOfRangeSlidesAreRefused() throws Exception {
        SaveAsImageDialog dialog = openDialog(TestShows.open("720x540", "One", "Two", "Three"));
        // The same dialog is reused for both ranges, so the first refusal must leave it usable.
        // "x-" is malformed and "9" is past the three slides, yet both give the same message.
        for (String range : new String[] {"x-", "9"}) {
            typeRange(dialog, range);
            Future<String> message = TestShows.answerMessage();
            click(dialog, "IDC_OKBUTTON");
            assertEquals(dialog.getString("IDS_DLG_SAVEASIMAGE_RANGE_ERROR"), message.get(10, TimeUnit.SECONDS));
            // No progress monitor exists, so no export started.
            assertNull(dialog.progressMonitor);
            assertTrue(dialog.isDisplayable());
        }
    }
}
