package com.tf.common.control.impl;

/**
 * A dialog that asks for a file.
 */
public interface IFileDialog {

    /**
     * @param filters
     *            pairs of a description and an extension, "*" for all files
     * @param selected
     *            the index of the filter chosen first
     */
    void setFilters(String[][] filters, int selected);

    void setDirectory(String directory);

    /** Shows the dialog; true waits for the choice. */
    void setVisible(boolean visible);

    /** The chosen file's name, or null when nothing was chosen. */
    String getFile();

    /** The chosen file's directory, ending in a separator, or null when nothing was chosen. */
    String getDirectory();
}
