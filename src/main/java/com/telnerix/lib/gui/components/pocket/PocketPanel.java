/*
 * Holds a pane's content together with the text, subtext and icon shown for it. Each setter fires
 * a property change under the matching constant, which is how InternalFrame keeps its title
 * current.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

public class PocketPanel extends JPanel {

    private String text;
    private String subtext;
    private Icon icon;

    public static final String $TextChanged = "text";
    public static final String $SubtextChanged = "subtext";
    public static final String $IconChanged = "icon";


    /**
     * Leaves the default layout and adds no content; callers add their own children.
     */
    public PocketPanel(String text) {
        this.text = text;
        this.icon = null;
    }

    public PocketPanel(String text, Icon icon, Component content) {
        this.text = text;
        this.icon = icon;
        setLayout(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }

    public String getText() {
        return text;
    }

    /**
     * As with any Component property change, no event fires when the old and new values are equal
     * and non-null.
     */
    public void setText(String text) {
        String oldText = this.text;
        this.text = text;
        firePropertyChange($TextChanged, oldText, text);
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        String oldSubtext = this.subtext;
        this.subtext = subtext;
        firePropertyChange($SubtextChanged, oldSubtext, subtext);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        Icon oldIcon = this.icon;
        this.icon = icon;
        firePropertyChange($IconChanged, oldIcon, icon);
    }
}
