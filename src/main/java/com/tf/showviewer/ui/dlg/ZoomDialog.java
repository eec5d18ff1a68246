/*
 * Lets the user pick a zoom level for the active document view and applies it when OK is pressed,
 * choosing from preset radio buttons, a fit-to-window choice or a free percentage spinner. The
 * radios and the spinner are kept in step both ways. Choosing a radio writes its percentage into
 * the spinner, and a spinner value is mapped back to the matching preset, or to a hidden radio
 * when none matches. initValues stores the active view and its current zoom in shared fields that
 * the listeners, selectZoom and applyZoom all read, so it has to run before any of them. applyZoom
 * checks the spinner against a range that depends on the view type and keeps the dialog open when
 * the check fails.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.common.control.TFSpinControl;
import com.tf.common.dlg.BaseDialog;
import com.tf.common.event.ValueChangeEvent;
import com.tf.common.event.ValueChangeListener;
import com.tf.drawing.util.SpinnerUtil;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.UiResourcePaths;
import com.tf.showviewer.documentview.ZoomableDocumentView;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.util.AppPaths;
import com.tf.showviewer.util.DialogRegistry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Presents a dialog for setting the zoom value.
 * 
 */
public class ZoomDialog extends BaseDialog implements ItemListener, KeyListener {
    private TFSpinControl zoomPercentSpin;

    private JRadioButton fitRadio;

    private JRadioButton radio400;

    private JRadioButton radio200;

    private JRadioButton radio100;

    private JRadioButton radio66;

    private JRadioButton radio50;

    private JRadioButton radio33;

    /**
     * Never shown; because it belongs to the same button group, selecting it deselects every
     * visible radio, which is how a value with no preset is displayed.
     */
    private JRadioButton invisibleRadio;

    private ButtonGroup buttonGroup;

    /**
     * Active view stored by initValues; it is null until then, yet the spinner listener and
     * applyZoom dereference it.
     */
    private DocumentView documentView;

    /**
     * Zoom of the view at the time initValues ran; the fit radio shows it in the spinner, and
     * applyZoom puts it back when the spinner value is invalid.
     */
    private int savedZoom;

    /**
     * Creates a ZoomDialog.
     * 
     * @param realApplication
     *            the instance of IShowApplication.
     */
    public ZoomDialog(IShowApplication realApplication) {
        super(realApplication);

        initialize();

        // Closing the window only hides it; onOk and onCancel dispose of it explicitly.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        DialogRegistry.register((IShowApplication) mainApp, this);
        DialogRegistry.installHandlers(this, this);
    }

    protected void loadResources() {
        this.setResourceClassLoader(getClass().getClassLoader());
        this.loadUi(AppPaths.getBasePath(true) + "resources/ZoomDlg.ui", UiResourcePaths.getResourcePath());
    }

    /**
     * Looks up each control by its id in the loaded layout. It has to run before
     * configureComponents, initValues and registerListeners, which all dereference these fields. A
     * component of another type under one of these ids makes its cast throw ClassCastException.
     */
    protected void findComponents() {
        fitRadio = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_FITRADIO");
        radio400 = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_400RADIO");
        radio200 = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_200RADIO");
        radio100 = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_100RADIO");
        radio66 = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_66RADIO");
        radio50 = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_50RADIO");
        radio33 = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_33RADIO");
        invisibleRadio = (JRadioButton) this.findComponent("IDC_DLG_ZOOM_INVISIBLE");
        zoomPercentSpin = (TFSpinControl) this.findComponent("IDC_DLG_ZOOM_PERCENTRADIO");
    }

    protected void configureComponents() {
        // Init zoomPercentSpin - spinner control
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, 9999, 1);
        SpinnerUtil.configure(zoomPercentSpin, 0, true);
        SpinnerUtil.setModel(zoomPercentSpin, spinnerModel);

        // Grouping makes the radios mutually exclusive, so selecting any one of them, the hidden
        // one included, deselects the rest.
        buttonGroup = new ButtonGroup();
        buttonGroup.add(fitRadio);
        buttonGroup.add(radio400);
        buttonGroup.add(radio200);
        buttonGroup.add(radio100);
        buttonGroup.add(radio66);
        buttonGroup.add(radio50);
        buttonGroup.add(radio33);
        buttonGroup.add(invisibleRadio);
        invisibleRadio.setVisible(false);
    }

    protected void initValues() {
        DocumentView docView;
        int viewMode = ((IShowApplication) mainApp).getViewManager().getViewMode();
        docView = ((IShowApplication) mainApp).getViewManager().getActiveView();

        // update the document view that is associated with this dialog.
        setDocumentView(((IShowApplication) mainApp).getViewManager().getActiveView());

        // remember the current zoom so that it can be restored
        savedZoom = documentView.getZoom();

        // enable the fit and zoom-in choices, which an earlier refresh may have disabled, then
        // disable them where the view does not allow them
        fitRadio.setEnabled(true);
        radio400.setEnabled(true);
        radio200.setEnabled(true);
        // View mode and view type together decide which choices are offered. Modes 0 and 4 drop
        // fit, 400 and 200 only for notes or outline views, mode 1 always drops them, and every
        // other mode keeps them.
        if (viewMode == 0 || viewMode == 4) {
            if (docView.isNotesView() || docView.isOutlineView()) {
                fitRadio.setEnabled(false);
                radio400.setEnabled(false);
                radio200.setEnabled(false);
            }
        } else if (viewMode == 1) {
            fitRadio.setEnabled(false);
            radio400.setEnabled(false);
            radio200.setEnabled(false);
        }

        // initialize the radios states, and the spinner value
        selectZoom(savedZoom);
    }

    /**
     * Only the visible radios report to itemStateChanged; the hidden radio is left out, so
     * selecting it from the spinner triggers nothing further.
     */
    protected void registerListeners() {
        // radio listeners
        fitRadio.addItemListener(this);
        radio400.addItemListener(this);
        radio200.addItemListener(this);
        radio100.addItemListener(this);
        radio66.addItemListener(this);
        radio50.addItemListener(this);
        radio33.addItemListener(this);

        // spinner-control listeners
        zoomPercentSpin.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent event) {
                switch ((int) event.getValue()) {
                    case 400:
                        // zoom in is only offered for these views
                        if ((documentView.isNormalView()) || (documentView.isSlideView())) {
                            radio400.setSelected(true);
                        }
                        break;
                    case 200:
                        // zoom in is only offered for these views
                        if ((documentView.isNormalView()) || (documentView.isSlideView())) {
                            radio200.setSelected(true);
                        }
                        break;
                    case 100:
                        radio100.setSelected(true);
                        break;
                    case 66:
                        radio66.setSelected(true);
                        break;
                    case 50:
                        radio50.setSelected(true);
                        break;
                    case 33:
                        radio33.setSelected(true);
                        break;
                    default:
                        invisibleRadio.setSelected(true);
                        break;
                }
            }
        });
    }

    /**
     * Returns true only when a zoom was applied; a false result leaves the dialog open with the
     * spinner corrected. For example, 500 in a normal view resets the spinner to 400 and returns
     * false, and 5 in any other view type resets it to 20.
     */
    public boolean applyZoom() {
        int minZoom = 0;
        int maxZoom = 0;
        // these views allow zooming from 10 to 400, the others from 20 to 100
        if ((documentView.isNormalView()) || (documentView.isSlideView())) {
            minZoom = 10;
            maxZoom = 400;
        } else {
            minZoom = 20;
            maxZoom = 100;
        }

        // check if the spinner value is in the range
        if (zoomPercentSpin.getValue() > maxZoom) {
            zoomPercentSpin.setValue(maxZoom);
            zoomPercentSpin.requestFocus();
            return false;
        } else if (zoomPercentSpin.getValue() < minZoom) {
            zoomPercentSpin.setValue(minZoom);
            zoomPercentSpin.requestFocus();
            return false;
        }

        // apply zoom
        if (zoomPercentSpin.isValueValid()) {
            if (fitRadio.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().fitToWindow(documentView);
            } else if (radio400.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(400);
            } else if (radio200.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(200);
            } else if (radio100.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(100);
            } else if (radio66.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(66);
            } else if (radio50.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(50);
            } else if (radio33.isSelected()) {
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(33);
            } else {
                // Reads the spinner's text rather than its numeric value.
                int tfspinZoom = Integer.parseInt(zoomPercentSpin.getText());
                ((IShowApplication) mainApp).getViewManager().getCurrentView().setZoom(tfspinZoom);
            }
        } else {
            // restore the previously applied zoom
            zoomPercentSpin.setValue(savedZoom);
            return false;
        }

        return true;
    }

    /**
     * Shows zoomVal in the controls. A fitted view that supports fit shows the fit radio; any
     * other view shows the matching preset or the hidden radio, and then the spinner value. The &&
     * short-circuit means the cast to ZoomableDocumentView is reached only for views that report
     * fit support.
     */
    private void selectZoom(int zoomVal) {
        if (documentView.supportsFitToWindow() && ((ZoomableDocumentView) documentView).isFitToWindow()) {
            // The spinner is set first, since its listener selects the matching preset.
            zoomPercentSpin.setValue(zoomVal);
            fitRadio.setSelected(true);
            return; // the fit radio is already selected, so no other radio needs the focus.
        }
        JRadioButton radioButton = null;
        switch (zoomVal) {
            case 400:
                radio400.setSelected(true);
                radioButton = radio400;
                break;
            case 200:
                radio200.setSelected(true);
                radioButton = radio200;
                break;
            case 100:
                radio100.setSelected(true);
                radioButton = radio100;
                break;
            case 66:
                radio66.setSelected(true);
                radioButton = radio66;
                break;
            case 50:
                radio50.setSelected(true);
                radioButton = radio50;
                break;
            case 33:
                radio33.setSelected(true);
                radioButton = radio33;
                break;
            default:
                invisibleRadio.setSelected(true);
                break;
        }
        if (radioButton != null) {
            final JRadioButton button = radioButton;
            // Deferred to the event queue so that the focus request runs after the current event
            // handling finishes; only a preset gets focus, never the hidden radio.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    button.requestFocus();
                }
            });
        }
        // Setting the spinner last makes its listener reselect the same preset, or the hidden
        // radio for a value such as 75, so both controls agree.
        zoomPercentSpin.setValue(zoomVal);
    }

    /**
     * Acts only on SELECTED events; the DESELECTED event sent to the previously chosen radio is
     * ignored. Each preset writes its percentage into the spinner, whose listener then selects
     * that same preset again, so the pair stays consistent.
     */
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        if (source == fitRadio) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                fitRadio.doClick();
                // Fit has no percentage of its own, so the spinner shows the zoom saved at
                // refresh; fit is then selected again over the preset that the spinner's listener
                // selected for that value.
                zoomPercentSpin.setValue(savedZoom);
                fitRadio.setSelected(true);
            }
        } else if (source == radio400) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                radio400.doClick();
                zoomPercentSpin.setValue(400.0);
            }
        } else if (source == radio200) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                radio200.doClick();
                zoomPercentSpin.setValue(200.0);
            }
        } else if (source == radio100) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                radio100.doClick();
                zoomPercentSpin.setValue(100.0);
            }
        } else if (source == radio66) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                radio66.doClick();
                zoomPercentSpin.setValue(66.0);
            }
        } else if (source == radio50) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                radio50.doClick();
                zoomPercentSpin.setValue(50.0);
            }
        } else if (source == radio33) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                radio33.doClick();
                zoomPercentSpin.setValue(33.0);
            }
        }
    }

    private void setDocumentView(DocumentView docView) {
        documentView = docView;
    }

    /**
     * Closes only when applyZoom succeeds; otherwise the dialog stays up with the corrected
     * spinner value showing.
     */
    protected void onOk() {
        if (applyZoom()) {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Nothing is applied to the view before OK, so closing here leaves its zoom as it was.
     */
    protected void onCancel() {
        setVisible(false);
        dispose();
    }

    /**
     * The key callbacks do nothing; they exist only to satisfy KeyListener.
     */
    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

}
