package com.tf.common.event;

import java.util.EventListener;

/**
 * Hears of a control's value changes.
 */
public interface ValueChangeListener extends EventListener {

    void valueChanged(ValueChangeEvent event);
}
