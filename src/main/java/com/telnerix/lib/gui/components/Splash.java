/*
 * An undecorated, always-on-top 500 by 322 dialog centred on screen, showing an image with labels
 * for a message, version, license key and licensee drawn over it. Only the message label can
 * change after construction, through setMessage.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.WindowBounds;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class Splash extends JDialog {
	private final JLabel	jlMessage;

	public Splash( Image image, String message, String version, String licensee, String licenseKey) {
		super();

		// A null licensee or license key is shown as "N/A".
		licensee = ( licensee == null ? "N/A" : licensee);
		licenseKey = ( licenseKey == null ? "N/A" : licenseKey);

		JLabel jlImage = new JLabel( new ImageIcon( image));

		jlImage.setBounds( 0, 0, 500, 322);
		getContentPane().add( jlImage);

		jlMessage = new JLabel( message, JLabel.CENTER);

		jlMessage.setBounds( 20, 227, 460, 30);
		jlMessage.setForeground( Color.WHITE);
		getContentPane().add( jlMessage);

		JLabel jlVersion = new JLabel( "Version: " + version);

		jlVersion.setBounds( 20, 70, 200, 15);
		jlVersion.setForeground( Color.WHITE);
		getContentPane().add( jlVersion);

		JLabel jlKey = new JLabel( "License key:");

		jlKey.setBounds( 20, 135, 200, 15);
		jlKey.setForeground( Color.WHITE);
		getContentPane().add( jlKey);

		JLabel jlLicenseKey = new JLabel( licenseKey);

		jlLicenseKey.setBounds( 20, 150, 200, 15);
		jlLicenseKey.setForeground( Color.LIGHT_GRAY);
		getContentPane().add( jlLicenseKey);

		JLabel jlTo = new JLabel( "Licensed to:");

		jlTo.setBounds( 20, 175, 200, 15);
		jlTo.setForeground( Color.WHITE);
		getContentPane().add( jlTo);

		JLabel jlLicensee = new JLabel( licensee);

		jlLicensee.setBounds( 20, 190, 200, 15);
		jlLicensee.setForeground( Color.LIGHT_GRAY);
		getContentPane().add( jlLicensee);

		// The content pane keeps the JDialog default BorderLayout, where each add without
		// constraints takes the center slot; this empty label, added last, becomes the only
		// component the layout positions, so the labels above keep their explicit bounds.
		JLabel jlBottom = new JLabel();

		getContentPane().add( jlBottom);

		// Lower z-order indexes paint on top, so the image at index 5 lies under the text labels
		// at 0 to 4.
		getContentPane().setComponentZOrder( jlImage, 5);
		getContentPane().setComponentZOrder( jlMessage, 4);
		getContentPane().setComponentZOrder( jlKey, 3);
		getContentPane().setComponentZOrder( jlLicenseKey, 2);
		getContentPane().setComponentZOrder( jlTo, 1);
		getContentPane().setComponentZOrder( jlLicensee, 0);

		setUndecorated( true);
		setAlwaysOnTop( true);
		// The window size matches the bounds given to the image label.
		WindowBounds.setBoundsScreenCenter( this, 500, 322);
	}

	public void setMessage( String message) {
		jlMessage.setText( message);
	}
}
