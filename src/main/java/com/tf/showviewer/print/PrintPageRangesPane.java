package com.tf.showviewer.print;

import java.util.Vector;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The pages to print: all, or ranges such as "1-2,4".
 */
public class PrintPageRangesPane extends PrintPane {

    private final JRadioButton allRadio = new JRadioButton(getString("IDS_DLG_PRINT_RANGE_ALL"), true);
    private final JRadioButton pagesRadio = new JRadioButton(getString("IDS_DLG_PRINT_RANGE_PAGES"));
    private final JTextField rangeField = new JTextField(12);
    private int minPage;
    private int maxPage;
    private String errorMessage = getString("IDS_DLG_PRINT_RANGE_OUT");
    /** The ranges last read, each an int[] {first, last} of 1-based pages. */
    private final Vector<int[]> pageRangeList = new Vector<>();

    public PrintPageRangesPane() {
        ButtonGroup group = new ButtonGroup();
        group.add(allRadio);
        group.add(pagesRadio);
        add(allRadio);
        add(pagesRadio);
        add(rangeField);
        // Typing a range chooses it.
        rangeField.addCaretListener(e -> {
            if (!rangeField.getText().isEmpty()) {
                pagesRadio.setSelected(true);
            }
        });
    }

    public void setPageRange(int minPage, int maxPage) {
        this.minPage = minPage;
        this.maxPage = maxPage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Reads the chosen pages.
     * 
     * @return false, after showing the error message, when a page lies outside the page range
     * @throws NumberFormatException
     *             when the ranges are malformed
     */
    public boolean readPageRanges() throws NumberFormatException {
        pageRangeList.clear();
        if (allRadio.isSelected()) {
            pageRangeList.add(new int[] {minPage, maxPage});
            return true;
        }
        for (String range : rangeField.getText().split(",", -1)) {
            String[] ends = range.trim().split("-", -1);
            if (ends.length > 2) {
                throw new NumberFormatException(range);
            }
            int first = Integer.parseInt(ends[0].trim());
            int last = Integer.parseInt(ends[ends.length - 1].trim());
            if (first < minPage || last > maxPage || first > last) {
                pageRangeList.clear();
                JOptionPane.showMessageDialog(this, errorMessage, getString("IDS_DLG_PRINT_TITLE"), JOptionPane.WARNING_MESSAGE);
                rangeField.requestFocus();
                return false;
            }
            pageRangeList.add(new int[] {first, last});
        }
        return true;
    }

    /** The pages last read, as 0-based slide indexes in the order given. */
    public int[] getPageNumbers() {
        return pageRangeList.stream().flatMapToInt(r -> IntStream.rangeClosed(r[0] - 1, r[1] - 1)).toArray();
    }

    public JTextField getRangeField() {
        return rangeField;
    }

    public Vector<int[]> getPageRangeList() {
        return pageRangeList;
    }
}
