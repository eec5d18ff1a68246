package com.tf.common.control.impl;

import java.awt.Component;

/**
 * Makes the file and directory dialogs.
 */
public class FileDialogFactory {

    public static IDirectoryDialog createDirectoryDialog(Component parent, String title) {
        return new SwingDirectoryDialog(parent, title);
    }

    /**
     * @param type
     *            JFileChooser.OPEN_DIALOG or JFileChooser.SAVE_DIALOG
     */
    public static IFileDialog createFileDialog(Component parent, String title, int type) {
        return new SwingFileDialog(parent, title, type);
    }
}
