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
            ValueChangeEvent event = new ValueChangeEvent(this, getValue());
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

    public double getValue() {
        return ((Number) spinner.getValue()).doubleValue();
    }

    /** Sets the value, and the text to it even when the value is the same. */
    public void setValue(double value) {
        spinner.setValue(value);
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
