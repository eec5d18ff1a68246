/*
 * Asks for a file to open or save through a JFileChooser. setFilters puts the given filters in
 * place of the accept-all entry, setVisible(true) blocks and keeps the chosen file or null, and
 * getFile and getDirectory split that file into its name and its directory.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file dialog on JFileChooser.
 */
public class SwingFileDialog implements IFileDialog {

    private final Component parent;
    private final JFileChooser chooser = new JFileChooser();
    private File selectedFile;

    /**
     * @param type
     *            JFileChooser.OPEN_DIALOG or JFileChooser.SAVE_DIALOG
     */
    public SwingFileDialog(Component parent, String title, int type) {
        this.parent = parent;
        chooser.setDialogTitle(title);
        chooser.setDialogType(type);
    }

    public void setFilters(String[][] filters, int selected) {
        // On a new chooser, dropping the accept-all filter leaves the list holding just the given
        // pairs in order, so selected indexes them; a "*" pair puts the accept-all filter back at
        // its own place.
        chooser.setAcceptAllFileFilterUsed(false);
        for (String[] filter : filters) {
            chooser.addChoosableFileFilter("*".equals(filter[1]) ? chooser.getAcceptAllFileFilter()
                    : new FileNameExtensionFilter(filter[0], filter[1]));
        }
        chooser.setFileFilter(chooser.getChoosableFileFilters()[selected]);
    }

    public void setDirectory(String directory) {
        chooser.setCurrentDirectory(new File(directory));
    }

    public void setVisible(boolean visible) {
        if (visible) {
            selectedFile = chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
        }
    }

    public String getFile() {
        return selectedFile == null ? null : selectedFile.getName();
    }

    public String getDirectory() {
        // Example: a chosen file "/home/u/a.jpg" gives "/home/u/" here and "a.jpg" from getFile.
        return selectedFile == null ? null : selectedFile.getAbsoluteFile().getParent() + File.separator;
    }
}
