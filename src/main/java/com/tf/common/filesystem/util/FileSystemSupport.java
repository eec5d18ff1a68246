package com.tf.common.filesystem.util;

import javax.swing.filechooser.FileSystemView;

/**
 * Prepares the file system that the file dialogs show.
 */
public class FileSystemSupport {

    /** Loads the view of the local file system, which the file dialogs share. */
    public static void initialize() {
        FileSystemView.getFileSystemView();
    }
}
