/*
 * Turns a number into the text that a number field shows.
 */
package com.telnerix.lib.gui;

public interface NumberFormatter {
    String format(Number number);
}
