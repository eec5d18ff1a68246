package com.tf.showviewer.common;

/**
 * Where the viewer's user interface resources are.
 */
public class UiResourcePaths {

    /** The name of the string bundle that the .ui files and dialogs take their IDS_ keys from. */
    public static String getResourcePath() {
        return "com.tf.showviewer.resources.strings";
    }
}
