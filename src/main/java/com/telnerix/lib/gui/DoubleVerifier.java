/*
 * Clamps a spinner value to the model's bounds as a double; text is parsed first, and text that
 * cannot be parsed yields the model's current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class DoubleVerifier implements NumberVerifier {
    @Override
    public Double verify(String str, SpinnerNumberModel model) {
        try {
            return verify(new Double(Double.parseDouble(str)), model);
        } catch (NumberFormatException e) {
            // Reached for text such as "abc" or an empty string.
            return model.getNumber().doubleValue();
        }
    }

    @Override
    public Double verify(Number number, SpinnerNumberModel model) {
        // A null bound leaves that side open, as far as the type reaches.
        double min = model.getMinimum() == null ? Double.NEGATIVE_INFINITY : ((Number) model.getMinimum()).doubleValue();
        double max = model.getMaximum() == null ? Double.POSITIVE_INFINITY : ((Number) model.getMaximum()).doubleValue();
        double value = number.doubleValue();

        // With min 0.5 and max 2.0, 3.7 becomes 2.0 and 0.1 becomes 0.5.
        if (value < min) {
            value = min;
        }
        else if (value > max) {
            value = max;
        }

        return value;
    }
}
