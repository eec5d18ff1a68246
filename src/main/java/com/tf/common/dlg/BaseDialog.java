/*
 * Adds OK and Cancel to a layout dialog: initialize wires both buttons to this dialog, and
 * actionPerformed sends each click to onOk or onCancel by the button that fired it.
 */
package com.tf.common.dlg;

import com.tf.com.IMain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A layout dialog with the OK and Cancel buttons IDC_OKBUTTON and IDC_CANCELBUTTON, which call
 * onOk and onCancel.
 */
public abstract class BaseDialog extends LayoutDialog implements ActionListener {

    private JButton okButton;
    private JButton cancelButton;

    public BaseDialog(IMain mainApp) {
        super(mainApp);
    }

    @Override
    public void initialize() {
        // The buttons exist only once super.initialize has built the .ui resource, whose layout
        // must name both ids.
        super.initialize();
        okButton = (JButton) findComponent("IDC_OKBUTTON");
        cancelButton = (JButton) findComponent("IDC_CANCELBUTTON");
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            onOk();
        } else if (e.getSource() == cancelButton) {
            onCancel();
        }
    }

    protected abstract void onOk();

    protected abstract void onCancel();
}
