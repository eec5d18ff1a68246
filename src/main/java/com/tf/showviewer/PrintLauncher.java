/*
 * Prints chosen slides through the Java print API, one a page or several in a handout grid. print
 * turns the mode and options into a grid and an order, sets copies and collation, and hands a
 * SlidePrintable to a PrinterJob. The job then calls SlidePrintable.print page by page; each page
 * takes the next rows times columns entries of pageNumbers and fits them into the cells.
 */
package com.tf.showviewer;

import com.tf.show.engine.ShowEngine;
import com.tf.showviewer.common.ShowPresentation;
import com.tf.showviewer.common.Slide;
import com.tf.showviewer.print.PrintHandoutsPane;
import com.tf.showviewer.print.PrintMode;
import com.tf.showviewer.print.PrintOptions;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.JOptionPane;

/**
 * Prints slides, one to a page, or handouts of several slides a page.
 */
public class PrintLauncher {

    /**
     * Prints the slides on the service; a null service prints nothing.
     * 
     * @param pageNumbers
     *            the slides, as 0-based indexes
     * @param frameSlides
     *            whether each slide gets a thin frame
     * @param options
     *            the handout layout and order, for HANDOUTS
     * @param advanced
     *            true draws each slide straight onto the page, false draws the slide's image from
     *            the application's image exporter
     */
    public static void print(IShowApplication app, PrintMode mode, PrintService service, PrintRequestAttributeSet attributes,
            int[] pageNumbers, boolean frameSlides, PrintOptions options, int copies, boolean collated, boolean advanced) {
        if (service == null) {
            return;
        }
        // Any mode but HANDOUTS prints through a 1 by 1 grid; for handouts the options must hold a
        // GridLayout under HANDOUT_LAYOUT.
        GridLayout grid = mode == PrintMode.HANDOUTS ? (GridLayout) options.get(PrintOptions.HANDOUT_LAYOUT) : new GridLayout(1, 1);
        // Only handouts can run down the columns first.
        boolean vertical = mode == PrintMode.HANDOUTS && (Integer) options.get(PrintOptions.HANDOUT_ORDER) == PrintHandoutsPane.VERTICAL;
        // These attributes go into the caller's set, which keeps them after the job.
        attributes.add(new Copies(copies));
        attributes.add(collated ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(service);
            job.setJobName(app.getDocument().getFileName());
            job.setPrintable(new SlidePrintable(app, pageNumbers, grid, vertical, frameSlides, advanced));
            job.print(attributes);
        } catch (PrinterException e) {
            // Print failures show in a message box titled with the file name instead of reaching
            // the caller.
            JOptionPane.showMessageDialog(null, e.getMessage(), app.getDocument().getFileName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Lays the slides out on pages, in the grid's rows and columns.
     */
    static class SlidePrintable implements Printable {

        private final IShowApplication app;
        private final int[] pageNumbers;
        private final int rows;
        private final int columns;
        private final int layout;
        private final boolean vertical;
        private final boolean frameSlides;
        private final boolean advanced;

        SlidePrintable(IShowApplication app, int[] pageNumbers, GridLayout grid, boolean vertical, boolean frameSlides, boolean advanced) {
            this.app = app;
            this.pageNumbers = pageNumbers;
            rows = grid.getRows();
            columns = grid.getColumns();
            layout = rows * columns;
            this.vertical = vertical;
            this.frameSlides = frameSlides;
            this.advanced = advanced;
        }

        public int print(Graphics graphics, PageFormat format, int pageIndex) {
            // The job asks for pages from 0 up until it gets NO_SUCH_PAGE; with 7 slides and 6 a
            // page, pages 0 and 1 exist and page 2 does not, as 12 >= 7.
            if (pageIndex * layout >= pageNumbers.length) {
                return NO_SUCH_PAGE;
            }
            ShowPresentation presentation = app.getDocument();
            double cellWidth = format.getImageableWidth() / columns;
            double cellHeight = format.getImageableHeight() / rows;
            // One scale serves every cell: the largest that fits the slide into a cell while
            // keeping its proportions.
            double scale = Math.min(cellWidth / presentation.getPageSetup().getWidth(), cellHeight / presentation.getPageSetup().getHeight());
            // Handout slides shrink to 90 percent to leave gaps; a single slide fills its cell.
            // Example: a 720 by 540 slide in a 540 by 360 cell gets scale min(0.75, 0.667), so 480
            // by 360, or 432 by 324 in a handout.
            int width = (int) (presentation.getPageSetup().getWidth() * scale * (layout == 1 ? 1 : 0.9));
            int height = (int) (presentation.getPageSetup().getHeight() * scale * (layout == 1 ? 1 : 0.9));
            for (int cell = 0; cell < layout && pageIndex * layout + cell < pageNumbers.length; cell++) {
                // Vertical order fills a column top to bottom before the next. With 3 rows and 2
                // columns, cell 4 is column 1, row 1 vertically, but column 0, row 2 across.
                int column = vertical ? cell / rows : cell % columns;
                int row = vertical ? cell % rows : cell / columns;
                int x = (int) (format.getImageableX() + column * cellWidth + (cellWidth - width) / 2);
                int y = (int) (format.getImageableY() + row * cellHeight + (cellHeight - height) / 2);
                Slide slide = presentation.getSlide(pageNumbers[pageIndex * layout + cell]);
                // The copy is translated to the slide's corner and clipped to its size, so drawing
                // at 0,0 lands in the cell and disposing it leaves the job's graphics unchanged.
                Graphics2D g = (Graphics2D) graphics.create(x, y, width, height);
                if (advanced) {
                    ShowEngine.paintSlide(g, slide, width, height);
                } else {
                    g.drawImage(app.getImageExporter().createImage(slide, width, height), 0, 0, null);
                }
                if (frameSlides) {
                    g.setColor(Color.BLACK);
                    // Drawn 1 pixel in so that the right and bottom edges stay inside the clip.
                    g.drawRect(0, 0, width - 1, height - 1);
                }
                g.dispose();
            }
            return PAGE_EXISTS;
        }
    }
}
