/*
 * Clamps a spinner value to the model's bounds as a float; text is parsed first, and text that
 * cannot be parsed yields the model's current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class FloatVerifier implements NumberVerifier {
    @Override
    public Float verify(String str, SpinnerNumberModel model) {
        try {
            return verify(new Float(Float.parseFloat(str)), model);
        } catch (NumberFormatException e) {
            // Reached for text such as "x1" or an empty string.
            return model.getNumber().floatValue();
        }
    }

    @Override
    public Float verify(Number number, SpinnerNumberModel model) {
        // A null bound leaves that side open, as far as the type reaches.
        float min = model.getMinimum() == null ? Float.NEGATIVE_INFINITY : ((Number) model.getMinimum()).floatValue();
        float max = model.getMaximum() == null ? Float.POSITIVE_INFINITY : ((Number) model.getMaximum()).floatValue();
        float value = number.floatValue();

        // With min 1.5 and max 9.5, 12 becomes 9.5 and -2 becomes 1.5.
        if (value < min) {
            value = min;
        }
        else if (value > max) {
            value = max;
        }

        return value;
    }
}
