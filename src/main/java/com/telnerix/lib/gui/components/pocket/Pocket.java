/*
 * A strip of buttons, one per PocketPanel, placed on the edge named by the orientation. Clicking a
 * button opens its panel in the centre inside an InternalFrame, and clicking it again closes it.
 * rebuild recreates the strip and the panel-to-button table whenever the panels or orientation
 * change, and activate uses that table to check membership and flip button selection. Registered
 * PocketListeners hear each hide and show; with none registered, the panel itself is told if it
 * implements PocketListener.
 */
package com.telnerix.lib.gui.components.pocket;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Pocket extends JComponent {

    private PocketOrientation orientation;
    /**
     * May be null, in which case no button strip is added.
     */
    private Vector<PocketPanel> panels;
    /**
     * The panel shown in the centre, or null when all are closed; kept in step with internalFrame.
     */
    private PocketPanel visible;

    private InternalFrame internalFrame;
    private final Vector<PocketListener> listeners = new Vector<PocketListener>();
    /**
     * Filled only by rebuild; activate rejects any panel missing from it.
     */
    private final Hashtable<PocketPanel, PocketButton> pocketHash = new Hashtable<PocketPanel, PocketButton>();


    public Pocket(Vector<PocketPanel> panels, final PocketOrientation orientation) {
        this.orientation = orientation;
        this.panels = panels;
        setLayout(new BorderLayout());
        rebuild();
        // Orientation changes go through a property change so the strip is rebuilt on the new
        // edge; rebuild already ran once above for the initial layout.
        addPropertyChangeListener(ORIENTATION_CHANGED, new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent event) {
                rebuild();
            }
        });
    }

    public PocketOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(PocketOrientation orientation) {
        PocketOrientation oldOrientation = this.orientation;
        this.orientation = orientation;
        firePropertyChange(ORIENTATION_CHANGED, oldOrientation, orientation);
    }

    public Vector<PocketPanel> getPocketPanels() {
        return panels;
    }

    public void setPocketPanels(Vector<PocketPanel> panels) {
        this.panels = panels;
        rebuild();
    }

    public PocketPanel getVisiblePanel() {
        return visible;
    }

    /**
     * Opens the first panel whose text equals name, leaving it open if it is already shown rather
     * than toggling it closed. Returns false when no panel matches or the list is null.
     */
    public boolean activate(String name) {
        if (panels != null) {
            for (PocketPanel panel : panels) {
                if (panel.getText() != null && panel.getText().equals(name)) {
                    if (panel == this.visible) {
                        return true;
                    } else {
                        activate(panel);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Acts as a toggle. The current frame is removed and its button deselected first. The panel is
     * then either closed, if it was the one shown, or opened in a new InternalFrame with its
     * button selected. A hidden event for the old panel fires before any shown event for the new
     * one.
     */
    public void activate(PocketPanel visible) {
        if (!pocketHash.containsKey(visible)) {
            throw new IllegalArgumentException("Pocket does not contain panel");
        }
        if (internalFrame != null) {
            remove(internalFrame);
            internalFrame.dispose();
            pocketHash.get(internalFrame.getPocketPanel()).setSelected(false);
            this.internalFrame = null;
        }
        if (this.visible != null) {
            firePocketHiddenEvent(this.visible);
        }
        if (visible == this.visible) {
            this.visible = null;
        } else {
            this.visible = visible;
            internalFrame = new InternalFrame(this.visible);
            add(internalFrame, BorderLayout.CENTER);
            pocketHash.get(visible).setSelected(true);
            firePocketShownEvent(this.visible);
        }
        // Validates the container that GuiUtil.findTopLevelContainer returns, so the layout change
        // shows at once.
        GuiUtil.findTopLevelContainer(this).validate();
    }

    public void addPocketListener(PocketListener pocketListener) {
        listeners.add(pocketListener);
    }

    public PocketListener[] getPocketListeners() {
        return listeners.toArray(new PocketListener[listeners.size()]);
    }

    public void removePocketListener(PocketListener pocketListener) {
        listeners.remove(pocketListener);
    }

    /**
     * Dispatch runs over an array copy, so a listener may add or remove listeners during the call.
     * A throwable from one listener is printed, and the rest are still told.
     */
    private void firePocketHiddenEvent(final PocketPanel panel) {
        if (listeners.size() == 0) { // if there are no listeners, try to inform the panel if it is one.
            if (panel instanceof PocketListener) {
                ((PocketListener) panel).pocketHidden(panel);
            }
        } else {
            for (PocketListener pocketListener : getPocketListeners()) {
                try {
                    pocketListener.pocketHidden(panel);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void firePocketShownEvent(final PocketPanel panel) {
        if (listeners.size() == 0) { // if there are no listeners, try to inform the panel if it is one.
            if (panel instanceof PocketListener) {
                ((PocketListener) panel).pocketShown(panel);
            }
        } else {
            for (PocketListener pocketListener : getPocketListeners()) {
                try {
                    pocketListener.pocketShown(panel);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The new button panel is built before removeAll, so an unknown orientation throws while the
     * old layout is still in place. Clearing visible and internalFrame here closes any open panel
     * without firing a hidden event, and every new button starts unselected.
     */
    private void rebuild() {
        PocketOrientation orients = getOrientation();
        JPanel buttonPanel = getButtonPanel(orients);
        removeAll();
        this.visible = null;
        if (internalFrame != null) {
            internalFrame.dispose();
        }
        this.internalFrame = null;
        pocketHash.clear();
        if (panels != null) {
            for (PocketPanel panel : panels) {
                PocketButton pocketButton = new PocketButton(this, panel, orients);
                buttonPanel.add(pocketButton);
                pocketHash.put(panel, pocketButton);
            }
            add(buttonPanel, getButtonPanelLocation(orients));
        }
        revalidate();
    }

    /**
     * TOP goes to NORTH, BOTTOM to SOUTH, LEFT to WEST and RIGHT to EAST.
     */
    private String getButtonPanelLocation(final PocketOrientation orientation) {
        switch (orientation) {
            case TOP:
                return BorderLayout.NORTH;
            case BOTTOM:
                return BorderLayout.SOUTH;
            case LEFT:
                return BorderLayout.WEST;
            case RIGHT:
                return BorderLayout.EAST;
            default:
                throw new IllegalArgumentException("Unknown orientation");
        }
    }

    private JPanel getButtonPanel(final PocketOrientation orientation) {
        JPanel panel = new JPanel();
        panel.setBackground(new Color(247, 243, 239));
        switch (orientation) {
            case TOP:
            case BOTTOM:
                panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
                break;
            case LEFT:
            case RIGHT:
                panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                break;
            default:
                throw new IllegalArgumentException("Unknown orientation");
        }
        return panel;
    }

    private static final String ORIENTATION_CHANGED = "orientation";
}
