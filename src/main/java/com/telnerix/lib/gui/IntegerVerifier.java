/*
 * Clamps a spinner value to the model's bounds as an int; text is parsed first, and text that
 * cannot be parsed yields the model's current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class IntegerVerifier implements NumberVerifier {
    @Override
    public Integer verify(String str, SpinnerNumberModel model) {
        try {
            return verify(new Integer(Integer.parseInt(str)), model);
        } catch (NumberFormatException e) {
            // Reached for text such as "12.5", "abc" or anything beyond the int range.
            return model.getNumber().intValue();
        }
    }

    @Override
    public Integer verify(Number number, SpinnerNumberModel model) {
        // A null bound leaves that side open, as far as the type reaches.
        int min = model.getMinimum() == null ? Integer.MIN_VALUE : ((Number) model.getMinimum()).intValue();
        int max = model.getMaximum() == null ? Integer.MAX_VALUE : ((Number) model.getMaximum()).intValue();
        long value = number.longValue();

        // With min 1 and max 10, 42 becomes 10 and 0 becomes 1.
        if (value < min) {
            value = min;
        }
        else if (value > max) {
            value = max;
        }

        return (int) value;
    }
}
