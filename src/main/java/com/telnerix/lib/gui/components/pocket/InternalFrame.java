/*
 * Wraps one PocketPanel with a dark title bar above it, so the panel shows as a framed pane in the
 * centre of a Pocket. The bar's label is built from the panel's text and subtext. Property-change
 * listeners on those two properties rewrite the label whenever either changes, so the title stays
 * current without the owner updating it.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class InternalFrame extends JPanel {

    private final PocketPanel internal;
    private final JLabel jlTitle = new JLabel();
    private final PropertyChangeListener titleListener;


    public InternalFrame(final PocketPanel internal) {
        this.internal = internal;
        setLayout(new BorderLayout());
        add(internal, BorderLayout.CENTER);
        add(createTitlePanel(), BorderLayout.NORTH);

        // One listener is registered for the text and subtext properties, and dispose removes it.
        // Icon changes are not listened to, so the title ignores them.
        titleListener = createTitleListener(internal);
        internal.addPropertyChangeListener(PocketPanel.$TextChanged, titleListener);
        internal.addPropertyChangeListener(PocketPanel.$SubtextChanged, titleListener);
        // The label is set once here because the listeners react only to later changes.
        jlTitle.setText(getTitleText(internal));
    }

    /**
     * Called by the Pocket when it drops this frame, so the panel no longer holds on to it.
     */
    void dispose() {
        internal.removePropertyChangeListener(PocketPanel.$TextChanged, titleListener);
        internal.removePropertyChangeListener(PocketPanel.$SubtextChanged, titleListener);
    }

    public PocketPanel getPocketPanel() {
        return internal;
    }

    private JPanel createTitlePanel() {
        jlTitle.setForeground(Color.white);
        jlTitle.setFont(jlTitle.getFont().deriveFont(Font.BOLD));
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBackground(Color.darkGray);
        panel.add(Box.createHorizontalStrut(4));
        panel.add(jlTitle);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    private PropertyChangeListener createTitleListener(final PocketPanel internal) {
        return new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jlTitle.setText(getTitleText(internal));
            }
        };
    }

    /**
     * Joins whichever parts are non-null. Text "Files" with subtext "3 open" gives "Files - 3
     * open", only one of them gives that one alone, and neither gives the empty string.
     */
    private String getTitleText(final PocketPanel panel) {
        final String text = panel.getText();
        final String subtext = panel.getSubtext();
        if (text == null) {
            if (subtext == null) {
                return "";
            } else {
                return subtext;
            }
        } else {
            if (subtext == null) {
                return text;
            } else {
                return text + " - " + subtext;
            }
        }
    }
}
