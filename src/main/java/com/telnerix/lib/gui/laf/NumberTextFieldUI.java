/*
 * Paints a text field's background as a horizontal bar that shows where a spinner number model's
 * current value lies between its minimum and maximum, with an optional label drawn on top. The
 * model and the label can be replaced after construction, and each setter repaints the field so
 * the bar updates. Width, height, enabled state and background colour are read from the field at
 * paint time.
 */
package com.telnerix.lib.gui.laf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.plaf.metal.MetalTextFieldUI;

public class NumberTextFieldUI extends MetalTextFieldUI
{
    private final JTextField textField;
    private SpinnerNumberModel model;
    private String backgroundLabel;

    public NumberTextFieldUI (JTextField textField, SpinnerNumberModel model)
    {
        this (textField, model, null);
    }

    public NumberTextFieldUI (JTextField textField, SpinnerNumberModel model, String backgroundLabel)
    {
        super ();
        this.textField = textField;
        this.model = model;
        this.backgroundLabel = backgroundLabel;
    }

    public String getBackgroundLabel ()
    {
        return backgroundLabel;
    }

    public void setBackgroundLabel (String backgroundLabel)
    {
        this.backgroundLabel = backgroundLabel;

        textField.repaint ();
    }

    public void setModel (SpinnerNumberModel model)
    {
        this.model = model;

        textField.repaint ();
    }

    public SpinnerNumberModel getModel ()
    {
        return model;
    }

    protected void paintBackground (Graphics g)
    {
        double value = model.getNumber ().doubleValue ();
        // A missing bound gives NaN, so p is NaN and no bar is drawn.
        double min = model.getMinimum () == null ? Double.NaN : ((Number) model.getMinimum ()).doubleValue ();
        double max = model.getMaximum () == null ? Double.NaN : ((Number) model.getMaximum ()).doubleValue ();

        double span = max - min;
        // p is the fraction of the range that the value covers: with min 0, max 50 and value 10 it
        // is 0.2, so on a 200-pixel-wide field the bar ends at x = 40.
        double p = (value - min) / span;

        int h = textField.getHeight ();
        int w = textField.getWidth ();
        int x = (int) (w * p);

        if (textField.isEnabled ())
            g.setColor (Color.YELLOW);
        else
            g.setColor (Color.darkGray);

        // The bar is yellow, or dark grey when disabled, and the rest of the width is filled with
        // the field's own background colour, so the whole field area is painted.
        g.fillRect (0, 0, x, h);

        g.setColor (textField.getBackground ());
        g.fillRect (x, 0, w - x, h);

        if (backgroundLabel != null)
        {
            if (textField.isEnabled ())
                g.setColor (Color.BLACK);
            else
                g.setColor (Color.gray);

            // The label is drawn at a fixed position, 3 pixels from the left with its baseline 15
            // pixels down, whatever the font or field height.
            g.drawString (backgroundLabel, 3, 15);
        }
    }
}
