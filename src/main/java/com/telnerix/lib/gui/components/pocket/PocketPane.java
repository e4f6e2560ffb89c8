/*
 * Lays out a centre component with a Pocket on each edge of a BorderLayout: left to WEST, right to
 * EAST, top to NORTH, bottom to SOUTH. Each edge can be replaced by passing a ready Pocket or a
 * panel list. A list is wrapped in a new Pocket with the matching orientation, and the panel
 * getters read back through the current Pocket.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A utility pane used as a wrapping component containing multiple pockets on the left, right,
 * above, and below some center content.
 */
public class PocketPane extends JComponent {

    private Component center;
    private Pocket left;
    private Pocket right;
    private Pocket top;
    private Pocket bottom;


    /**
     * All four pockets are always built; a null list yields a Pocket with no button strip rather
     * than no Pocket.
     */
    public PocketPane(Component center, Vector<PocketPanel> leftPockets, Vector<PocketPanel> rightPockets,
                      Vector<PocketPanel> topPockets, Vector<PocketPanel> bottomPockets) {
        this(center, new Pocket(leftPockets, PocketOrientation.LEFT),
                new Pocket(rightPockets, PocketOrientation.RIGHT),
                new Pocket(topPockets, PocketOrientation.TOP),
                new Pocket(bottomPockets, PocketOrientation.BOTTOM));
    }

    private PocketPane(Component center, Pocket left, Pocket right, Pocket top, Pocket bottom) {
        setLayout(new BorderLayout());
        setCenter(center);
        setLeftPocket(left);
        setRightPocket(right);
        setTopPocket(top);
        setBottomPocket(bottom);
    }

    public Component getCenter() {
        return center;
    }

    /**
     * Passing null removes the current centre and leaves the area empty.
     */
    public void setCenter(Component center) {
        if (this.center != null) {
            remove(this.center);
            this.center = null;
        }

        if (center != null) {
            this.center = center;
            add(center, BorderLayout.CENTER);
        }
    }

    // Left

    public Pocket getLeftPocket() {
        return left;
    }

    public Vector<PocketPanel> getLeftPocketPanels() {
        return getLeftPocket().getPocketPanels();
    }

    /**
     * A null pocket is ignored and the current one stays. Otherwise the old one is removed first,
     * so WEST holds only the new one.
     */
    public void setLeftPocket(Pocket pocket) {
        if (pocket != null) {
            if (left != null) {
                remove(left);
            }
            this.left = pocket;
            add(left, BorderLayout.WEST);
        }
    }

    /**
     * Replaces the whole Pocket, so an open panel and any PocketListeners registered on the old
     * one are not carried over.
     */
    public void setLeftPocketPanels(Vector<PocketPanel> leftPockets) {
        setLeftPocket(new Pocket(leftPockets, PocketOrientation.LEFT));
    }

    // Right

    public Pocket getRightPocket() {
        return right;
    }

    public Vector<PocketPanel> getRightPocketPanels() {
        return getRightPocket().getPocketPanels();
    }

    /**
     * Same rule as setLeftPocket, on the EAST edge.
     */
    public void setRightPocket(Pocket pocket) {
        if (pocket != null) {
            if (right != null) {
                remove(right);
            }
            this.right = pocket;
            add(right, BorderLayout.EAST);
        }
    }

    public void setRightPocketPanels(Vector<PocketPanel> rightPockets) {
        setRightPocket(new Pocket(rightPockets, PocketOrientation.RIGHT));
    }

    // Top

    public Pocket getTopPocket() {
        return top;
    }

    public Vector<PocketPanel> getTopPocketPanels() {
        return getTopPocket().getPocketPanels();
    }

    /**
     * Same rule as setLeftPocket, on the NORTH edge.
     */
    public void setTopPocket(Pocket pocket) {
        if (pocket != null) {
            if (top != null) {
                remove(top);
            }
            this.top = pocket;
            add(top, BorderLayout.NORTH);
        }
    }

    public void setTopPocketPanels(Vector<PocketPanel> topPockets) {
        setTopPocket(new Pocket(topPockets, PocketOrientation.TOP));
    }

    // Bottom

    public Pocket getBottomPocket() {
        return bottom;
    }

    public Vector<PocketPanel> getBottomPocketPanels() {
        return getBottomPocket().getPocketPanels();
    }

    /**
     * Same rule as setLeftPocket, on the SOUTH edge.
     */
    public void setBottomPocket(Pocket pocket) {
        if (pocket != null) {
            if (bottom != null) {
                remove(bottom);
            }
            this.bottom = pocket;
            add(bottom, BorderLayout.SOUTH);
        }
    }

    public void setBottomPocketPanels(Vector<PocketPanel> bottomPockets) {
        setBottomPocket(new Pocket(bottomPockets, PocketOrientation.BOTTOM));
    }

}
