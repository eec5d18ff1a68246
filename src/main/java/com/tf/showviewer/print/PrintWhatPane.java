/*
 * Offers slides or handouts in a combo, enables the dialog's handouts settings only while handouts
 * are chosen, and stores the choice as a PrintMode in the settings map.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.ui.dlg.PrintDialog;

import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * What to print: slides or handouts.
 */
public class PrintWhatPane extends PrintPane {

    /** The settings key of the chosen PrintMode. */
    public static final String PRINT_WHAT = "printWhat";

    /**
     * Index 0 is slides and index 1 handouts; isHandoutsSelected depends on this order.
     */
    private final JComboBox<String> whatCombo = new JComboBox<>(new String[] {
            getString("IDS_DLG_PRINT_WHAT_SLIDES"), getString("IDS_DLG_PRINT_WHAT_HANDOUTS")});
    private PrintDialog printDialog;

    public PrintWhatPane() {
        add(new JLabel(getString("IDS_DLG_PRINT_WHAT")));
        add(whatCombo);
        whatCombo.addActionListener(e -> {
            if (printDialog != null) {
                printDialog.setHandoutsEnabled(isHandoutsSelected());
            }
        });
    }

    public void setPrintDialog(PrintDialog printDialog) {
        this.printDialog = printDialog;
    }

    /** Slides, with the handouts pane disabled. */
    public void initialize() {
        whatCombo.setSelectedIndex(0);
        // setPrintDialog must be called first, as printDialog is used here without a null check.
        printDialog.setHandoutsEnabled(false);
    }

    public void readSettings(Map settings) {
        // Stored under PRINT_WHAT as a PrintMode, not as the combo index.
        settings.put(PRINT_WHAT, isHandoutsSelected() ? PrintMode.HANDOUTS : PrintMode.SLIDES);
    }

    public boolean isHandoutsSelected() {
        return whatCombo.getSelectedIndex() == 1;
    }
}
