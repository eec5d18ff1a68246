/*
 * Background thread that renders each selected slide to an image and saves it into the export
 * folder, updating a progress window as it goes. The constructor captures the page numbers from
 * the owning dialog's range pane and opens the progress window. run then reads the format, size
 * and folder choices through the dialog's static accessors, renders and saves slide by slide, and
 * closes the window after a short pause.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.ImageExporter;
import com.tf.showviewer.common.ShowPresentation;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ButtonModel;

class SaveAsImageDialog$ProgressMonitor extends Thread {

        SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg progressDialog;
        ShowPresentation presentation;
        int[] pageIndexes;
        private final SaveAsImageDialog dialog;

        public SaveAsImageDialog$ProgressMonitor(SaveAsImageDialog dialog) {
            this.dialog = dialog;
            presentation = ((IShowApplication) SaveAsImageDialog.getApplication(this.dialog)).getController().getPresentation();
            // Assigned before the progress window is built, since that window sizes its bar from
            // this array's length.
            pageIndexes = this.dialog.pageRangesPane.getPageNumbers();

            progressDialog = new SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg(this);
            // Places the progress window at the dialog's horizontal centre, level with its top
            // edge.
            progressDialog.setLocation(dialog.getX() + dialog.getWidth()/2, dialog.getY());
            progressDialog.initialize();
        }

        /**
         * Only the JPG radio's model gives JPG; every other selection maps to PNG.
         */
        private int formatCodeFor(ButtonModel model) {
            if (model.equals(SaveAsImageDialog.getJpgRadio(dialog).getModel())) {
                return ImageExporter.JPG;
            } else {
                return ImageExporter.PNG;
            }
        }

        /**
         * Sizes 1 to 3 give 320x240, 640x480 and 800x600; anything else, including size 4, gives
         * 1024x768.
         */
        private Dimension sizeFor(ButtonModel model) {
            if (model.equals(SaveAsImageDialog.getSize1Radio(dialog).getModel())) {
                return new Dimension(320, 240);
            } else if (model.equals(SaveAsImageDialog.getSize2Radio(dialog).getModel())) {
                return new Dimension(640, 480);
            } else if (model.equals(SaveAsImageDialog.getSize3Radio(dialog).getModel())) {
                return new Dimension(800, 600);
            } else {
                return new Dimension(1024, 768);
            }
        }

        private String extensionFor(ButtonModel model) {
            if (model.equals(SaveAsImageDialog.getJpgRadio(dialog).getModel())) {
                return ".jpg";
            } else {
                return ".png";
            }
        }

        /**
         * Pads to at least three characters: "7" becomes "007", "12" becomes "012", "1234" is
         * unchanged.
         */
        private String padLeadingZeros(String str) {
            int len = str.length();
            for(int i = 0; i < 3 - len; i++) {
                str = "0" + str;
            }
            return str;
        }

        @Override
        public void run() {
            Dimension imageSize = sizeFor(SaveAsImageDialog.getSizeGroup(dialog).getSelection());
            String extension = extensionFor(SaveAsImageDialog.getFormatGroup(dialog).getSelection());
            // The folder is the save directory plus a subfolder named after the document, the same
            // path the dialog's directory field shows.
            String output = SaveAsImageDialog.outputPathFor(dialog, SaveAsImageDialog.getSaveDirectory(dialog));

            int width = imageSize.width;
            int height = imageSize.height;

            // Portrait documents swap the two values, e.g. 640x480 becomes width 480 and height
            // 640.
            if (!((IShowApplication) SaveAsImageDialog.getApplication(dialog)).getDocument().getPageSetup().isLandscape()) {
                width = imageSize.height;
                height = imageSize.width;
            }

            for (int i = 0; i < pageIndexes.length; i++) {
                Image image = ((IShowApplication) SaveAsImageDialog.getApplication(dialog)).getImageExporter()
                        .createImage(((IShowApplication) SaveAsImageDialog.getApplication(dialog)).getDocument().getSlide(pageIndexes[i]), width, height);

                // File names are base name, padded one-based page number and extension: page index
                // 4 of a document based on "deck" in PNG gives "deck005.png". A failed save ends
                // the loop, leaving the bar at the last saved count.
                if (!((IShowApplication) SaveAsImageDialog.getApplication(dialog)).getImageExporter().saveImage(image,
                                    formatCodeFor(SaveAsImageDialog.getFormatGroup(dialog).getSelection()),
                                    output, SaveAsImageDialog.getBaseName(dialog) + padLeadingZeros("" + (pageIndexes[i] + 1)) + extension)) {
                    image = null;
                    break;
                }

                image = null;

                // i + 1 is the number of images saved so far.
                SaveAsImageDialog$ProgressMonitor$SaveAsImageProgressBarDlg.updateProgress(progressDialog, i + 1);
            }

            try {
                // Keeps the final count visible for one second before the window closes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            progressDialog.dispose();
        }
    }
