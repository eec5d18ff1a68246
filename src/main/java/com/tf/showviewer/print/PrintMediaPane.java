/*
 * Fills a combo with the paper sizes a printer supports, keeping only MediaSizeName values,
 * selects the printer's default when it is one, and adds the chosen size to a print request.
 */
package com.tf.showviewer.print;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * The paper size, from those the printer supports.
 */
public class PrintMediaPane extends PrintPane {

    private final JComboBox<MediaSizeName> mediaCombo = new JComboBox<>();

    public PrintMediaPane() {
        add(new JLabel(getString("IDS_DLG_PRINT_MEDIA_SIZE")));
        add(mediaCombo);
    }

    /** Offers the paper sizes of the printer, its default chosen. */
    public void setPrintService(PrintService service) {
        // Cleared first so sizes of an earlier printer never remain; with no printer the combo
        // stays empty.
        mediaCombo.removeAllItems();
        if (service == null) {
            return;
        }
        Object supported = service.getSupportedAttributeValues(Media.class, null, null);
        if (supported instanceof Media[]) {
            for (Media media : (Media[]) supported) {
                // Other Media values, such as trays or named media, are skipped.
                if (media instanceof MediaSizeName) {
                    mediaCombo.addItem((MediaSizeName) media);
                }
            }
        }
        Object defaultMedia = service.getDefaultAttributeValue(Media.class);
        if (defaultMedia instanceof MediaSizeName) {
            mediaCombo.setSelectedItem(defaultMedia);
        }
    }

    public void readAttributes(PrintRequestAttributeSet attributes) {
        // An empty combo adds no media attribute.
        if (mediaCombo.getSelectedItem() != null) {
            attributes.add((MediaSizeName) mediaCombo.getSelectedItem());
        }
    }
}
