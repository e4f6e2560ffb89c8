/*
 * An action that carries the name, descriptions, icon, accelerator and mnemonic set up by
 * GuiAction, but does nothing when it fires.
 */
package com.telnerix.lib.gui;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class EmptyAction extends GuiAction {

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public EmptyAction(String name, String shortDescription, String longDescription, Icon icon, KeyStroke keyStroke,
        int mnemonic) {
        // All six values go into the action's property table; this class keeps no state of its
        // own.
        super(name, shortDescription, longDescription, icon, keyStroke, mnemonic);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent event) {
    }
}
