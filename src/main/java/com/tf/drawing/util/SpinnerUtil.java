package com.tf.drawing.util;

import com.tf.common.control.TFSpinControl;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Sets up spin controls.
 */
public class SpinnerUtil {

    private static final String FRACTION_DIGITS = "SpinnerUtil.fractionDigits";
    private static final String EDITABLE = "SpinnerUtil.editable";

    /**
     * Shows the value with so many fraction digits, and lets the user type it or not.
     */
    public static void configure(TFSpinControl spin, int fractionDigits, boolean editable) {
        spin.putClientProperty(FRACTION_DIGITS, fractionDigits);
        spin.putClientProperty(EDITABLE, editable);
        applyEditor(spin);
    }

    /**
     * Gives the control a model, keeping its configuration.
     */
    public static void setModel(TFSpinControl spin, SpinnerNumberModel model) {
        spin.getSpinner().setModel(model);
        applyEditor(spin);
    }

    private static void applyEditor(TFSpinControl spin) {
        JSpinner spinner = spin.getSpinner();
        Object digits = spin.getClientProperty(FRACTION_DIGITS);
        String pattern = "0";
        if (digits != null && (Integer) digits > 0) {
            pattern += "." + "0".repeat((Integer) digits);
        }
        spinner.setEditor(new JSpinner.NumberEditor(spinner, pattern));
        JFormattedTextField field = spin.getTextField();
        field.setEditable(!Boolean.FALSE.equals(spin.getClientProperty(EDITABLE)));
        // Keeps text that is no valid value, so that the dialog can tell and restore the value.
        field.setFocusLostBehavior(JFormattedTextField.COMMIT);
    }
}
