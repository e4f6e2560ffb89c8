/*
 * Formats numbers in scientific notation with a fixed count of mantissa fraction digits, using the
 * default locale's symbols and converting each value to a double.
 */
package com.telnerix.lib.gui;

import java.text.DecimalFormat;

@SuppressWarnings("nls")
public class ScientificNotationFormatter implements NumberFormatter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private final DecimalFormat scientificFormatter;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ScientificNotationFormatter(int precision) {
	// The pattern gives one integer digit and an exponent of at least one digit; the fraction
	// settings below replace the pattern's three optional digits.
	scientificFormatter = new DecimalFormat("0.###E0");
	scientificFormatter.setMinimumFractionDigits(precision);
	// With precision 2 and a dot locale, 12345 prints as "1.23E4" and 0.5 as "5.00E-1".
	scientificFormatter.setMaximumFractionDigits(precision);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public String format(Number number) {
	return scientificFormatter.format(number.doubleValue());
    }
}
