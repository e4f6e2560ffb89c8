/*
 * Paints a vertical gauge for a Tracker component: a sunken track with the part below the current
 * value filled in the component's background colour, plus optional tick marks and labels to its
 * right. installUI attaches one Handler to the component's focus, resize and model change events.
 * calculateGeometry lays out nested rectangles in a fixed order: the focus area inside the
 * component insets, the content area inside the focus insets, then the track, tick and label
 * strips from left to right. Sizing and painting read these cached rectangles and rebuild them
 * when the insets change, and yPositionForValue maps values to pixel rows for the fill, the ticks
 * and the labels.
 */
package com.telnerix.lib.gui.laf;

import com.telnerix.lib.gui.components.Tracker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

public class TrackerUI extends ComponentUI
{
    /**
     * Width of the tick strip in pixels; major ticks span it minus 2, minor ticks about half of
     * it.
     */
    private static final int iTickLength = 8;
    /**
     * Vertical gap kept above and below the track inside the content area.
     */
    private static final int iTrackBuffer = 8;
    /**
     * Width of the track in pixels, and the starting width of the strip that is centred in the
     * content area.
     */
    private static final int iTrackWidth = 10;

    private static final Color shadowColor = Color.GRAY;
    private static final Color highlightColor = Color.WHITE;

    /**
     * Fixed margin between the component insets and the content area.
     */
    private static final Insets focusInsets = new Insets (2, 2, 2, 2);

    /**
     * Insets seen at the last layout; size queries and paint compare against them to decide
     * whether the geometry must be rebuilt.
     */
    private Insets insetCache = null;
    private Handler handler = null;

    /**
     * Layout rectangles in component coordinates, filled by calculateGeometry and read by the
     * sizing and paint methods.
     */
    private Rectangle rectContent = new Rectangle ();
    private Rectangle rectFocus = new Rectangle ();
    private Rectangle rectLabel = new Rectangle ();
    private Rectangle rectTick = new Rectangle ();
    private Rectangle rectTrack = new Rectangle ();

    private Tracker tracker = null;

    /**
     * Instances come only from createUI, which returns a new UI on each call, so each UI holds its
     * own tracker reference and geometry.
     */
    private TrackerUI ()
    {
    }

    public static TrackerUI createUI ()
    {
        return new TrackerUI ();
    }

    /**
     * Must run before any sizing or painting, because those methods use the tracker and insetCache
     * that are set here.
     */
    public void installUI (JComponent c)
    {
        tracker = (Tracker) c;

        if (handler == null)
            handler = new Handler ();

        tracker.addFocusListener (handler);
        tracker.addComponentListener (handler);
        tracker.getModel ().addChangeListener (handler);
        insetCache = tracker.getInsets ();

        calculateGeometry ();
    }

    public void uninstallUI (JComponent c)
    {
        if (tracker != null)
        {
            // Listeners are removed before the tracker reference is cleared, since removing them
            // needs the tracker and its model.
            tracker.removeFocusListener (handler);
            tracker.removeComponentListener (handler);
            tracker.getModel ().removeChangeListener (handler);
        }

        handler = null;
        insetCache = null;
        rectFocus = null;
        rectContent = null;
        rectLabel = null;
        rectTick = null;
        rectTrack = null;
        tracker = null;
    }

    /**
     * Width is both inset pairs plus the track, tick and label strip widths, and height is fixed
     * at 200. For example, zero insets, focus insets 2+2, track 10, ticks 8 and 20-pixel labels
     * give a width of 42.
     */
    public Dimension getPreferredSize (JComponent c)
    {
        recalculateIfInsetsChanged ();
        Dimension dim = new Dimension (iTrackWidth, 200);

        dim.width = insetCache.left + insetCache.right;
        dim.width += focusInsets.left + focusInsets.right;
        dim.width += rectTrack.width + rectTick.width + rectLabel.width;
        return dim;
    }

    /**
     * Same width as the preferred size, with a fixed height of 36.
     */
    public Dimension getMinimumSize (JComponent c)
    {
        recalculateIfInsetsChanged ();
        Dimension dim = new Dimension (iTrackWidth, 36);

        dim.width = insetCache.left + insetCache.right;
        dim.width += focusInsets.left + focusInsets.right;
        dim.width += rectTrack.width + rectTick.width + rectLabel.width;
        return dim;
    }

    public Dimension getMaximumSize (JComponent c)
    {
        // Same width as the preferred size, with the height set to Short.MAX_VALUE so the
        // component can stretch vertically.
        Dimension dim = getPreferredSize (c);
        dim.height = Short.MAX_VALUE;
        return dim;
    }

    /**
     * The order matters, because each step reads the rectangle computed by the step before it.
     */
    public void calculateGeometry ()
    {
        calculateFocusRect ();
        calculateContentRect ();
        calculateTrackRect ();
        calculateTickRect ();
        calculateLabelRect ();
    }

    private void calculateFocusRect ()
    {
        rectFocus.x = insetCache.left;
        rectFocus.y = insetCache.top;
        rectFocus.width = tracker.getWidth () - (insetCache.left + insetCache.right);
        rectFocus.height = tracker.getHeight () - (insetCache.top + insetCache.bottom);
    }

    private void calculateContentRect ()
    {
        rectContent.x = rectFocus.x + focusInsets.left;
        rectContent.y = rectFocus.y + focusInsets.top;
        rectContent.width = rectFocus.width - (focusInsets.left + focusInsets.right);
        rectContent.height = rectFocus.height - (focusInsets.top + focusInsets.bottom);
    }

    /**
     * Centres a strip made of the track, the ticks and the widest label horizontally in the
     * content area, with the track at its left edge. For example, content x 2 and width 100 with
     * ticks and a 20-pixel label give a 38-pixel strip, so the track x is 2 + (100 - 38 - 1) / 2 =
     * 32.
     */
    private void calculateTrackRect ()
    {
        int tracks = iTrackWidth;

        if (tracker.getPaintTicks ())
            tracks += iTickLength;

        if (tracker.getPaintLabels ())
            tracks += getWidthOfWidestLabel ();

        rectTrack.x = rectContent.x + (rectContent.width - tracks - 1) / 2;
        rectTrack.y = rectContent.y + iTrackBuffer;
        rectTrack.width = iTrackWidth;
        rectTrack.height = rectContent.height - (iTrackBuffer * 2);
    }

    private void calculateTickRect ()
    {
        rectTick.x = rectTrack.x + rectTrack.width;
        rectTick.width = iTickLength;
        rectTick.y = rectTrack.y;
        rectTick.height = rectTrack.height;

        // Without ticks the strip shrinks to zero width and moves one pixel left, onto the track's
        // last column, so the label strip starts there.
        if (! tracker.getPaintTicks ())
        {
            rectTick.x--;
            rectTick.width = 0;
        }
    }

    private void calculateLabelRect ()
    {
        if (tracker.getPaintLabels ())
        {
            rectLabel.x = rectTick.x + rectTick.width;
            rectLabel.width = getWidthOfWidestLabel ();
            // The label strip reaches iTrackBuffer beyond the track at the top and bottom, giving
            // labels centred on the end values room to draw.
            rectLabel.y = rectTick.y - iTrackBuffer;
            rectLabel.height = rectTick.height + (iTrackBuffer * 2);
        }
        else
        {
            rectLabel.x = rectTick.x + rectTick.width;
            rectLabel.y = rectTick.y;
            rectLabel.width = 0;
            rectLabel.height = rectTick.height;
        }
    }

    /**
     * Each value in the label table is cast to Component and measured by its preferred width; the
     * result is 0 when there is no table.
     */
    private int getWidthOfWidestLabel ()
    {
        int width = 0;
        Dictionary table = tracker.getLabelTable ();

        if (table != null)
        {
            Enumeration keys = table.keys ();

            while (keys.hasMoreElements ())
            {
                Component label = (Component) table.get (keys.nextElement ());
                Dimension pref = label.getPreferredSize ();
                width = Math.max (pref.width, width);
            }
        }

        return width;
    }

    public void paint (Graphics g, JComponent c)
    {
        // If the clip misses the track while the track is to be drawn, the geometry is rebuilt
        // first. Each part is then painted only when it is enabled and the clip touches its
        // rectangle.
        recalculateIfInsetsChanged ();
        Rectangle clip = g.getClipBounds ();
        if (! clip.intersects (rectTrack) && tracker.getPaintTrack ())
            calculateGeometry ();

        if (tracker.getPaintTrack () && clip.intersects (rectTrack))
            paintTrack (g);

        if (tracker.getPaintTicks () && clip.intersects (rectTick))
            paintTicks (g);

        if (tracker.getPaintLabels () && clip.intersects (rectLabel))
            paintLabels (g);
    }

    private void recalculateIfInsetsChanged ()
    {
        Insets newInsets = tracker.getInsets ();

        // Insets compares by value, so a new but equal Insets object does not trigger a new
        // layout.
        if (!newInsets.equals (insetCache))
        {
            insetCache = newInsets;
            calculateGeometry ();
        }
    }

    private void paintTrack (Graphics g)
    {
        g.translate (rectTrack.x, rectTrack.y);

        // After the translate, coordinates are relative to the track's top-left corner; trackLeft
        // is 0 because the track rectangle is exactly iTrackWidth wide.
        int trackLeft = rectTrack.width - (iTrackWidth);
        int trackTop = 0;
        int trackRight = rectTrack.width - 1;
        int trackBottom = rectTrack.height - 1;

        g.setColor (shadowColor);

        // An outer shadow rectangle, a white bottom and right edge, and an inner shadow top and
        // left edge together give the track a sunken look.
        g.drawRect (trackLeft, trackTop, (trackRight - trackLeft - 1), (trackBottom - trackTop - 1));

        g.setColor (highlightColor);

        g.drawLine (trackLeft + 1, trackBottom, trackRight, trackBottom);
        g.drawLine (trackRight, trackTop + 1, trackRight, trackBottom);

        g.setColor (shadowColor);

        g.drawLine (trackLeft + 1, trackTop + 1, trackRight - 2, trackTop + 1);
        g.drawLine (trackLeft + 1, trackTop + 1, trackLeft + 1, trackBottom - 2);

        trackLeft++;
        // The fill starts at the value's pixel row, converted back to track-relative coordinates,
        // and runs down to the inner bottom edge.
        trackTop = yPositionForValue (tracker.getValue ()) - rectTrack.y;
        trackRight = trackRight - 2;
        trackBottom = trackBottom - 2;

        g.setColor (tracker.getBackground ());
        g.fillRect (trackLeft, trackTop, (trackRight - trackLeft + 1), (trackBottom - trackTop + 1));

        g.translate (-rectTrack.x, -rectTrack.y);
    }

    private void paintTicks (Graphics g)
    {
        g.setColor (Color.black);
        // Only x is translated, because the tick rows from yPositionForValue are already in
        // component coordinates.
        g.translate (rectTick.x, 0);

        // Minor ticks are drawn first, so longer major ticks at the same row are drawn over them.
        int[] minorTicks = tracker.getMinorTicks ();

        if (minorTicks != null)
            for (int tick : minorTicks)
            {
                int value = yPositionForValue (tick);
                paintMinorTick (g, rectTick, value);
            }

        int[] majorTicks = tracker.getMajorTicks ();

        if (majorTicks != null)
            for (int tick : majorTicks)
            {
                int value = yPositionForValue (tick);
                paintMajorTick (g, rectTick, value);
            }

        g.translate (-rectTick.x, 0);
    }

    private void paintMinorTick (Graphics g, Rectangle tickBounds, int value)
    {
        // With the 8-pixel tick strip, a minor tick spans columns 0 to 3 and a major tick spans
        // columns 0 to 6.
        g.drawLine (0, value, (tickBounds.width / 2) - 1, value);
    }

    private void paintMajorTick (Graphics g, Rectangle tickBounds, int value)
    {
        g.drawLine (0, value, tickBounds.width - 2, value);
    }

    private void paintLabels (Graphics g)
    {
        Dictionary labelTable = tracker.getLabelTable ();

        if (labelTable != null)
        {
            Enumeration e = labelTable.keys ();
            int sliderMin = tracker.getMinimum ();
            int sliderMax = tracker.getMaximum ();

            while (e.hasMoreElements ())
            {
                // Keys are cast to Integer, and labels whose values fall outside the tracker's
                // minimum and maximum are skipped.
                Integer value = (Integer) e.nextElement ();
                int iValue = value.intValue ();

                if (iValue >= sliderMin && iValue <= sliderMax)
                {
                    Component label = (Component) labelTable.get (value);
                    g.translate (rectLabel.x, 0);
                    paintLabel (g, value, label);
                    g.translate (-rectLabel.x, 0);
                }
            }
        }
    }

    private void paintLabel (Graphics g, int value, Component label)
    {
        // The label is centred vertically on its value's row by subtracting half its preferred
        // height. label.paint draws from the current graphics origin, so the translations are what
        // place it, and it draws only within the label's size, which is set to its preferred one.
        label.setSize (label.getPreferredSize ());
        int off = yPositionForValue (value) - (label.getPreferredSize ()).height / 2;
        g.translate (0, off);
        label.paint (g);
        g.translate (0, -off);
    }

    /**
     * Maps a value to a row in component coordinates, with max at the top and min at the bottom.
     * For example, min 0, max 100, track y 10 and height 200 give 2 pixels per value, so 25 maps
     * to 10 + round(2 * 75) = 160; results are clamped to rows 10 through 209.
     */
    private int yPositionForValue (int value)
    {
        int min = tracker.getMinimum ();
        int max = tracker.getMaximum ();
        double vertMax = rectTrack.height;
        double valueRange = (double) max - (double) min;
        double pixelsPerValue = vertMax / valueRange;

        int bottomValue = rectTrack.y + rectTrack.height - 1;
        int topValue = (int) (rectTrack.y + Math.round (pixelsPerValue * ((double) max - (double) value)));
        return Math.min (bottomValue, Math.max (rectTrack.y, topValue));
    }

    /**
     * One listener object for the tracker's model, component and focus events. Value and focus
     * changes only repaint, while a resize also rebuilds the layout because every rectangle
     * depends on the component's size.
     */
    private class Handler implements ChangeListener, ComponentListener, FocusListener
    {
        public void stateChanged (ChangeEvent e)
        {
            tracker.repaint ();
        }

        public void componentHidden (ComponentEvent e)
        {
        }

        public void componentMoved (ComponentEvent e)
        {
        }

        public void componentResized (ComponentEvent e)
        {
            calculateGeometry ();
            tracker.repaint ();
        }

        public void componentShown (ComponentEvent e)
        {
        }

        public void focusGained (FocusEvent e)
        {
            tracker.repaint ();
        }

        public void focusLost (FocusEvent e)
        {
            tracker.repaint ();
        }
    }
}
