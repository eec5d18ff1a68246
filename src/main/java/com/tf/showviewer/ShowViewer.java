/*
 * Runs the viewer: main reads the file named on the command line through ShowEngine, then builds
 * and shows the main window on the Swing event thread. The window shows the view manager's
 * component, with a File menu for Save as Image and Print and a View menu that switches the view
 * kind and opens Zoom. The viewer itself is the IShowApplication its dialogs get, so they share
 * one set of image settings, exporter, controller and view manager; closing the window hands the
 * viewer to DialogRegistry.disposeAll.
 */
package com.tf.showviewer;

import com.tf.show.engine.ShowEngine;
import com.tf.showviewer.common.ImageSettings;
import com.tf.showviewer.common.ShowPresentation;
import com.tf.showviewer.common.UiResourcePaths;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.documentview.ViewManager;
import com.tf.showviewer.ui.dlg.PrintDialog;
import com.tf.showviewer.ui.dlg.SaveAsImageDialog;
import com.tf.showviewer.ui.dlg.ZoomDialog;
import com.tf.showviewer.util.DialogRegistry;

import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.print.DocFlavor;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

/**
 * The viewer: opens a presentation in a main window. Usage: <code>ShowViewer &lt;file&gt;</code>.
 */
public class ShowViewer implements IShowApplication {

    private final ShowPresentation document;
    private final ImageSettings imageSettings = new ImageSettings();
    private final ShowController controller;
    private final ImageExporter imageExporter = new ImageExporter();
    private final ViewManager viewManager;
    /**
     * Loaded with the viewer from the path UiResourcePaths gives; every IDS_ key used below must
     * be in it.
     */
    private final ResourceBundle strings = ResourceBundle.getBundle(UiResourcePaths.getResourcePath());
    private JFrame frame;

    public ShowViewer(ShowPresentation document) {
        this.document = document;
        controller = new ShowController(document);
        viewManager = new ViewManager(document);
    }

    public static void main(String[] args) {
        // A wrong argument count exits with status 2, an unreadable file with status 1 after
        // printing the error.
        if (args.length != 1) {
            System.err.println("Usage: ShowViewer <file>");
            System.exit(2);
        }
        try {
            ShowViewer viewer = new ShowViewer(ShowEngine.read(new File(args[0])));
            // The file is read on the calling thread before any window exists; only the frame is
            // built on the event thread.
            SwingUtilities.invokeLater(() -> viewer.createFrame().setVisible(true));
        } catch (IOException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * The main window: the active view, and the File and View menus.
     */
    public JFrame createFrame() {
        frame = new JFrame(document.getFileName());
        // Disposing rather than exiting on close lets windowClosed fire, which is where the
        // dialogs get disposed.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                DialogRegistry.disposeAll(ShowViewer.this);
            }
        });

        JMenu fileMenu = new JMenu(strings.getString("IDS_MENU_FILE"));
        // Save as Image and Zoom build a new dialog on each click.
        fileMenu.add(menuItem("IDS_MENU_SAVEASIMAGE", e -> new SaveAsImageDialog(this).setVisible(true)));
        fileMenu.add(menuItem("IDS_MENU_PRINT", e -> openPrintDialog()));

        JMenu viewMenu = new JMenu(strings.getString("IDS_MENU_VIEW"));
        ButtonGroup views = new ButtonGroup();
        // The loop uses each view kind as an index here, so these keys must follow DocumentView's
        // kinds from NORMAL to SLIDE_SORTER, starting at index 0.
        String[] viewKeys = {"IDS_MENU_VIEW_NORMAL", "IDS_MENU_VIEW_OUTLINE", "IDS_MENU_VIEW_NOTES", "IDS_MENU_VIEW_SLIDE", "IDS_MENU_VIEW_SLIDESORTER"};
        for (int kind = DocumentView.NORMAL; kind <= DocumentView.SLIDE_SORTER; kind++) {
            final int viewKind = kind;
            // Only the NORMAL item starts selected, and the ButtonGroup keeps one item selected as
            // the user switches views.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(strings.getString(viewKeys[kind]), kind == DocumentView.NORMAL);
            item.addActionListener(e -> viewManager.showView(viewKind));
            views.add(item);
            viewMenu.add(item);
        }
        viewMenu.addSeparator();
        viewMenu.add(menuItem("IDS_MENU_ZOOM", e -> new ZoomDialog(this).setVisible(true)));

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(viewMenu);
        frame.setJMenuBar(menuBar);
        frame.add(viewManager.getComponent());
        frame.setSize(900, 700);
        frame.setLocationRelativeTo(null);
        return frame;
    }

    private JMenuItem menuItem(String key, ActionListener action) {
        JMenuItem item = new JMenuItem(strings.getString(key));
        item.addActionListener(action);
        return item;
    }

    private void openPrintDialog() {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        try {
            // The dialog gets an empty attribute set, the default printer, the printers that take
            // Printable jobs, and the numbers 1 and the slide count.
            new PrintDialog(this, new HashPrintRequestAttributeSet(), flavor, PrintServiceLookup.lookupDefaultPrintService(),
                    PrintServiceLookup.lookupPrintServices(flavor, null), 1, document.getSlideCount()).setVisible(true);
        } catch (Exception e) {
            // Any exception while building or showing the print dialog becomes an error box over
            // the main window.
            JOptionPane.showMessageDialog(frame, e.toString(), document.getFileName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    public ShowPresentation getDocument() {
        return document;
    }

    public ImageSettings getImageSettings() {
        return imageSettings;
    }

    public ShowController getController() {
        return controller;
    }

    public ImageExporter getImageExporter() {
        return imageExporter;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }
}
