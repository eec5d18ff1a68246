package com.tf.common.dlg;

import com.tf.com.IMain;
import com.tf.common.abs.AbstractDialog;

/**
 * A modal dialog of the application, laid out from a .ui resource.
 */
public abstract class LayoutDialog extends AbstractDialog {

    protected IMain mainApp;

    public LayoutDialog(IMain mainApp) {
        this.mainApp = mainApp;
        setModal(true);
    }

    /**
     * Loads the resources, finds and configures the components, sets their values and registers
     * the listeners, then sizes the dialog to its contents.
     */
    @Override
    public void initialize() {
        super.initialize();
        initValues();
        registerListeners();
        pack();
        setLocationRelativeTo(null);
    }

    protected abstract void initValues();

    protected abstract void registerListeners();
}
