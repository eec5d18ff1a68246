/*
 * Groups two radio buttons for colour and monochrome, enables each from the printer's supported
 * Chromaticity values, and adds the chosen one to a print request only when the printer accepts
 * it.
 */
package com.tf.showviewer.print;

import java.util.Arrays;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * Colour or monochrome, as the printer supports.
 */
public class PrintChromaticityPane extends PrintPane {

    private final JRadioButton colorRadio = new JRadioButton(getString("IDS_DLG_PRINT_COLOR"));
    private final JRadioButton monochromeRadio = new JRadioButton(getString("IDS_DLG_PRINT_MONOCHROME"));

    public PrintChromaticityPane() {
        ButtonGroup group = new ButtonGroup();
        group.add(colorRadio);
        group.add(monochromeRadio);
        add(colorRadio);
        add(monochromeRadio);
    }

    /** Enables the choices the printer supports and chooses its default. */
    public void setPrintService(PrintService service) {
        Object supported = service == null ? null : service.getSupportedAttributeValues(Chromaticity.class, null, null);
        // The supported values may be null or not a Chromaticity array; either case, like a null
        // service, gives an empty list and leaves both choices disabled.
        List<Object> values = supported instanceof Chromaticity[] ? Arrays.asList((Object[]) supported) : Arrays.asList();
        colorRadio.setEnabled(values.contains(Chromaticity.COLOR));
        monochromeRadio.setEnabled(values.contains(Chromaticity.MONOCHROME));
        // Monochrome is selected only when it is the printer's default; any other default, or
        // none, selects colour, even while colour is disabled.
        Object chosen = service == null ? null : service.getDefaultAttributeValue(Chromaticity.class);
        (Chromaticity.MONOCHROME.equals(chosen) ? monochromeRadio : colorRadio).setSelected(true);
    }

    /** Adds the chosen chromaticity when the printer supports it. */
    public void readAttributes(PrintService service, PrintRequestAttributeSet attributes) {
        Chromaticity chosen = monochromeRadio.isSelected() ? Chromaticity.MONOCHROME : Chromaticity.COLOR;
        // An unsupported choice, or no printer, adds no chromaticity attribute at all.
        if (service != null && service.isAttributeValueSupported(chosen, null, null)) {
            attributes.add(chosen);
        }
    }
}
