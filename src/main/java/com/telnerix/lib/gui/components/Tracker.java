/*
 * A slider-like component holding an int value in a DefaultBoundedRangeModel with extent 0, plus
 * flags and arrays that tell TrackerUI whether and where to draw the track, ticks and labels.
 * Model changes reach the component through the inner ModelListener, which refires them as one
 * shared ChangeEvent to every ChangeListener in the component's listenerList. Painting and
 * geometry belong to the TrackerUI delegate made in updateUI. The setters here only store their
 * values and neither repaint nor recompute geometry themselves.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.laf.TrackerUI;

import java.util.Dictionary;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Tracker extends JComponent {
	// Instance Variables

	/** This is a modified version of JSlider. This class uses the TrackerUI
	 * user interface class for looks and feels that are different from the
	 * natural object's. */

	// ..........................................................................
	// ..........................................................................
	private static final String uiClassID = "TrackerUI";

	/** This sets whether or not tick marks are drawn */
	private boolean paintTicks = false;

	/** This sets whether or not the track is drawn */
	private boolean paintTrack = true;

	/** This sets whether or not track labels are drawn */
	private boolean paintLabels = false;

	/** The data model that handles the numeric maximum, minimum and current
	 * value. */
	private BoundedRangeModel trackerModel = null;

	/** The table of labels for this tracker, used if the labels are to be
	 * painted. */
	private Dictionary labelTable = null;

	/** This is the UI delegate object that handles the tracker's look and
	 * feel. */
	private TrackerUI ui = null;

	/** This is the event notifier that is fired when the tracker's state
	 * changes. */
	private transient ChangeEvent changeEvent = null;

	/** An array containing the location of minor ticks. */
	private int[] minorTicks = null;

	/** An array containing the location of major ticks. */
	private int[] majorTicks = null;

	// ..........................................................................
	// ..........................................................................
	public Tracker( int min, int max, int value) {
		// Extent 0 lets the value reach max; DefaultBoundedRangeModel throws
		// IllegalArgumentException unless min <= value <= max, so Tracker(0, 100, 150) fails here.
		super();
		// Create a new data model
		trackerModel = new DefaultBoundedRangeModel( value, 0, min, max);

		// Register listeners upon the model
		trackerModel.addChangeListener( new ModelListener());

		// The delegate is built last, once the model and its listener exist; until then ui stays
		// null.
		updateUI();
	}

	// ..........................................................................
	// ..........................................................................
	public void updateUI() {
		// Each call builds a fresh delegate from TrackerUI.createUI and replaces the old one, as
		// happens when Swing refreshes the look and feel through updateUI.
		ui = TrackerUI.createUI();
		setUI( ui);
	}

	// ..........................................................................
	// ..........................................................................
	public void calculateGeometry() {
		// Does nothing while no delegate is installed.
		if( ui != null) ui.calculateGeometry();
	}

	// ..........................................................................
	// ..........................................................................
	public String getUIClassID() {
		// Swing's UI class key; updateUI builds the delegate directly through TrackerUI.createUI.
		return uiClassID;
	}

	// ..........................................................................
	// ..........................................................................
	public void addChangeListener( ChangeListener listener) {
		listenerList.add( ChangeListener.class, listener);
	}

	// ..........................................................................
	// ..........................................................................
	/** Notifies all listeners that have registered interest for notification on
	 * this event type. The event instance is created lazily. */
	private void fireStateChanged() {
		// listenerList stores type/listener pairs, so the loop steps by two from the last pair
		// with the type at i and the listener at i + 1; with two listeners the length is 4 and i
		// takes 2 then 0. One event is reused for every firing, since its only state is the
		// source.
		Object[] listeners = listenerList.getListenerList();
		/* Process the listeners last to first, notifying those that are
		 * interested in this event */
		for( int i = listeners.length - 2; i >= 0; i -= 2)
			if( listeners[ i] == ChangeListener.class) {
				/* Lazily create the event: */
				if( changeEvent == null) changeEvent = new ChangeEvent( this);
				( ( ChangeListener)listeners[ i + 1]).stateChanged( changeEvent);
			}
	}

	// ..........................................................................
	// ..........................................................................
	/** Returns a reference to the data model. */
	public BoundedRangeModel getModel() {
		return trackerModel;
	}

	// ..........................................................................
	// ..........................................................................
	public int getValue() {
		return getModel().getValue();
	}

	// ..........................................................................
	// ..........................................................................
	public void setValue( int value) {
		BoundedRangeModel m = getModel();
		// Compared against the stored value, which may differ from the last argument because the
		// model clamps.
		int oldValue = m.getValue();
		// Ignore repeated calls to setValue with same value.
		if( oldValue == value) return;
		// DefaultBoundedRangeModel clamps into [min, max - extent], here [min, max]: with range 0
		// to 100, setValue(150) stores 100 and fires a change only if the value moved.
		m.setValue( value);
	}

	// ..........................................................................
	// ..........................................................................
	public int getMinimum() {
		return getModel().getMinimum();
	}

	// ..........................................................................
	// ..........................................................................
	public int getMaximum() {
		return getModel().getMaximum();
	}

	// ..........................................................................
	// ..........................................................................
	public void setLabelTable( Dictionary labelTable) {
		// Stores the dictionary as given; later changes by the caller show through.
		this.labelTable = labelTable;
	}

	// ..........................................................................
	// ..........................................................................
	public Dictionary getLabelTable() {
		return labelTable;
	}

	// ..........................................................................
	// ..........................................................................
	public void setMinorTicks( int[] ticks) {
		// Stores the array as given, not copied, so the caller's later edits show through; the
		// same holds for setMajorTicks.
		this.minorTicks = ticks;
	}

	// ..........................................................................
	// ..........................................................................
	public int[] getMinorTicks() {
		return this.minorTicks;
	}

	// ..........................................................................
	// ..........................................................................
	public void setMajorTicks( int[] ticks) {
		this.majorTicks = ticks;
	}

	// ..........................................................................
	// ..........................................................................
	public int[] getMajorTicks() {
		return this.majorTicks;
	}

	// ..........................................................................
	// ..........................................................................
	public boolean getPaintTicks() {
		return this.paintTicks;
	}

	// ..........................................................................
	// ..........................................................................
	public void setPaintTicks( boolean paintTicks) {
		this.paintTicks = paintTicks;
	}

	// ..........................................................................
	// ..........................................................................
	public boolean getPaintTrack() {
		return this.paintTrack;
	}

	// ..........................................................................
	// ..........................................................................
	public void setPaintTrack( boolean paintTrack) {
		this.paintTrack = paintTrack;
	}

	// ..........................................................................
	// ..........................................................................
	public boolean getPaintLabels() {
		return this.paintLabels;
	}

	// ..........................................................................
	// ..........................................................................
	public void setPaintLabels( boolean paintLabels) {
		this.paintLabels = paintLabels;
	}

	// ..........................................................................
	// ..........................................................................
	/** Returns a string representation of this tracker. This method is intended
	 * to be used only for debugging purposes, and the content and format of
	 * the returned string may vary between implementations.
	 * @return string a string representation of this tracker */
	protected String paramString() {
		String paintTicksString = ( paintTicks ? "true" : "false");
		String paintTrackString = ( paintTrack ? "true" : "false");
		String paintLabelsString = ( paintLabels ? "true" : "false");
		return super.paramString() + ",paintLabels=" + paintLabelsString + ",paintTicks=" +
				paintTicksString + ",paintTrack=" + paintTrackString;
	}
	// Inner Classes ............................................................
	// ..........................................................................
	// ..........................................................................
	private class ModelListener implements ChangeListener {
		/**
		 * Drops the model's event and fires a new one whose source is this tracker, so listeners
		 * see the component rather than the model.
		 */
		public void stateChanged( ChangeEvent changeEvent) {
			fireStateChanged();
		}
	}
}
