package com.tf.common.event;

import java.util.EventObject;

/**
 * Tells that a control's value changed, and to what.
 */
public class ValueChangeEvent extends EventObject {

    private final double value;

    public ValueChangeEvent(Object source, double value) {
        super(source);
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
