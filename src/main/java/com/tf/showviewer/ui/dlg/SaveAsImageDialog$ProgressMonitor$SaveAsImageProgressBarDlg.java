/*
 * Small progress window for the image export that shows "current / total" and a bar whose maximum
 * is the number of selected pages. The owning monitor thread advances it through updateProgress
 * after each saved image.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.common.abs.AbstractDialog;
import com.tf.showviewer.common.UiResourcePaths;
import com.tf.showviewer.util.AppPaths;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

class SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg extends AbstractDialog {

    private JLabel currentLabel;
    private JLabel maxLabel;
    private JProgressBar progressBar;
    private final SaveAsImageDialog$ProgressMonitor monitor;

    SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg(SaveAsImageDialog$ProgressMonitor monitor) {
        // The monitor must already hold its page indexes, because configureComponents reads their
        // count.
        this.monitor = monitor;
    }

    @Override
    public void initialize() {
        loadResources();
        findComponents();
        configureComponents();

        // Becomes visible as soon as it is initialised, before the export thread starts.
        setVisible(true);
    }

    @Override
    protected void loadResources() {
        super.setResourceClassLoader(getClass().getClassLoader());
        super.loadUi(AppPaths.getBasePath(true) + "resources/SaveAsImageProgressBarDlg.ui", UiResourcePaths.getResourcePath());
    }

    @Override
    protected void findComponents() {
        currentLabel = (JLabel) findComponent("IDC_DLG_SAVEASIMAGE_PROGRESSBAR_CURRENT");
        maxLabel = (JLabel) findComponent("IDC_DLG_SAVEASIMAGE_PROGRESSBAR_MAX");
        progressBar = (JProgressBar) findComponent("IDC_DLG_SAVEASIMAGE_PROGRESSBAR_STATUS");
    }

    @Override
    protected void configureComponents() {
        setProgress(0);
        // For 5 pages the label reads " / 5" and the bar runs from 0 to 5; after the third image
        // the current label shows "3".
        maxLabel.setText(" / " + monitor.pageIndexes.length);
        progressBar.setMaximum(monitor.pageIndexes.length);
    }

    private void setProgress(int progress) {
        currentLabel.setText("" + progress);
        progressBar.setValue(progress);
    }

    /**
     * Static entry point the monitor calls with the number of images saved so far.
     */
    static void updateProgress(SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg dialog, int progress) {
        dialog.setProgress(progress);
    }
}
