package com.tf.showviewer.ui.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.UiResourcePaths;
import com.tf.showviewer.util.AppPaths;
import com.tf.showviewer.util.DialogRegistry;

import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Base of the viewer's own modal dialogs. Its contents come from
 * <code>resources/&lt;class name&gt;.ui</code> beside the subclass; the dialog listens to its own
 * buttons, keys and size.
 */
public abstract class ShowDialog extends AbstractDialog implements ActionListener, KeyListener, ComponentListener {

    protected IShowApplication application;

    public ShowDialog(IShowApplication application) {
        this.application = application;
        setModal(true);
    }

    /**
     * Loads the subclass's .ui resource, e.g. resources/MyDialog.ui for MyDialog.
     */
    protected void loadContents() {
        setResourceClassLoader(getClass().getClassLoader());
        loadUi(AppPaths.getBasePath(true) + "resources/" + getClass().getSimpleName() + ".ui", UiResourcePaths.getResourcePath());
    }

    @Override
    protected void loadResources() {
        loadContents();
    }

    @Override
    protected void findComponents() {
    }

    @Override
    protected void configureComponents() {
    }

    /** Hook for tool tips, which the .ui resources don't give; does nothing by default. */
    protected void initToolTips() {
    }

    /** Listens to the dialog's own size, so that its component* methods hear of it. */
    protected void initAutoResize() {
        addComponentListener(this);
    }

    /** Hook for dialogs that measure their text; does nothing by default. */
    protected void initFontMetrics() {
    }

    /**
     * Lets Enter anywhere in the dialog reach keyPressed, and only there: the root pane's own
     * Enter binding no longer presses the default button.
     */
    protected void initDefaultButton() {
        DialogRegistry.installHandlers(this, this);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "none");
    }

    protected void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }

    /** Sizes the dialog to its contents. */
    protected void applyAutoResize() {
        pack();
        setLocationRelativeTo(null);
    }
}
