/*
 * A label that draws itself with a PocketIcon built from its panel's text and icon as read at
 * construction. It hands clicks to Pocket.activate, which opens or closes that panel.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class PocketButton extends JLabel {

    private final PocketIcon icon;

    private final Pocket pocket;
    private final PocketPanel panel;

    public PocketButton(Pocket pocket, final PocketPanel panel, PocketOrientation orientation) {
        this.icon = new PocketIcon(this, panel.getText(), panel.getIcon(), orientation);
        this.panel = panel;

        this.pocket = pocket;

        setForeground(Color.darkGray);
        setBackground(new Color(247, 243, 239));

        setIcon(icon);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                activate();
            }
        });
    }

    /**
     * Selection state lives in the icon, which paints the filled or outlined shape from it.
     */
    public boolean getSelected() {
        return icon.isSelected();
    }

    /**
     * The repaint is needed because changing the icon's flag alone does not redraw the label.
     */
    public void setSelected(boolean selected) {
        icon.setSelected(selected);
        repaint();
    }

    public PocketPanel getPocketPanel() {
        return panel;
    }

    private void activate() {
        pocket.activate(panel);
    }
}
