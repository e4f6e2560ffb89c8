/*
 * A check box that enables a fixed set of components while it is selected and disables them while
 * it is not. It listens to its own clicks, and enabling or disabling the check box itself passes
 * the same flag to those components.
 */
package com.telnerix.lib.gui.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class ComponentEnablingCheckBox extends JCheckBox implements ActionListener {

    private final Component[] components;

    /**
     *
     * @param text a string to be displayed to the right of the checkbox
     * @param enable whether the checkbox is initially selected
     * @param components the components to enable/disable when this checkbox is clicked
     */
    public ComponentEnablingCheckBox(String text, final boolean enable, final Component... components) {
        // The components are not touched here, so they keep their current state until the first
        // click or setEnabled call.
        super(text, null, enable);
     
        this.components = components;
        this.addActionListener(this);
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        enableComponents(isSelected());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling the box enables the components even when it is unselected, because they follow
        // the flag and not the selection.
        enableComponents(enabled);
    }
    
    private void enableComponents(final boolean enable) {
        for (final Component component : components)
            component.setEnabled(enable);
    }
}
