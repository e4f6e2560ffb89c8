/*
 * Turns typed text or a number into a value within a SpinnerNumberModel's bounds; each numeric
 * type has its own implementation.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public interface NumberVerifier {
    Number verify(String str, SpinnerNumberModel model);

    Number verify(Number number, SpinnerNumberModel model);
}
