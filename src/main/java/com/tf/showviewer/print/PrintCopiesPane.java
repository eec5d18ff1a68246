/*
 * Shows a copies spinner and a collate box and turns them into the Copies and SheetCollate
 * attributes of a print request.
 */
package com.tf.showviewer.print;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The number of copies, and whether they are collated.
 */
public class PrintCopiesPane extends PrintPane {

    /**
     * Starts at 1, and the model keeps the value between 1 and 999 in steps of 1.
     */
    private final JSpinner copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));
    private final JCheckBox collateBox = new JCheckBox(getString("IDS_DLG_PRINT_COLLATE"));

    public PrintCopiesPane() {
        add(new JLabel(getString("IDS_DLG_PRINT_COPIES_NUMBER")));
        add(copiesSpinner);
        add(collateBox);
    }

    /** One copy, collated. */
    public void initialize() {
        copiesSpinner.setValue(1);
        collateBox.setSelected(true);
    }

    public void readAttributes(PrintRequestAttributeSet attributes) {
        attributes.add(new Copies(getCopies()));
        // Both attributes are always added, and adding to an attribute set replaces any earlier
        // value of the same category.
        attributes.add(isCollated() ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
    }

    public int getCopies() {
        return (Integer) copiesSpinner.getValue();
    }

    public boolean isCollated() {
        return collateBox.isSelected();
    }
}
