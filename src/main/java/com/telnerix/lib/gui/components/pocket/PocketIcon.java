/*
 * An Icon that draws a rounded tab with an optional icon and text, horizontal for TOP and BOTTOM
 * and turned a quarter turn for LEFT and RIGHT. The size is worked out from the parent's font when
 * the icon is built or setText is called, and it is stored for getIconWidth, getIconHeight and
 * painting. A later font change is not picked up until one of those happens. A selected tab is
 * filled, with the text in the background colour; an unselected one is outlined.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.Icon;

public class PocketIcon implements Icon {

    private static final int SPACER = 2;
    private static final int BORDER = 1;
    private static final double NINETY_DEGREES = Math.toRadians(90);

    private final Icon icon;

    private final Component parent;
    private String text;
    private final PocketOrientation orientation;
    private boolean isSelected;
    private Dimension size;


    public PocketIcon(Component parent, String text, Icon icon, PocketOrientation orientation) {
        this.parent = parent;
        this.text = text;
        this.icon = icon;
        this.orientation = orientation;
        size = calcSize(parent);
    }

    public void setText(String text) {
        this.text = text;
        size = calcSize(parent);
    }

    /**
     * Width is 5, plus icon width and 2, plus text width and 2, plus 3. Height is the taller of
     * the icon and the font line, plus 10. With no icon, text 40 pixels wide and font height 15,
     * the size is 50 by 25. It is swapped to 25 by 50 for LEFT and RIGHT, so the tab stands
     * upright.
     */
    private Dimension calcSize(Component component) {
        final FontMetrics fontMetrics = component.getFontMetrics(component.getFont());

        // compute the width
        int dw = 5;
        dw += icon == null ? 0 : icon.getIconWidth() + SPACER; // make room for the icon up front
        dw += text == null ? 0 : fontMetrics.stringWidth(text) + SPACER; // add room for the text length bounds
        dw += BORDER;
        dw += SPACER;

        // compute the height
        int dh = 5;
        dh += Math.max(icon == null ? 0 : icon.getIconHeight(), fontMetrics.getHeight()); // add the greater of the y height bounds
        dh += SPACER;
        dh += BORDER;
        dh += SPACER;

        switch (orientation) {
            case TOP:
            case BOTTOM:
                return new Dimension(dw, dh);
            case LEFT:
            case RIGHT:
                return new Dimension(dh, dw);
            default:
                throw new IllegalStateException("Unknown orientation");
        }
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        final Graphics2D g2 = (Graphics2D) g;
        final FontMetrics fontMetrics = parent.getFontMetrics(parent.getFont());
        final Point point = new Point(x, y);
        g2.setFont(parent.getFont());
        g2.setColor(component.getForeground());
        g2.setBackground(component.getBackground());
        // Clears the whole tab area first, so an earlier selected fill does not show through an
        // outlined tab.
        g2.clearRect(x, y, size.width, size.height);
        if (isSelected) {
            g2.fillRoundRect(x + 2, y + 2, size.width - 4, size.height - 4, 5, 5);
        } else {
            g2.drawRoundRect(x + 2, y + 2, size.width - 4, size.height - 4, 5, 5);
        }
        // Text starts after the same left margin and icon room that calcSize reserved.
        point.x += 5 + (icon != null ? icon.getIconWidth() + SPACER : 0);
        if (isSelected) {
            g2.setColor(component.getBackground());
        }

        switch (orientation) {
            case TOP:
            case BOTTOM:
                // The baseline sits half a line below the middle, which places the text roughly
                // centred across the tab.
                point.y += (size.height / 2) + (fontMetrics.getHeight() / 2);
                if (text != null) {
                    g2.drawString(text, point.x, point.y);
                }
                if (icon != null) {
                    icon.paintIcon(component, g2, x + 5, y + (size.height - icon.getIconHeight()) / 2);
                }
                break;
            case LEFT:
                // For vertical tabs the cross axis is the width, so the offset uses size.width.
                // The translate and rotate below are undone in reverse order after drawing, which
                // leaves the Graphics as it was for whatever paints next.
                point.y += (size.width / 2) - (fontMetrics.getHeight() / 2);

                // alter x and y to get vertical text working
                g2.translate(x + size.width, y + size.height);
                g2.rotate(-NINETY_DEGREES);
                if (text != null) {
                    g2.drawString(text, point.x, -point.y);
                }
                // In the turned Graphics the icon sits in the room before the text, centred across.
                if (icon != null) {
                    icon.paintIcon(component, g2, 5, -(size.width + icon.getIconHeight()) / 2);
                }
                g2.rotate(NINETY_DEGREES);
                g2.translate(-(x + size.width), -(y + size.height));
                break;
            case RIGHT:
                // Same as LEFT, but rotated the other way about the tab's top-left corner, so the
                // text reads top to bottom instead of bottom to top.
                point.y += (size.width / 2) - (fontMetrics.getHeight() / 2);

                // alter x and y to get vertical text working
                g2.translate(x, y);
                g2.rotate(NINETY_DEGREES);
                if (text != null) {
                    g2.drawString(text, point.x, -point.y);
                }
                if (icon != null) {
                    icon.paintIcon(component, g2, 5, -(size.width + icon.getIconHeight()) / 2);
                }
                g2.rotate(-NINETY_DEGREES);
                g2.translate(-x, -y);
                break;
        }
    }

    public int getIconWidth() {
        return size.width;
    }

    public int getIconHeight() {
        return size.height;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
