package com.tf.common.control;

import com.tf.common.event.ValueChangeEvent;
import com.tf.common.event.ValueChangeListener;

import java.awt.BorderLayout;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * A spinner whose value is a double. Its text keeps what the user typed until it is a value the
 * model takes.
 */
public class TFSpinControl extends JPanel {

    private final JSpinner spinner = new JSpinner();

    public TFSpinControl() {
        super(new BorderLayout());
        add(spinner);
        spinner.addChangeListener(e -> {
            ValueChangeEvent event = new ValueChangeEvent(this, ((Number) spinner.getValue()).doubleValue());
            for (ValueChangeListener listener : listenerList.getListeners(ValueChangeListener.class)) {
                listener.valueChanged(event);
            }
        });
    }

    public JSpinner getSpinner() {
        return spinner;
    }

    /** The editor's text field; SpinnerUtil calls this after each new editor. */
    public JFormattedTextField getTextField() {
        return ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
    }

    /** The value, taking the typed text first when it is a valid value. */
    public double getValue() {
        try {
            getTextField().commitEdit();
        } catch (ParseException e) {
            // Text that is no valid value leaves the value as it was.
        }
        return ((Number) spinner.getValue()).doubleValue();
    }

    /**
     * Sets the value, rounded for a model of whole numbers, and the text to it even when the value
     * is the same.
     */
    public void setValue(double value) {
        spinner.setValue(spinner.getValue() instanceof Integer ? (Number) (int) Math.round(value) : (Number) value);
        getTextField().setValue(spinner.getValue());
    }

    public String getText() {
        return getTextField().getText();
    }

    /** Whether the text is a number that the model takes. */
    public boolean isValueValid() {
        try {
            getTextField().getFormatter().stringToValue(getText());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public void addValueChangeListener(ValueChangeListener listener) {
        listenerList.add(ValueChangeListener.class, listener);
    }

    @Override
    public void requestFocus() {
        getTextField().requestFocus();
    }
}
