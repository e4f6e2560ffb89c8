/*
 * Formats numbers with a fixed count of fraction digits in the default locale, without grouping
 * separators, converting each value to a double first.
 */
package com.telnerix.lib.gui;

import java.text.NumberFormat;

public class DecimalFormatter implements NumberFormatter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private final NumberFormat formatter;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public DecimalFormatter(int precision) {
	formatter = NumberFormat.getInstance();
	formatter.setGroupingUsed(false);
	// Equal minimum and maximum give exactly that many digits: with precision 2 and a dot locale,
	// 3 prints as "3.00" and 1234.5 as "1234.50".
	formatter.setMinimumFractionDigits(precision);
	formatter.setMaximumFractionDigits(precision);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public String format(Number number) {
	return formatter.format(number.doubleValue());
    }
}
