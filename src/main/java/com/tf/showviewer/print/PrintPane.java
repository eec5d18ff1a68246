package com.tf.showviewer.print;

import com.tf.showviewer.common.UiResourcePaths;

import java.awt.FlowLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * A part of the print dialog, labelled from the viewer's string bundle.
 */
abstract class PrintPane extends JPanel {

    PrintPane() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
    }

    static String getString(String key) {
        return ResourceBundle.getBundle(UiResourcePaths.getResourcePath()).getString(key);
    }
}
