package com.tf.showviewer.print;

import com.tf.showviewer.IShowApplication;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Handouts: how many slides a page, and in which order.
 */
public class PrintHandoutsPane extends PrintPane {

    /** Slides fill each row of a page before the next row. */
    public static final int HORIZONTAL = 0;
    /** Slides fill each column of a page before the next column. */
    public static final int VERTICAL = 1;

    private static final Integer[] LAYOUTS = {1, 2, 3, 4, 6, 9};

    private final JComboBox<Integer> layoutCombo = new JComboBox<>(LAYOUTS);
    private final JComboBox<String> orderCombo = new JComboBox<>(new String[] {
            getString("IDS_DLG_PRINT_HANDOUTS_HORIZONTAL"), getString("IDS_DLG_PRINT_HANDOUTS_VERTICAL")});
    private IShowApplication application;

    public PrintHandoutsPane() {
        add(new JLabel(getString("IDS_DLG_PRINT_HANDOUTS_PER_PAGE")));
        add(layoutCombo);
        add(new JLabel(getString("IDS_DLG_PRINT_HANDOUTS_ORDER")));
        add(orderCombo);
    }

    public void setApplication(IShowApplication application) {
        this.application = application;
    }

    /** Six slides a page, or fewer for a shorter presentation; horizontal order. */
    public void initialize() {
        int slides = application.getDocument().getSlideCount();
        int layout = LAYOUTS[0];
        for (int candidate : LAYOUTS) {
            if (candidate <= Math.min(slides, 6)) {
                layout = candidate;
            }
        }
        layoutCombo.setSelectedItem(layout);
        orderCombo.setSelectedIndex(HORIZONTAL);
    }

    public void readSettings(Map settings) {
        settings.put(PrintOptions.HANDOUT_LAYOUT, getLayout());
        settings.put(PrintOptions.HANDOUT_ORDER, getOrder());
    }

    /**
     * The grid of slides on a handout page, not this pane's own layout: 1, 2 or 3 slides a page in
     * one column, 4 and 6 in two, 9 in three.
     */
    @Override
    public GridLayout getLayout() {
        int slides = (Integer) layoutCombo.getSelectedItem();
        int columns = slides <= 3 ? 1 : slides == 9 ? 3 : 2;
        return new GridLayout(slides / columns, columns);
    }

    /** HORIZONTAL or VERTICAL. */
    public int getOrder() {
        return orderCombo.getSelectedIndex();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Component child : getComponents()) {
            child.setEnabled(enabled);
        }
    }
}
