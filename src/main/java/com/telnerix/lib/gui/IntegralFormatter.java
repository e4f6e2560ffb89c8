/*
 * Formats numbers as whole numbers in the default locale, without fraction digits or grouping
 * separators, so that the integral verifiers parse the text back.
 */
package com.telnerix.lib.gui;

import java.text.NumberFormat;

public class IntegralFormatter implements NumberFormatter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private final NumberFormat formatter;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public IntegralFormatter() {
	formatter = NumberFormat.getIntegerInstance();
	// 12345 prints as "12345", not "12,345".
	formatter.setGroupingUsed(false);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public String format(Number number) {
	return formatter.format(number.longValue());
    }
}
