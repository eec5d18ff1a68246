/*
 * Gives the viewer's dialogs the open presentation and the shared objects they work with: image
 * settings, controller, image exporter and view manager.
 */
package com.tf.showviewer;

import com.tf.com.IMain;
import com.tf.showviewer.common.ImageSettings;
import com.tf.showviewer.common.ShowPresentation;
import com.tf.showviewer.documentview.ViewManager;

/**
 * The viewer application, as its dialogs see it.
 */
public interface IShowApplication extends IMain {

    ShowPresentation getDocument();

    ImageSettings getImageSettings();

    ShowController getController();

    ImageExporter getImageExporter();

    ViewManager getViewManager();
}
