/*
 * Tests how a dialog built on ShowDefaultDialog closes. It uses a small subclass whose confirm
 * counts its calls and returns a flag the test sets. OK closes only when confirm returns true, and
 * Enter in a field acts like OK. Cancel closes without calling confirm. A window-close request
 * neither confirms nor disposes.
 */
package com.tf.showviewer.ui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

import org.junit.Test;

public class ShowDefaultDialogTest {

    /** A dialog built on ShowDefaultDialog, from resources/TestDialog.ui. */
    static class TestDialog extends ShowDefaultDialog {

        boolean allowOk;
        /**
         * Number of confirm calls, so the tests can show that cancel and window closing skip
         * confirm.
         */
        int confirms;

        TestDialog() {
            // The cast chooses the IShowApplication constructor for the null argument.
            super((IShowApplication) null);
            // okButton, cancelButton and IDC_NAME are used by the tests, and they exist only after
            // this call.
            buildDialog();
        }

        @Override
        public boolean confirm() {
            confirms++;
            return allowOk;
        }
    }

    @Test
    public void okClosesOnlyWhenConfirmAllowsItAndCancelCloses() {
        TestDialog dialog = new TestDialog();
        dialog.okButton.doClick();
        assertEquals(1, dialog.confirms);
        // confirm returned false, so the dialog is still displayable, that is, not disposed.
        assertTrue(dialog.isDisplayable());
        dialog.allowOk = true;
        dialog.okButton.doClick();
        assertFalse(dialog.isDisplayable());

        dialog = new TestDialog();
        dialog.cancelButton.doClick();
        // Cancel disposes the dialog without consulting confirm.
        assertEquals(0, dialog.confirms);
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void enterConfirmsAndTheWindowCloseOnlyHides() {
        TestDialog dialog = new TestDialog();
        assertEquals(dialog.okButton, dialog.getRootPane().getDefaultButton());
        Component field = dialog.findComponent("IDC_NAME");
        KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        dialog.allowOk = true;
        // The key event goes straight to the field's listeners, skipping the event queue, so the
        // result can be checked right away.
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyPressed(enter);
        }
        assertEquals(1, dialog.confirms);
        assertFalse(dialog.isDisplayable());

        dialog = new TestDialog();
        dialog.setVisible(false);
        // dispatchEvent handles the closing event on this thread. The dialog stays displayable, so
        // it was not disposed.
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        assertEquals(0, dialog.confirms);
        assertTrue(dialog.isDisplayable());
    }
}
