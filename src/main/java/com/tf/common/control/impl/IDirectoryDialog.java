package com.tf.common.control.impl;

/**
 * A dialog that asks for a directory.
 */
public interface IDirectoryDialog {

    void setDirectory(String directory);

    /** Shows the dialog; true waits for the choice. */
    void setVisible(boolean visible);

    /** The chosen directory, or null when nothing was chosen. */
    String getDirectory();
}
