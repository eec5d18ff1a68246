package com.tf.showviewer.print;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of a print job beyond its attributes, by key.
 */
public class PrintOptions {

    /** The grid of slides on a handout page, a GridLayout. */
    public static final String HANDOUT_LAYOUT = "handoutLayout";
    /** PrintHandoutsPane.HORIZONTAL or VERTICAL, an Integer. */
    public static final String HANDOUT_ORDER = "handoutOrder";

    private final Map<String, Object> values = new HashMap<>();

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
