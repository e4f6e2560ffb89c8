/*
 * A tabbed pane where each tab header is a panel with a title label and a small painted close
 * button; clicking the button finds the tab by its header panel and removes it. Both remove
 * overloads end in remove(Component), which closes the removed component when it is Closeable and
 * discards any IOException. getTitleAt drops the last ':' and the text after it, while the header
 * label shows the full title.
 */
package com.telnerix.lib.gui.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Closeable;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicButtonUI;

public class XTabbedPane extends JTabbedPane {
	@Override
	public void addTab( String title, Component component) {
		super.addTab( title, component);
		// The new tab is selected first so getSelectedIndex gives its index for installing the
		// header.
		setSelectedComponent( component);
		setTabComponentAt( getSelectedIndex(), xtab( title));
	}

	@Override
	public String getTitleAt( int index) {
		String ta = super.getTitleAt( index);
		// Example: "Data:3" gives "Data", "a:b:c" gives "a:b", and a title with no colon comes
		// back whole.
		int pos = ta.lastIndexOf( ":");
		return pos == -1 ? ta : ta.substring( 0, pos);
	}

	@Override
	public void setTitleAt( int index, String title) {
		super.setTitleAt( index, title);
		// The header label is separate from the stored title, so the header is rebuilt to show the
		// new text.
		setTabComponentAt( index, xtab( title));
	}

	private Component xtab( String title) {
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0));

		panel.setOpaque( false);

		JLabel label = new JLabel( title);

		label.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 5));
		panel.add( label);
		// The button keeps the header panel rather than an index, because indexOfTabComponent
		// still finds the right tab after other tabs are removed.
		panel.add( new XButton( this, panel));
		panel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 0, 0));

		return panel;
	}

	public void remove( Component component) {
		super.remove( component);

		// An IOException from close is discarded, so the tab is removed either way.
		if( component instanceof Closeable) try {
			( ( Closeable)component).close();
		} catch( IOException e) {}
	}

	/** Removes the tab at the given index, closing its component if it is
	 * Closeable.
	 * @param index index of the tab to remove */
	public void remove( int index) {
		// Goes through remove(Component) so a Closeable component is closed here too.
		remove( getComponentAt( index));
	}

	private class XButton extends JButton implements MouseListener {
		private final int	iButtonSize	= 17;
		private final Component tabComponent;
		private final JTabbedPane jtp;

		public XButton( JTabbedPane jtp, Component tabComponent) {
			this.jtp = jtp;
			this.tabComponent = tabComponent;

			setPreferredSize( new Dimension( iButtonSize, iButtonSize));
			setToolTipText( "Close This Tab");
			//Make the button look the same for all Laf's
			setUI( new BasicButtonUI());
			//Make it transparent
			setContentAreaFilled( false);
			//No need to be focusable
			setFocusable( false);
			setBorder( BorderFactory.createEtchedBorder());
			// The etched border stays hidden until the mouse enters; mouseEntered and mouseExited
			// switch it on and off.
			setBorderPainted( false);
			//Rollover effect: the button listens to its own mouse events
			addMouseListener( this);
			// Rollover makes getModel().isRollover() true under the mouse, which paintComponent
			// draws in red.
			setRolloverEnabled( true);
		}

		//we don't want to update UI for this button
		public void updateUI() {}

		//paint the cross
		protected void paintComponent( Graphics g) {
			super.paintComponent( g);

			Graphics2D g2d = ( Graphics2D)g;

			// The old stroke is saved so it can be put back after the 2-pixel cross is drawn.
			Stroke s = g2d.getStroke();

			g2d.setStroke( new BasicStroke( 2));
			g.setColor( Color.BLACK);

			if( getModel().isRollover()) g.setColor( Color.RED);

			int inset = 5;

			// Two diagonals inset 5 pixels; on a 17-pixel button they run from (5,5) to (11,11)
			// and from (11,5) to (5,11).
			g.drawLine( inset, inset, getWidth() - inset - 1, getHeight() - inset - 1);
			g.drawLine( getWidth() - inset - 1, inset, inset, getHeight() - inset - 1);

			g2d.setStroke( s);
		}

		public void mouseClicked( MouseEvent e) {
			// The index is looked up at click time; -1 means the tab is already gone, so nothing
			// is removed. jtp is the owning XTabbedPane, so remove(int) reaches its override and
			// closes a Closeable component.
			int i = jtp.indexOfTabComponent( tabComponent);

			if( i != -1) jtp.remove( i);
		}

		public void mousePressed( MouseEvent e) {}
		public void mouseReleased( MouseEvent e) {}
		public void mouseEntered( MouseEvent e) {
			// The button listens to its own mouse events, so the source is this button.
			Component component = e.getComponent();

			if( component instanceof AbstractButton) ( ( AbstractButton)component).setBorderPainted( true);
		}

		public void mouseExited( MouseEvent e) {
			Component component = e.getComponent();

			if( component instanceof AbstractButton) ( ( AbstractButton)component).setBorderPainted( false);
		}
	}
}
