package com.tf.common.abs;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A dialog whose components come from a .ui resource: a plain XML layout with one element a
 * component. The element's name is its class (javax.swing classes by simple name, others by full
 * name), <code>name</code> the id that findComponent finds, <code>text</code> an IDS_ key of the
 * string bundle. The root's children are rows, laid out top to bottom; a JPanel lays out its own
 * children left to right.
 */
public abstract class AbstractDialog extends JDialog {

    private ClassLoader resourceClassLoader = AbstractDialog.class.getClassLoader();
    private ResourceBundle bundle;
    private final Map<String, Component> components = new HashMap<>();

    public AbstractDialog() {
    }

    /**
     * Loads the resources, then finds and configures the components.
     */
    public void initialize() {
        loadResources();
        findComponents();
        configureComponents();
    }

    protected abstract void loadResources();

    protected abstract void findComponents();

    protected abstract void configureComponents();

    public void setResourceClassLoader(ClassLoader classLoader) {
        resourceClassLoader = classLoader;
    }

    /**
     * Builds the dialog's contents from a .ui resource.
     * 
     * @param uiPath
     *            the .ui resource's path for the class loader
     * @param bundleName
     *            the string bundle's name
     */
    public void loadUi(String uiPath, String bundleName) {
        bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), resourceClassLoader);
        try (InputStream in = resourceClassLoader.getResourceAsStream(uiPath)) {
            if (in == null) {
                throw new IllegalArgumentException("No UI resource " + uiPath);
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            if (root.hasAttribute("title")) {
                setTitle(getString(root.getAttribute("title")));
            }
            JPanel contents = new JPanel(new GridBagLayout());
            contents.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
            GridBagConstraints row = new GridBagConstraints();
            row.gridx = 0;
            row.anchor = GridBagConstraints.WEST;
            row.fill = GridBagConstraints.HORIZONTAL;
            row.insets = new Insets(2, 2, 2, 2);
            addChildren(root, contents, row);
            setContentPane(contents);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot load UI resource " + uiPath, e);
        }
    }

    private void addChildren(Element parent, Container container, Object constraints) throws Exception {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                container.add(createComponent((Element) node), constraints);
            }
        }
    }

    private Component createComponent(Element element) throws Exception {
        String className = element.getTagName();
        if (className.indexOf('.') == -1) {
            className = "javax.swing." + className;
        }
        Component component = (Component) Class.forName(className, true, resourceClassLoader).getDeclaredConstructor().newInstance();
        if (element.hasAttribute("name")) {
            component.setName(element.getAttribute("name"));
            components.put(element.getAttribute("name"), component);
        }
        if (element.hasAttribute("text")) {
            String text = getString(element.getAttribute("text"));
            if (component instanceof AbstractButton) {
                ((AbstractButton) component).setText(text);
            } else if (component instanceof JLabel) {
                ((JLabel) component).setText(text);
            } else {
                ((JComponent) component).setBorder(BorderFactory.createTitledBorder(text));
            }
        }
        if (component.getClass() == JPanel.class) {
            ((JPanel) component).setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
            addChildren(element, (Container) component, null);
        }
        return component;
    }

    /**
     * Shows the dialog, sized to its contents when it has not been laid out before.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible && !isDisplayable()) {
            pack();
        }
        super.setVisible(visible);
    }

    /**
     * The component that the .ui resource names so, or null.
     */
    public Component findComponent(String name) {
        return components.get(name);
    }

    /**
     * The string of the loaded bundle under the key.
     */
    public String getString(String key) {
        return bundle.getString(key);
    }
}
