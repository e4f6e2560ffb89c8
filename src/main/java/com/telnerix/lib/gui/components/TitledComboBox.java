/*
 * A combo box whose every constructor installs a TitledComboBoxRenderer carrying the given title.
 * setTitle changes the title on that same renderer and repaints so the new title shows.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.laf.TitledComboBoxRenderer;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class TitledComboBox extends JComboBox {
	private final TitledComboBoxRenderer	renderer;

	public TitledComboBox( String title) {
		super();

		setRenderer( renderer = new TitledComboBoxRenderer( title));
	}

	public TitledComboBox( String title, ComboBoxModel dataModel) {
		super( dataModel);

		setRenderer( renderer = new TitledComboBoxRenderer( title));
	}

	public TitledComboBox( String title, Object[] listData) {
		super( listData);

		setRenderer( renderer = new TitledComboBoxRenderer( title));
	}

	public TitledComboBox( String title, Vector<?> listData) {
		super( listData);

		setRenderer( renderer = new TitledComboBoxRenderer( title));
	}

	public void setTitle( String title) {
		renderer.setTitle( title);
		repaint();
	}
}
