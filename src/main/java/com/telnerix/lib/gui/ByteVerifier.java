/*
 * Clamps a spinner value to the model's bounds as a byte; text is parsed first, and text that
 * cannot be parsed yields the model's current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class ByteVerifier implements NumberVerifier {
    @Override
    public Byte verify(String str, SpinnerNumberModel model) {
        try {
            return verify(new Byte(Byte.parseByte(str)), model);
        } catch (NumberFormatException e) {
            // Text that is not a byte ends up here, including out-of-range text such as "300".
            return model.getNumber().byteValue();
        }
    }

    @Override
    public Byte verify(Number number, SpinnerNumberModel model) {
        // A null bound leaves that side open, as far as the type reaches.
        byte min = model.getMinimum() == null ? Byte.MIN_VALUE : ((Number) model.getMinimum()).byteValue();
        byte max = model.getMaximum() == null ? Byte.MAX_VALUE : ((Number) model.getMaximum()).byteValue();
        long value = number.longValue();

        // With min 0 and max 100, 120 becomes 100 and -5 becomes 0.
        if (value < min) {
            value = min;
        }
        else if (value > max) {
            value = max;
        }

        return (byte) value;
    }
}
