/*
 * Lists printers by name in a combo whose indexes match the printServices array, and reports each
 * change of the chosen printer to the print dialog through onPrinterChanged.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.ui.dlg.PrintDialog;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The printer to print on, and whether to print to a file.
 */
public class PrintPrinterPane extends PrintPane {

    private final JComboBox<String> printerCombo = new JComboBox<>();
    private final JCheckBox printToFileBox = new JCheckBox(getString("IDS_DLG_PRINT_PRINTTOFILE_LABLE"));
    /**
     * Kept parallel to printerCombo: item i shows the name of printServices[i], so two printers
     * with the same name still map to different services.
     */
    private PrintService[] printServices = new PrintService[0];
    private PrintDialog printDialog;

    public PrintPrinterPane() {
        add(printerCombo);
        add(printToFileBox);
        printerCombo.addActionListener(e -> {
            // Nothing is reported before setPrintDialog, or while the combo is empty.
            if (printDialog != null && getSelectedPrintService() != null) {
                printDialog.onPrinterChanged(getSelectedPrintService());
            }
        });
    }

    public void setPrintDialog(PrintDialog printDialog) {
        this.printDialog = printDialog;
    }

    public void setPrintServices(PrintService defaultPrintService, PrintService[] printServices) {
        this.printServices = printServices;
        printerCombo.removeAllItems();
        for (PrintService service : printServices) {
            printerCombo.addItem(service.getName());
            // The default is matched with equals; when none matches, this method sets no selection
            // itself.
            if (service.equals(defaultPrintService)) {
                printerCombo.setSelectedIndex(printerCombo.getItemCount() - 1);
            }
        }
    }

    /** The chosen printer, or null when there is none. */
    public PrintService getSelectedPrintService() {
        int index = printerCombo.getSelectedIndex();
        // An empty combo gives index -1, and so null.
        return index < 0 ? null : printServices[index];
    }

    public boolean isPrintToFile() {
        return printToFileBox.isSelected();
    }

    /** Whether a printer is chosen that does not refuse jobs. */
    public boolean isReady() {
        PrintService service = getSelectedPrintService();
        // A printer that does not report PrinterIsAcceptingJobs counts as ready; only an explicit
        // NOT_ACCEPTING_JOBS makes it not ready.
        return service != null && service.getAttribute(PrinterIsAcceptingJobs.class) != PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS;
    }
}
