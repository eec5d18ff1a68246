package com.tf.showviewer.util;

import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each application's dialogs until they close, so that closing the main window can dispose
 * those still open.
 */
public class DialogRegistry {

    private static final Map<IShowApplication, List<Window>> dialogs = new HashMap<>();

    public static synchronized void register(final IShowApplication app, final Window dialog) {
        dialogs.computeIfAbsent(app, key -> new ArrayList<>()).add(dialog);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                unregister(app, dialog);
            }
        });
    }

    static synchronized void unregister(IShowApplication app, Window dialog) {
        List<Window> open = dialogs.get(app);
        if (open != null) {
            open.remove(dialog);
        }
    }

    /**
     * Disposes every dialog of the application that is still registered.
     */
    public static void disposeAll(IShowApplication app) {
        List<Window> open;
        synchronized (DialogRegistry.class) {
            open = dialogs.remove(app);
        }
        if (open != null) {
            for (Window dialog : open) {
                dialog.dispose();
            }
        }
    }

    /**
     * Makes the key listener hear the keys typed anywhere in the dialog.
     */
    public static void installHandlers(Container dialog, KeyListener keyListener) {
        dialog.addKeyListener(keyListener);
        for (Component child : dialog.getComponents()) {
            if (child instanceof Container) {
                installHandlers((Container) child, keyListener);
            } else {
                child.addKeyListener(keyListener);
            }
        }
    }
}
