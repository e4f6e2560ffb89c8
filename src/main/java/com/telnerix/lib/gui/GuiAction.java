/*
 * Base for Swing actions that fills the standard Action properties from its constructor arguments.
 * It also offers static helpers that build accelerator key strokes for common modifier
 * combinations. Subclasses supply actionPerformed.
 */
package com.telnerix.lib.gui;

import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class GuiAction extends AbstractAction {

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public GuiAction(String name, String shortDescription, String longDescription, Icon icon, KeyStroke keyStroke, int mnemonicKey) {
	super();

	putValue(NAME, name);
	putValue(SHORT_DESCRIPTION, shortDescription);
	putValue(LONG_DESCRIPTION, longDescription);
	putValue(SMALL_ICON, icon);
	putValue(ACCELERATOR_KEY, keyStroke);
	// The key code is boxed because action properties are stored as objects, and Swing buttons
	// read MNEMONIC_KEY as an Integer, such as KeyEvent.VK_F.
	putValue(MNEMONIC_KEY, new Integer(mnemonicKey));
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static KeyStroke getAltKeyStroke(int keyEvent) {
	// Uses the extended DOWN_MASK modifiers: getAltKeyStroke(KeyEvent.VK_X) gives the stroke for
	// Alt+X.
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.ALT_DOWN_MASK);
    }

    public static KeyStroke getCtrlKeyStroke(int keyEvent) {
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.CTRL_DOWN_MASK);
    }

    public static KeyStroke getShiftKeyStroke(int keyEvent) {
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.SHIFT_DOWN_MASK);
    }

    public static KeyStroke getCtrlAltKeyStroke(int keyEvent) {
	// The masks are ORed together, so their order does not matter: this equals a stroke built from
	// CTRL_DOWN_MASK | ALT_DOWN_MASK.
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
    }

    public static KeyStroke getCtrlShiftKeyStroke(int keyEvent) {
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
    }
    
    public static KeyStroke getCtrlAltShiftKeyStroke(int keyEvent) {
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
    }

    public static KeyStroke getAltShiftKeyStroke(int keyEvent) {
	return KeyStroke.getKeyStroke(keyEvent, InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
    }

    public static KeyStroke getKeyStroke(int keyEvent) {
	// A modifier value of 0 means the bare key, with no modifier held.
	return KeyStroke.getKeyStroke(keyEvent, 0);
    }
}
