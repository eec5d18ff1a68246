package com.tf.showviewer.ui.dlg;

import com.tf.showviewer.IShowApplication;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * A default dialog with an OK button and a Cancel button.
 * 
 */
public abstract class ShowDefaultDialog extends ShowDialog {

    protected JButton okButton;
    protected JButton cancelButton;


    public ShowDefaultDialog(IShowApplication application) {
        super(application);
    }


    /**
     * Buttons must be found before addListeners and setDefaultButton, because both use the button
     * fields.
     */
    protected void buildDialog() {
        loadContents();

        // Find the buttons and add listeners.
        findButtons();
        // Passes this dialog, so both buttons report to its actionPerformed.
        addListeners(this);

        initToolTips();

        initAutoResize();

        initFontMetrics();

        initDefaultButton();

        // set appropriate default button
        setDefaultButton(okButton);

        // Closing through the window frame only hides the dialog and never calls confirm or
        // canCancel.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        applyAutoResize();
    }

    /**
     * Action for confirmation. Called when the <code>ok</code> button is clicked or Enter is
     * pressed.
     * 
     * @return if the dialog may be closed.
     */
    public abstract boolean confirm();

    /**
     * Action for cancel. Called when the <code>cancel</code> button is clicked. Always allows
     * closing by default; override in derived dialogs otherwise.
     * 
     * @return if the dialog may be closed.
     */
    protected boolean canCancel() {
        // Cancel always closes the dialog unless a subclass overrides this.
        return true;
    }

    /**
     * Finds the ok/cancel buttons and sets their action commands to "IDC_OKBUTTON" and
     * "IDC_CANCELBUTTON".
     */
    protected void findButtons() {
        // Find the buttons and set the action command.
        okButton = (JButton) findComponent("IDC_OKBUTTON");
        cancelButton = (JButton) findComponent("IDC_CANCELBUTTON");

        // Either button may be absent from the UI resource, so each one is null-checked here, in
        // addListeners and in actionPerformed.
        if (okButton != null) {
            okButton.setActionCommand("IDC_OKBUTTON");
        }

        if (cancelButton != null) {
            cancelButton.setActionCommand("IDC_CANCELBUTTON");
        }

    }

    /**
     * Adds the given dialog as action listener to the ok/cancel buttons that were found.
     * 
     * @param dialog
     *            the dialog instance itself
     */
    protected void addListeners(ShowDefaultDialog dialog) {
        if (okButton != null) {
            okButton.addActionListener(dialog);
        }

        if (cancelButton != null) {
            cancelButton.addActionListener(dialog);
        }
    }

    /**
     * Hook for derived dialogs; does nothing by default.
     */
    protected void onReady() {
    }

    /**
     * Called if an action command is triggered.
     * 
     * @param e
     *            the generated action event
     */
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // Compares against the command set in findButtons. If confirm returns false, the dialog
        // stays open.
        if (okButton != null && actionCommand.equals(okButton.getActionCommand())) {
            if (confirm()) {
                setVisible(false);
                dispose();
            }
            // Returning here keeps a single event from reaching the cancel check.
            return;
        }
        if (cancelButton != null && actionCommand.equals(cancelButton.getActionCommand())) {
            if (canCancel()) {
                setVisible(false);
                dispose();
            }
            return;
        }
    }

    // ---------------------------------------------------
    // KeyListener implementation

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        // Enter calls confirm directly, even without an OK button, and closes the dialog only if
        // it returns true.
        case KeyEvent.VK_ENTER:
            if (confirm()) {
                setVisible(false);
                dispose();
            }
            break;
        default:
            break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // ---------------------------------------------------

    public void componentMoved(ComponentEvent e) {

    }

    public void componentResized(ComponentEvent e) {

    }

    public void componentShown(ComponentEvent e) {

    }

    public void componentHidden(ComponentEvent e) {

    }

}
