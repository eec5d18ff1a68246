/*
 * Dialog that collects an output folder, image format (JPG or PNG), one of four sizes and a slide
 * range for exporting slides as images. initValues fills the controls from the application's image
 * settings; on OK the range is validated, the choices are stored back into those settings and a
 * ProgressMonitor thread is started to write the files. Output goes into a subfolder named after
 * the document under the chosen directory. The static accessors at the end give the monitor access
 * to private controls and state.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.com.IMain;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IDirectoryDialog;
import com.tf.common.control.impl.SwingDirectoryDialog;
import com.tf.common.dlg.BaseDialog;
import com.tf.common.util.PathUtils;
import com.tf.io.XFile;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.ImageExporter;
import com.tf.showviewer.common.UiResourcePaths;
import com.tf.showviewer.print.PrintPageRangesPane;
import com.tf.showviewer.util.AppPaths;
import com.tf.showviewer.util.DialogRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SaveAsImageDialog extends BaseDialog {

    private JTextField directoryField;
    private JButton browseButton;
    private JRadioButton jpgRadio;
    private JRadioButton pngRadio;
    private JRadioButton size1Radio;
    private JRadioButton size2Radio;
    private JRadioButton size3Radio;
    private JRadioButton size4Radio;
    PrintPageRangesPane pageRangesPane;
    private ButtonGroup formatGroup;
    private ButtonGroup sizeGroup;
    /**
     * Parent directory chosen by the user; the actual output folder adds baseName beneath it.
     */
    private String saveDirectory;
    /**
     * Document file name up to its first dot, used both as the subfolder name and as the image
     * file name prefix.
     */
    private String baseName;
    /**
     * Assigned only when an export starts and null until then, which the window listener checks.
     */
    SaveAsImageDialog$ProgressMonitor progressMonitor;

    public SaveAsImageDialog(IShowApplication application) {

        super(application);

        initialize();
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        DialogRegistry.register((IShowApplication) mainApp, this);
    }

    @Override
    protected void loadResources() {
        super.setResourceClassLoader(getClass().getClassLoader());

        super.loadUi(AppPaths.getBasePath(true) + "resources/SaveAsImageDlg.ui", UiResourcePaths.getResourcePath());
    }

    @Override
    protected void findComponents() {
        directoryField = (JTextField) findComponent("IDC_DLG_SAVEASIMAGE_SAVEDIR_TXT");
        // Disabled so the path changes only through the browse button.
        directoryField.setEnabled(false);

        browseButton = (JButton) findComponent("IDC_DLG_SAVEASIMAGE_SAVEDIR_BTN");
        jpgRadio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_FORMAT_JPG_RADIO");
        pngRadio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_FORMAT_PNG_RADIO");
        size1Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_1_RADIO");
        size2Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_2_RADIO");
        size3Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_3_RADIO");
        size4Radio = (JRadioButton) findComponent("IDC_DLG_SAVEASIMAGE_SIZE_4_RADIO");

        // Portrait documents relabel the size choices, matching the width and height swap the
        // monitor applies when rendering.
        if (!((IShowApplication) mainApp).getDocument().getPageSetup().isLandscape()) {
            size1Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_1"));
            size2Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_2"));
            size3Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_3"));
            size4Radio.setText(getString("IDS_DLG_SAVEASIMAGE_SIZE_VERTICAL_4"));
        }

        pageRangesPane = (PrintPageRangesPane) findComponent("IDC_DLG_SAVEASIMAGE_PAGERANGESPANE");
    }

    @Override
    protected void configureComponents() {

        // The groups make the format and size radios mutually exclusive; the monitor reads
        // getSelection() from them.
        formatGroup = new ButtonGroup();
        formatGroup.add(jpgRadio);
        formatGroup.add(pngRadio);

        sizeGroup = new ButtonGroup();
        sizeGroup.add(size1Radio);
        sizeGroup.add(size2Radio);
        sizeGroup.add(size3Radio);
        sizeGroup.add(size4Radio);
    }

    @Override
    protected void initValues() {
        baseName = ((IShowApplication) mainApp).getDocument().getFileName();
        // "report.v2.show" becomes "report"; a name with no dot is kept whole.
        if (baseName.indexOf(".") != -1) {
            baseName = baseName.substring(0, baseName.indexOf("."));

        }
        saveDirectory = ((IShowApplication) mainApp).getImageSettings().getSaveDirectory();
        // The field shows the full output path, including the document subfolder.
        directoryField.setText(buildOutputPath(saveDirectory));

        int slideCount = ((IShowApplication) mainApp).getDocument().getSlideCount();
        // The range pane accepts 1 through the slide count.
        pageRangesPane.setPageRange(1, slideCount);

        // Any stored format other than PNG selects JPG.
        if (((IShowApplication) mainApp).getImageSettings().getImageFormat() == ImageExporter.PNG) {
            pngRadio.setSelected(true);
        } else {
            jpgRadio.setSelected(true);
        }

        // Stored option 0 to 3 picks size 1 to 4; any other value falls back to size 2.
        // getImageSizeOption applies the reverse mapping.
        switch (((IShowApplication) mainApp).getImageSettings().getImageSize()) {
            case 0:
                size1Radio.setSelected(true);
                break;
            case 1:
                size2Radio.setSelected(true);
                break;
            case 2:
                size3Radio.setSelected(true);
                break;
            case 3:
                size4Radio.setSelected(true);
                break;
            default:
                size2Radio.setSelected(true);
                break;
        }
    }

    @Override
    protected void registerListeners() {
        browseButton.addActionListener(this);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                // Disposing this dialog, as onCancel does, also closes a progress window left by
                // an export.
                if (progressMonitor != null && progressMonitor.progressDialog != null) {
                    progressMonitor.progressDialog.dispose();
                }
            }
        });
    }

    //******************************************
    // Process button events.
    //******************************************
    public void actionPerformed(ActionEvent e) {

        if (browseButton.equals(e.getSource())) {
            chooseSaveDirectory();
        }

        // Every event, including browse clicks, still reaches BaseDialog's handler.
        super.actionPerformed(e);
    }

    //******************************************
    // Saves the images on confirmation.
    //******************************************
    protected void onOk() {
        boolean ok = false;
        String sRangeError = getString("IDS_DLG_SAVEASIMAGE_RANGE_ERROR");
        pageRangesPane.setErrorMessage(sRangeError);

        try {
            // ok stays false if parsing throws; the warning is shown and focus returns to the
            // range field.
            ok = pageRangesPane.readPageRanges();
        } catch (NumberFormatException nfe) {

            JOptionPane.showMessageDialog(
                    this, sRangeError,
                    getString("IDS_DLG_SAVEASIMAGE_RANGE_LABLE"),
                    JOptionPane.WARNING_MESSAGE);
            pageRangesPane.getRangeField().requestFocus();
        }

        // Check whether the default folder exist
        XFile defDir = new XFile(buildOutputPath(saveDirectory));
        // Creates the document subfolder, with any missing parents, when it does not exist yet.
        if (!defDir.exists()) {
            defDir.mkdirs();
        }

        // Valid choices are stored in the image settings before the export starts, so the next
        // dialog opens with them.
        if (ok) {
            ((IShowApplication) mainApp).getImageSettings().setSaveDirectory(saveDirectory);
            ((IShowApplication) mainApp).getImageSettings().setImageFormat(getImageFormat());
            ((IShowApplication) mainApp).getImageSettings().setImageSize(getImageSizeOption());
            startExport();
        }
    }

    protected void onCancel() {
        dispose();
    }

    public int getImageFormat() {
        int format = ImageExporter.JPG;
        if (pngRadio.isSelected()) {
            format = ImageExporter.PNG;
        }
        return format;
    }

    /**
     * Reverse of the initValues mapping; returns 0 when none of sizes 2 to 4 is selected.
     */
    public int getImageSizeOption() {
        int sizeOption = 0;
        if (size2Radio.isSelected()) {
            sizeOption = 1;
        } else if (size3Radio.isSelected()) {
            sizeOption = 2;
        } else if (size4Radio.isSelected()) {
            sizeOption = 3;
        }
        return sizeOption;
    }

    private void chooseSaveDirectory() {
        IDirectoryDialog fc = FileDialogFactory.createDirectoryDialog(this, "");
        fc.setDirectory(saveDirectory);
        fc.setVisible(true);
        String dir = null;
        // A Swing directory dialog reports the choice as its selected file, other implementations
        // through getDirectory. A null result, as after cancelling, leaves the directory
        // unchanged.
        if (fc instanceof SwingDirectoryDialog) {
            File selectedFile = ((SwingDirectoryDialog) fc).getSelectedFile();
            if(selectedFile != null)
                dir = selectedFile.getAbsolutePath();
        } else {
            dir = fc.getDirectory();
        }

        if (dir != null) {
            saveDirectory = dir;
            directoryField.setText(buildOutputPath(saveDirectory));
        }
    }

    private String buildOutputPath(String dir) {
        String slash = "";
        // Paths recognised as URLs are joined with "/", others with the platform separator.
        if(PathUtils.isUrlPath(dir)) {
            slash = "/";
        }
        if(slash.equals("")) {
            slash = File.separator;
        }
        String outputPath = null;
        // Avoids a doubled separator: with "/" as separator and baseName "deck", both
        // "/home/u/pics" and "/home/u/pics/" give "/home/u/pics/deck/".
        if (dir.endsWith(slash)) {
            outputPath = dir + baseName + slash;
        } else {
            outputPath = dir + slash + baseName + slash;
        }

        return outputPath;
    }

    private void startExport() {
        // The dialog is hidden, not disposed, while the thread runs; the monitor's constructor
        // opens the progress window and captures the page numbers before start.
        setVisible(false);
        progressMonitor = new SaveAsImageDialog$ProgressMonitor(this);
        progressMonitor.start();
    }

    // Accessors used by the progress monitor.

    static IMain getApplication(SaveAsImageDialog dialog) {
        return dialog.mainApp;
    }

    static JRadioButton getJpgRadio(SaveAsImageDialog dialog) {
        return dialog.jpgRadio;
    }

    static JRadioButton getSize1Radio(SaveAsImageDialog dialog) {
        return dialog.size1Radio;
    }

    static JRadioButton getSize2Radio(SaveAsImageDialog dialog) {
        return dialog.size2Radio;
    }

    static JRadioButton getSize3Radio(SaveAsImageDialog dialog) {
        return dialog.size3Radio;
    }

    static ButtonGroup getSizeGroup(SaveAsImageDialog dialog) {
        return dialog.sizeGroup;
    }

    static ButtonGroup getFormatGroup(SaveAsImageDialog dialog) {
        return dialog.formatGroup;
    }

    static String getSaveDirectory(SaveAsImageDialog dialog) {
        return dialog.saveDirectory;
    }

    /**
     * Lets the monitor compute the same folder that the directory field displays.
     */
    static String outputPathFor(SaveAsImageDialog dialog, String dir) {
        return dialog.buildOutputPath(dir);
    }

    static String getBaseName(SaveAsImageDialog dialog) {
        return dialog.baseName;
    }
}
