/*
 * Static helpers for Swing screens: recursive enable and select over a container tree, ancestor
 * lookup, bulk listener registration, fixed sizing, and quick horizontal and vertical boxes. The
 * recursive methods change each child and then descend into it whenever it is itself a Container,
 * and every JComponent is one. Sizing and boxing helpers return their result, so the calls can be
 * nested to build a layout in one expression.
 */
package com.telnerix.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("nls")
public class GuiUtil {

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Enable/disable all components in a container
     *
     * @param enabled	    <code>true</code> to enable, <code>false</code>
     *			    otherwise
     */
    public static void setEnabled(Container container, boolean enabled) {
	// Each component is changed before its children, so the whole subtree ends up with the same
	// flag; a disabled parent does not stop the descent.
	Component[] comp = container.getComponents();
	int num = comp.length;

	for (int i = 0; i < num; i++) {
	    comp[i].setEnabled(enabled);

	    if (comp[i] instanceof Container) {
		setEnabled((Container) comp[i], enabled);
	    }
	}
    }

    /**
     * Enable/disable all components in a container of <code>type</code>
     *
     * @param enabled	    <code>true</code> to enable, <code>false</code>
     *			    otherwise
     */
    public static void setEnabled(Container container, Class type, boolean enabled) {
	Component[] comp = container.getComponents();
	int num = comp.length;

	for (int i = 0; i < num; i++) {
	    // The type filter decides only which components change. The walk still descends through
	    // every container, so matches nested inside panels of other types are reached.
	    if (type.isInstance(comp[i])) {
		comp[i].setEnabled(enabled);
	    }

	    if (comp[i] instanceof Container) {
		setEnabled((Container) comp[i], type, enabled);
	    }
	}
    }

    /**
     * Select/deselect all components in a container
     *
     * @param selected	    <code>true</code> to select, <code>false</code>
     *			    otherwise
     */
    public static void setSelected(Container container, boolean selected) {
	Component[] comp = container.getComponents();
	int num = comp.length;

	for (int i = 0; i < num; i++) {
	    // Only AbstractButton subclasses are changed. Radio buttons that share a ButtonGroup may
	    // end up with just one of them selected.
	    if (comp[i] instanceof AbstractButton) {
		((AbstractButton) comp[i]).setSelected(selected);
	    }

	    if (comp[i] instanceof Container) {
		setSelected((Container) comp[i], selected);
	    }
	}
    }

    public static void showErrorMessage(Component parent, String errorMessage, String errorTitle) {
	JOptionPane.showMessageDialog(parent, errorMessage, errorTitle,
            JOptionPane.ERROR_MESSAGE);
    }

    public static Container findContainer(Container c, Class type) {
	// The search starts at the parent, so c itself is never returned even if it matches; null
	// means no ancestor is of that type.
	Container p = c.getParent();

	while (p != null) {
	    if (type.isInstance(p))
		return p;
	    else
		p = p.getParent();
	}

	return null;
    }

    public static Container findTopLevelContainer(Component c) {
	// Climbs until it reaches a container that has no parent; c must have a parent. A component
	// whose parent is already at the top gets that parent back.
	Container p = c.getParent();

	while (p.getParent() != null) {
	    p = p.getParent();
	}

	return p;
    }

    @SuppressWarnings("cast")
    public static ButtonGroup groupButtons(AbstractButton... buttons) {
	ButtonGroup buttonGroup = new ButtonGroup();

	for (AbstractButton comp : buttons) {
	    // The group makes the buttons mutually exclusive; it does not lay them out or add them to
	    // any container.
	    buttonGroup.add(comp);
	}

	return buttonGroup;
    }

    @SuppressWarnings("cast")
    public static void addActionListener(ActionListener l, AbstractButton... buttons) {
	for (AbstractButton button : buttons) {
	    button.addActionListener(l);
	}
    }

    @SuppressWarnings("cast")
    public static void addActionListener(ActionListener l, JComboBox... comboBoxes) {
	for (JComboBox box : comboBoxes) {
	    box.addActionListener(l);
	}
    }

    @SuppressWarnings("cast")
    public static void addActionListener(ActionListener l, JTextField... textFields) {
    for (JTextField textField : textFields) {
        textField.addActionListener(l);
    }
}

    @SuppressWarnings("cast")
    public static void addFocusListener(FocusListener l, Component... components) {
	for (Component component : components) {
	    component.addFocusListener(l);
	}
    }

    /**
     * Equal minimum, maximum and preferred sizes pin the component in layouts such as BoxLayout
     * that honour these bounds. Returning the component lets boxy wrap the call inline.
     */
    public static Component setSize(Dimension size, Component component) {
	component.setMinimumSize(size);
	component.setMaximumSize(size);
	component.setPreferredSize(size);

	return component;
    }

    @SuppressWarnings("cast")
    public static void setSize(Dimension size, Component... components) {
	for (Component component : components) {
	    setSize(size, component);
	}
    }

    @SuppressWarnings("cast")
    public static Box boxx(Component... components) {
	Box b = Box.createHorizontalBox();

	for (Component component : components) {
        b.add(component);
    }

	return b;
    }

    @SuppressWarnings("cast")
    public static Box boxx(int startStrut, int midStrut, Component... components) {
        Box boxHor = Box.createHorizontalBox();
        // pos only separates the first component from the rest; after the first strut it stays at
        // 1.
        int pos = 0;

        for (Component component : components) {
            boxHor.add(component);

            // With components A, B, C and struts 5 and 10, the box first holds A, 5, B, 10, C, 10.
            if (pos == 0) {
                boxHor.add(Box.createHorizontalStrut(startStrut));
                pos++;
            } else {
                boxHor.add(Box.createHorizontalStrut(midStrut));
            }
        }

        // drop the strut after the last component
        if (boxHor.getComponentCount() > 0) {
            // This removes the trailing 10, leaving A, 5, B, 10, C. With a single component, its
            // start strut is removed and only the component remains.
            boxHor.remove(boxHor.getComponentCount()-1);
        }

        return boxHor;
    }

    @SuppressWarnings("cast")
    public static Box boxy(Component... components) {
        Box b = Box.createVerticalBox();

        for (Component component : components) {
            // Null entries are skipped, so callers can pass null for rows they leave out.
            if (component != null) {
                b.add(component);
            }
        }

        return b;
    }

    @SuppressWarnings("cast")
    public static Box boxy(Dimension size, Component... components) {
        Box b = Box.createVerticalBox();

        for (Component component : components) {
            if (component != null) {
                // Each component is pinned to the same size before it is stacked.
                b.add(setSize(size, component));
            }
        }

        return b;
    }

    public static JPanel panel(Component intoPanel) {
        // A new JPanel uses FlowLayout, so the component keeps its preferred size and is centred
        // rather than stretched.
        JPanel panel = new JPanel();
        panel.add(intoPanel);

        return panel;
    }
}
