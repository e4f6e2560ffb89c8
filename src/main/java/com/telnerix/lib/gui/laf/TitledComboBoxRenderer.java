/*
 * Renders combo box entries centred, showing a fixed title in the closed box and the item text in
 * the popup list. The closed box always uses selection colours, while popup rows use selection or
 * normal list colours depending on whether they are selected.
 */
package com.telnerix.lib.gui.laf;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class TitledComboBoxRenderer extends BasicComboBoxRenderer
{
    private String title;

    public TitledComboBoxRenderer (String title)
    {
        super ();
        this.title = title;
        setHorizontalAlignment (SwingConstants.CENTER);
    }

    public Component getListCellRendererComponent (JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
    {
        // Swing passes index -1 when it paints the combo's own display area, so the current value
        // is ignored there and the title is shown in its place.
        if (index == -1)
        {
            // default display
            setBackground (list.getSelectionBackground ());
            setForeground (list.getSelectionForeground ());
            setText (title);
        }
        else if (isSelected)
        {
            // selected item
            setBackground (list.getSelectionBackground ());
            setForeground (list.getSelectionForeground ());
            // A null entry is shown as an empty string.
            setText (value == null ? "" : value.toString ());
        }
        else
        {
            // list item
            setBackground (list.getBackground ());
            setForeground (list.getForeground ());
            setText (value == null ? "" : value.toString ());
        }

        setFont (list.getFont ());
        return this;
    }

    /**
     * The title is not repainted here; the new text appears the next time the combo renders its
     * display area.
     */
    public void setTitle (String title)
    {
        this.title = title;
    }
}
