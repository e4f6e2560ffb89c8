/*
 * A transparent, layout-free panel that paints outlined and filled rectangles over a frame.
 * Rectangles come from three parallel vectors set with drawRectangles or from one rectangle set
 * with drawRectangle, and paint clears both sources after drawing them. A shape therefore shows
 * only until the next repaint, and every mouse event inside the frame triggers one. With no mouse
 * listeners and the default cursor, the pane reports no points as inside, so it takes no mouse
 * input.
 */
package com.telnerix.lib.gui.components;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class GlassPane extends JPanel 
                                implements AWTEventListener{
	
	private final JFrame frame;

	/**
	 * Index i of each color vector belongs to rectangle i, and the color vectors must be at least
	 * as long as this one. A null vector or a null entry skips that outline or fill.
	 */
	private Vector<Rectangle> rectangles = new Vector<Rectangle>();
	private Vector<Color> sidesColors = new Vector<Color>();
	private Vector<Color> fillColors = new Vector<Color>();

	private Rectangle rectangle = null;
	private Color sidesColor = null;
	private Color fillColor = null;

	public GlassPane(final JFrame frame) {
		super(null);

		this.frame = frame;
		
		setOpaque(false);
	}
	/**
	 * Shows the pane and sets the single rectangle for the next paint.
	 */
	public void drawRectangle(final Rectangle rectangle, final Color sidesColor, final Color fillColor) {
		setVisible(true);
		this.rectangle = rectangle;
		this.sidesColor = sidesColor;
		this.fillColor = fillColor;
		repaint();
	}
	/**
	 * The vectors are stored as given and are replaced after one paint.
	 */
	public void drawRectangles(final Vector<Rectangle> rectangles, final Vector<Color> sidesColors, final Vector<Color> fillColors) {
		setVisible(true);
		this.rectangles = rectangles;
		this.sidesColors = sidesColors;
		this.fillColors = fillColors;
		repaint();
	}
	/**
	 * Only the vectors are cleared; the single rectangle stays until the next paint.
	 */
	public void resetGlassPane() {
		this.rectangles = new Vector<Rectangle>();
		this.sidesColors = new Vector<Color>();
		this.fillColors = new Vector<Color>();
		repaint();
		setVisible(false);
	}
	@Override
	public void paint(final Graphics graphics) {		
		final Graphics2D g2 = (Graphics2D)graphics;
		for (int i = 0; i < rectangles.size(); i++) {
			if (sidesColors != null && sidesColors.get(i) != null) {
				g2.setPaint(sidesColors.get(i));
				g2.draw(rectangles.get(i));
			}
			if (fillColors != null && fillColors.get(i) != null) {
				g2.setPaint(fillColors.get(i));
				g2.fill(rectangles.get(i));
			}
		}
		// After one paint the list is gone, so a later repaint erases these shapes unless they are
		// set again.
		rectangles = new Vector<Rectangle>();
		sidesColors = new Vector<Color>();
		fillColors = new Vector<Color>();

		if (rectangle != null) {
			if (sidesColor != null) {
				g2.setPaint(sidesColor);
				g2.draw(rectangle);
			}
			if (fillColor != null) {
				g2.setPaint(fillColor);
				g2.fill(rectangle);
			}
		}
		// Replaced by an empty rectangle rather than null, which leaves nothing visible on the
		// next paint.
		rectangle = new Rectangle();
	}
	/**
	 * Ignores non-mouse events and mouse events from components outside the frame.
	 */
	@Override
	public void eventDispatched(final AWTEvent event) {
		if (event instanceof MouseEvent) {
			final MouseEvent mouseEvent = (MouseEvent)event;
			if (!SwingUtilities.isDescendingFrom(mouseEvent.getComponent(), frame))
				return;

			if (mouseEvent.getID() == MouseEvent.MOUSE_EXITED)
				if (mouseEvent.getComponent() == frame) {
				}
			
			repaint();
		}
	}
	@Override
	public boolean contains(int x, int y) {
		// Returning false here makes mouse events fall through to the components below.
		if (getMouseListeners().length == 0 && getMouseMotionListeners().length == 0
				 && getMouseWheelListeners().length == 0
				 && getCursor() == Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR))
			return false;
		else
			return super.contains(x, y);
	}
}
