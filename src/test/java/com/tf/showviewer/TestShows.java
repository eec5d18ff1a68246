package com.tf.showviewer;

import com.tf.show.engine.ShowEngine;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Opens presentations as the start does, and answers the message boxes that a test expects.
 */
public class TestShows {

    /** A viewer on a presentation of the given lines, with its main window made. */
    public static ShowViewer open(String... lines) throws Exception {
        File file = File.createTempFile("deck", ".show");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines));
        ShowViewer viewer = new ShowViewer(ShowEngine.read(file));
        JFrame frame = viewer.createFrame();
        frame.pack();
        frame.setSize(800, 600);
        frame.validate();
        return viewer;
    }

    /** Closes the next message box and gives its message. */
    public static Future<String> answerMessage() {
        return CompletableFuture.supplyAsync(() -> {
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
                for (Window window : Window.getWindows()) {
                    if (window.isShowing() && window instanceof JDialog
                            && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                        Object message = ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
                        window.dispose();
                        return String.valueOf(message);
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return null;
        });
    }
}
