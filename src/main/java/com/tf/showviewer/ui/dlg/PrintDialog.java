/*
 * Lets the user pick a printer, page ranges, copies, media, colour mode and slides or handouts,
 * then launches the print job. The constructor clears the caller's attribute set, keeps it as
 * this.attributes and primes each pane; onPrinterChanged retargets the printer-dependent media and
 * colour panes. On Print, print() optionally asks for an output file, then readSettings has the
 * panes write copies, media and colour into the shared attribute set and the what-to-print options
 * into the settings map before PrintLauncher is called in handouts or slides mode. The accepted
 * flag decides whether getPrintService returns the chosen printer or null.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.dlg.LayoutDialog;
import com.tf.common.filesystem.util.FileSystemSupport;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.PrintLauncher;
import com.tf.showviewer.common.UiResourcePaths;
import com.tf.showviewer.print.PrintChromaticityPane;
import com.tf.showviewer.print.PrintCopiesPane;
import com.tf.showviewer.print.PrintHandoutsPane;
import com.tf.showviewer.print.PrintMediaPane;
import com.tf.showviewer.print.PrintMode;
import com.tf.showviewer.print.PrintOptions;
import com.tf.showviewer.print.PrintPageRangesPane;
import com.tf.showviewer.print.PrintPrinterPane;
import com.tf.showviewer.print.PrintWhatPane;
import com.tf.showviewer.util.AppPaths;
import com.tf.showviewer.util.DialogRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class PrintDialog extends LayoutDialog implements ActionListener {

    final boolean printAllowed = true;
    final boolean autoDismiss = false;
    JButton printButton;
    JButton cancelButton;
    public JCheckBox advancedCheckBox;
    /**
     * Set true at the start of print(); cleared by Cancel or when the print-to-file chooser
     * returns no file name, which makes getPrintService return null.
     */
    boolean accepted;
    /**
     * Cleared and refilled by each readSettings call with the what-to-print options, plus handout
     * options only when handouts are selected; getOptions returns this same map.
     */
    HashMap settings = new HashMap(10);
    /**
     * The caller's own attribute set, cleared in setupPanes; copies, media, colour and any file
     * destination are added to it, so the caller sees them after printing.
     */
    PrintRequestAttributeSet attributes;
    PrintRequestAttributeSet outputAttributes;
    PrintPrinterPane printerPane;
    PrintPageRangesPane pageRangesPane;
    PrintCopiesPane copiesPane;
    PrintMediaPane mediaPane;
    PrintChromaticityPane chromaticityPane;
    PrintWhatPane whatPane;
    PrintHandoutsPane handoutsPane;

    /**
     * 
     * @param application
     *            the application
     * @param attributes
     *            Print request attributes
     * @param flavor
     *            DocFlavor of printing contents
     * @param defaultPrintService
     *            Initially used printer
     * @param printServices
     *            Available printers
     * @param minPage
     *            Minimum page
     * @param maxPage
     *            Maximum page
     */
    public PrintDialog(IShowApplication application, PrintRequestAttributeSet attributes, DocFlavor flavor, PrintService defaultPrintService, PrintService[] printServices,
            int minPage, int maxPage) throws Exception {

        super(application);

        initialize();
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        DialogRegistry.register((IShowApplication) mainApp, this);
        outputAttributes = new HashPrintRequestAttributeSet();
        // Dereferences the pane fields that findComponents assigns, so it has to follow
        // initialize(); the attribute set passed in must be non-null because setupPanes clears it.
        setupPanes(attributes, flavor, defaultPrintService, printServices, minPage, maxPage);

    }

    @Override
    protected void loadResources() {
        super.setResourceClassLoader(getClass().getClassLoader());

        super.loadUi(AppPaths.getBasePath(true) + "resources/PrintDlg.ui", UiResourcePaths.getResourcePath());
    }

    @Override
    protected void findComponents() {
        // find panes
        printerPane = (PrintPrinterPane) findComponent("IDC_DLG_PRINT_PRINTERPANE");
        pageRangesPane = (PrintPageRangesPane) findComponent("IDC_DLG_PRINT_PAGERANGESPANE");
        copiesPane = (PrintCopiesPane) findComponent("IDC_DLG_PRINT_COPIESPANE");
        mediaPane = (PrintMediaPane) findComponent("IDC_DLG_PRINT_MEDIAPANE");
        chromaticityPane = (PrintChromaticityPane) findComponent("IDC_DLG_PRINT_CHROMATICITYPANE");
        whatPane = (PrintWhatPane) findComponent("IDC_DLG_PRINT_PRINTWHATPANE");
        handoutsPane = (PrintHandoutsPane) findComponent("IDC_DLG_PRINT_HANDOUTSPANE");

        advancedCheckBox = (JCheckBox) findComponent("IDC_DLG_PRINT_ADVANCED");

        printButton = (JButton) findComponent("IDC_DLG_PRINT_PRINT_BTN");
        cancelButton = (JButton) findComponent("IDC_DLG_PRINT_CANCEL_BTN");
    }

    @Override
    protected void configureComponents() {
        // These are the two commands actionPerformed compares against.
        printButton.setActionCommand("PRINT");
        cancelButton.setActionCommand("CANCEL");
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void registerListeners() {
        printButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    //******************************************
    // Set up pane components.
    //******************************************
    private void setupPanes(PrintRequestAttributeSet attributes,
            DocFlavor flavor,
            PrintService defaultPrintService,
            PrintService[] printServices,
            int minPage, int maxPage) throws Exception {

        // Clearing drops attributes left over from an earlier use of the same set, so only values
        // read from the panes in this session reach the print job.
        attributes.clear();
        outputAttributes.clear();
        this.attributes = attributes;

        // Set up printer pane.
        printerPane.setPrintDialog(this);
        // The media and chromaticity panes below are also set up for the default service;
        // onPrinterChanged retargets them when another printer is chosen.
        printerPane.setPrintServices(defaultPrintService, printServices);

        // Set up page range pane.
        pageRangesPane.setPageRange(minPage, maxPage);

        // Set up copies pane.
        copiesPane.initialize();

        // Set up media pane.
        mediaPane.setPrintService( defaultPrintService);

        // Set up chromaticity pane.
        chromaticityPane.setPrintService( defaultPrintService);

        // Set up print what pane.
        whatPane.setPrintDialog(this);
        whatPane.initialize();

        // Set up handouts pane.
        handoutsPane.setApplication((IShowApplication) mainApp);
        handoutsPane.initialize();
    }

    //******************************************
    // Update the panes for another printer.
    //******************************************
    public void onPrinterChanged(PrintService printService) {

        // Set a new media pane.
        mediaPane.setPrintService(printService);

        // Set a new chromaticity pane.
        chromaticityPane.setPrintService(printService);
    }

    //******************************************
    // Access the chosen printer and its
    // attributes.
    //******************************************
    public boolean readSettings(PrintRequestAttributeSet attributes)
            throws NumberFormatException {

        // applyAttributes reports only whether the page ranges parsed; a malformed range instead
        // surfaces as a NumberFormatException to the caller.
        boolean rc = applyAttributes(attributes);

        // read out the rest...
        settings.clear();
        whatPane.readSettings(settings);
        // Handout layout options are read only when handouts are chosen, so slide printing leaves
        // them out of the map.
        if (whatPane.isHandoutsSelected()) {
            handoutsPane.readSettings(settings);
        }

        return rc;
    }

    //******************************************
    // Apply panel attributes to user settings.
    //******************************************
    private boolean applyAttributes(PrintRequestAttributeSet attributes) {

        // read page range
        boolean rc = pageRangesPane.readPageRanges();

        // read out copies
        copiesPane.readAttributes(attributes);

        // read out media
        mediaPane.readAttributes(attributes);

        // read out color
        chromaticityPane.readAttributes(printerPane.getSelectedPrintService(), attributes);

        // Only the page-range result is returned; the copies, media and colour panes write into
        // the set without a status, and colour is read for the printer currently selected rather
        // than the default passed to the constructor.
        return rc;
    }

    //******************************************
    // Process button events.
    //******************************************
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // The dialog closes only when print() returns true, so a rejected range keeps it open for
        // correction.
        if (actionCommand.equals("PRINT")) {
            if (printAllowed) {
                if (print()) {
                    setVisible(false);
                    dispose();
                }
            }
        } else if (actionCommand.equals("CANCEL")) {
            // Clearing accepted makes getPrintService return null after a cancel.
            accepted = false;
            setVisible(false);
            dispose();
        }
    }

    //******************************************
    // Print action strikes here.
    //******************************************
    public boolean print() {
        boolean ok = true;

        // Set before the file chooser runs, which can clear it again when no file is chosen.
        accepted = true;

        if (printerPane.isPrintToFile()) {
            // The chooser runs before the main readSettings below, so a chosen Destination is
            // already in the attribute set when PrintLauncher receives it.
            setPrintToFileDestination(attributes);
        }

        try {
            ok = readSettings(attributes);

            if (!ok) {
                // A false page-range result returns without hiding the dialog.
                return ok;
            }

            // Hidden before the PrintLauncher call; dispose follows in actionPerformed once true
            // is returned.
            setVisible(false);
            int copies = copiesPane.getCopies();
            boolean isCollated = copiesPane.isCollated();
            // Handouts mode passes a PrintOptions holding the layout and order; slides mode passes
            // null options. Both pass the page numbers from the range pane and the advanced
            // checkbox state.
            if (whatPane.isHandoutsSelected()) {
                PrintOptions options = new PrintOptions();
                options.set(PrintOptions.HANDOUT_LAYOUT,
                        handoutsPane.getLayout());
                options.set(
                        PrintOptions.HANDOUT_ORDER,
                        handoutsPane.getOrder());
                PrintLauncher.print(
                        (IShowApplication) mainApp, PrintMode.HANDOUTS,
                        getPrintService(), attributes,
                        getPageNumbers(), false, options, copies, isCollated, advancedCheckBox.isSelected());
            } else {
                PrintLauncher.print(
                        (IShowApplication) mainApp, PrintMode.SLIDES,
                        getPrintService(), attributes,
                        getPageNumbers(), false, null, copies, isCollated, advancedCheckBox.isSelected());
            }
        } catch (NumberFormatException nfe) {
            // A NumberFormatException while reading the panes reports a range error and returns
            // false, which leaves the dialog open.
            ok = false;
            JOptionPane.showMessageDialog(
                    this, getString("IDS_DLG_PRINT_RANGE_ERROR"),
                    getString("IDS_DLG_PRINT_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
        }
        return ok;
    }

    //******************************************
    // Asks for a target file and sets it as
    // the print destination.
    //******************************************
    private void setPrintToFileDestination(PrintRequestAttributeSet attributes) {
        // Save-mode chooser that preselects the printer-file filter (index 0, extension prn) and
        // starts in the process's current directory.
        IFileDialog fc = FileDialogFactory.createFileDialog(this,
                getString("IDS_DLG_PRINT_PRINTTOFILE_LABLE"),
                JFileChooser.SAVE_DIALOG);

        File userDir = new File(".");
        fc.setFilters(new String[][]{
                    {getString("IDS_DLG_PRINT_PRINTER_FILE"), "prn"},
                    {getString("IDS_DLG_PRINT_ALL_FILE"), "*"}
                }, 0);
        FileSystemSupport.initialize();
        fc.setDirectory(userDir.getAbsolutePath());

        String fileName;
        String filePath;
        try {
            // Reading the settings first lets a malformed range be reported before the chooser
            // appears; on that error the method returns without setting a destination.
            readSettings(attributes);

            fc.setVisible(true);

            fileName = fc.getFile();
            filePath = fc.getDirectory() + fileName;

            // A chosen name becomes a Destination URI built from the directory string and file
            // name joined as-is; a null name, as after cancelling, clears accepted so
            // getPrintService yields null.
            if (fileName != null) {
                // change output path
                attributes.add(new Destination(new File(filePath).toURI()));
            } else {
                accepted = false;
            }
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(
                    this, getString("IDS_DLG_PRINT_RANGE_ERROR"),
                    getString("IDS_DLG_PRINT_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
    }

    //******************************************
    // Printing specific information - Get
    //******************************************
    public PrintService getPrintService() {
        return accepted ? printerPane.getSelectedPrintService() : null;
    }

    public HashMap getOptions() {
        return settings;
    }

    public void setHandoutsEnabled(boolean b) {
        handoutsPane.setEnabled(b);
    }

    public int[] getPageNumbers() {
        return pageRangesPane.getPageNumbers();
    }

    public PrintRequestAttributeSet getOutputAttributes() {
        return outputAttributes;
    }

    public boolean isPrinterReady() {
        return printerPane.isReady();
    }

    public Vector getPageRangeList() {
        return pageRangesPane.getPageRangeList();
    }

    public boolean isAdvancedSelected() {
        return advancedCheckBox.isSelected();
    }
}
