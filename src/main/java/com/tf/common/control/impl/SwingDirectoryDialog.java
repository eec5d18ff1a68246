/*
 * Asks for a directory through a JFileChooser that accepts only directories. setVisible(true)
 * blocks on the chooser and keeps the chosen directory, or null on cancel, and getDirectory gives
 * that directory's absolute path.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A directory dialog on JFileChooser.
 */
public class SwingDirectoryDialog implements IDirectoryDialog {

    private final Component parent;
    private final JFileChooser chooser = new JFileChooser();
    private File selectedFile;

    public SwingDirectoryDialog(Component parent, String title) {
        this.parent = parent;
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    public void setDirectory(String directory) {
        chooser.setCurrentDirectory(new File(directory));
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // A null approve text leaves the button text to the chooser; any result other than
            // APPROVE_OPTION, such as cancel or error, clears the earlier choice to null.
            selectedFile = chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
        }
    }

    /** The chosen directory, or null when nothing was chosen. */
    public File getSelectedFile() {
        return selectedFile;
    }

    public String getDirectory() {
        return selectedFile == null ? null : selectedFile.getAbsolutePath();
    }
}
