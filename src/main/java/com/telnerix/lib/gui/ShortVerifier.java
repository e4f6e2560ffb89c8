/*
 * Clamps a spinner value to the model's bounds as a short; text is parsed first, and text that
 * cannot be parsed yields the model's current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class ShortVerifier implements NumberVerifier {
    @Override
    public Short verify(String str, SpinnerNumberModel model) {
        try {
            return verify(new Short(Short.parseShort(str)), model);
        } catch (NumberFormatException e) {
            // Reached for non-numeric text and for values beyond the short range, such as "40000".
            return model.getNumber().shortValue();
        }
    }

    @Override
    public Short verify(Number number, SpinnerNumberModel model) {
        // A null bound leaves that side open, as far as the type reaches.
        short min = model.getMinimum() == null ? Short.MIN_VALUE : ((Number) model.getMinimum()).shortValue();
        short max = model.getMaximum() == null ? Short.MAX_VALUE : ((Number) model.getMaximum()).shortValue();
        long value = number.longValue();

        // With min -10 and max 10, 25 becomes 10 and -30 becomes -10.
        if (value < min) {
            value = min;
        }
        else if (value > max) {
            value = max;
        }

        return (short) value;
    }
}
