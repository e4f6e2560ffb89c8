/*
 * Flashes a status message on a button or text field for two seconds, in darker green for
 * CONFIRMED or darker red for ERROR, then puts the component back. Each call starts its own
 * thread, which sleeps while the message shows, so the caller returns at once. The button variant
 * also disables the button for the duration. The text field variant writes back the text it found.
 */
package com.telnerix.lib.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Perform some simple animating of Swing components
 *  
 */
@SuppressWarnings("nls")
public class ComponentAnimator {
    /**
     * A status that can be sent to a visual animator
     */
    public enum ActionStatus {
	/**
	 * An equality check picks the colour, so any other value, including null, leaves the
	 * foreground colour as it was.
	 */
	CONFIRMED, ERROR
    }

    /**
     * Briefly show a status text in a status colour on a button to indicate
     * an action has been performed on it, then restore the normal text
     */
    public static void confirmButtonAction(final JButton relatedButton, final ActionStatus actionStatus,
	    final String animationText, final String btnNormalText) {
	new Thread(new Runnable() {
	    public void run() {
		try {
		    Dimension buttonSize = relatedButton.getSize();
		    // Disabling keeps the button from being pressed again until its normal text is back.
		    relatedButton.setEnabled(false);
		    relatedButton.setText(animationText);
		    relatedButton.setSize(buttonSize);

		    if (actionStatus == ActionStatus.CONFIRMED) {
			relatedButton.setForeground(Color.green.darker());
		    } else if (actionStatus == ActionStatus.ERROR) {
			relatedButton.setForeground(Color.red.darker());
		    }

		    Thread.sleep(2000);

		    relatedButton.setText(btnNormalText);
		    // The foreground becomes black, not whatever colour the button had before the call.
		    relatedButton.setForeground(Color.BLACK);
		    relatedButton.setEnabled(true);
		} catch (Exception e) {
		    // If the sleep is interrupted, the button still gets its normal text, black foreground
		    // and enabled state back.
		    relatedButton.setText(btnNormalText);
		    relatedButton.setForeground(Color.BLACK);
		    relatedButton.setEnabled(true);
		}
	    }
	}).start();
    }

    /**
     * Briefly show a status text in a status colour in a textfield to
     * indicate an action has been performed on it, then restore its text
     */
    public static void confirmTextFieldAction(final JTextField relatedTextField,
	    final ActionStatus actionStatus, final String animationText) {
	new Thread(new Runnable() {
	    public void run() {
		try {
		    Dimension textFieldSize = relatedTextField.getSize();
		    // The text is read before it is overwritten so it can be written back after the pause.
		    final String textFieldText = relatedTextField.getText();
		    relatedTextField.setText(animationText);
		    relatedTextField.setSize(textFieldSize);

		    if (actionStatus == ActionStatus.CONFIRMED) {
			relatedTextField.setForeground(Color.green.darker());
		    } else if (actionStatus == ActionStatus.ERROR) {
			relatedTextField.setForeground(Color.red.darker());
		    }

		    Thread.sleep(2000);

		    relatedTextField.setText(textFieldText);
		    relatedTextField.setForeground(Color.BLACK);
		    // The field ends up enabled even if it was disabled before the call.
		    relatedTextField.setEnabled(true);
		} catch (Exception e) {
		}
	    }
	}).start();
    }
}
