/*
 * Tests of the number verifiers and formatters: parsing, clamping into the model's bounds, and
 * formatted text that parses back.
 */
package com.telnerix.lib.gui;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.swing.SpinnerNumberModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each test builds a SpinnerNumberModel and checks the value a verifier returns for given text or
 * a given number.
 */
public class NumberVerifierTest {
    /**
     * Runs once before any test, so that the decimal point is '.' and strings such as "2.5" and
     * "1.23E4" parse and format as they are written.
     */
    @BeforeClass
    public static void locale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * The bounds are Comparables so that a test can pass null for either one;
     * aMissingBoundLeavesThatSideOpen relies on this.
     */
    private static SpinnerNumberModel model(Number value, Comparable<?> minimum, Comparable<?> maximum, Number step) {
        return new SpinnerNumberModel(value, minimum, maximum, step);
    }

    @Test
    public void verifiersParseAndClampIntoTheModelBounds() {
        SpinnerNumberModel ints = model(5, 0, 10, 1);
        assertEquals(Integer.valueOf(7), new IntegerVerifier().verify("7", ints));
        // Text that parses but lies outside the bounds is clamped: 42 becomes the maximum 10 and
        // -3 becomes the minimum 0.
        assertEquals(Integer.valueOf(10), new IntegerVerifier().verify("42", ints));
        assertEquals(Integer.valueOf(0), new IntegerVerifier().verify("-3", ints));
        assertEquals(Float.valueOf(2.5f), new FloatVerifier().verify("2.5", model(1f, 0f, 10f, 0.5f)));
        assertEquals(Double.valueOf(10.0), new DoubleVerifier().verify("12.5", model(1.0, 0.0, 10.0, 0.5)));
        assertEquals(Short.valueOf((short) -10),
                new ShortVerifier().verify("-200", model((short) 0, (short) -10, (short) 10, (short) 1)));
    }

    @Test
    public void unparsableOrOutOfTypeTextGivesTheCurrentValue() {
        SpinnerNumberModel bytes = model((byte) 5, (byte) 0, (byte) 100, (byte) 1);
        // Text that does not parse as the type gives back the model's current value 5 and is not
        // clamped. "300" is out of range for a byte, so it also gives 5, not the maximum 100.
        assertEquals(Byte.valueOf((byte) 5), new ByteVerifier().verify("abc", bytes));
        assertEquals(Byte.valueOf((byte) 5), new ByteVerifier().verify("300", bytes));
        // Empty text counts as unparsable.
        assertEquals(Double.valueOf(1.0), new DoubleVerifier().verify("", model(1.0, 0.0, 10.0, 0.5)));
    }

    @Test
    public void verifiersClampTheWideValueBeforeNarrowingIt() {
        // Clamping must come before narrowing. (short) 40000 is -25536, which would clamp to -10,
        // but clamping first gives 10. Likewise (int) 4294967297L is 1, which is inside 1..10, but
        // clamping first gives 10; and (byte) 300 is 44, but clamping first gives 100.
        assertEquals(Short.valueOf((short) 10),
                new ShortVerifier().verify(40000, model((short) 0, (short) -10, (short) 10, (short) 1)));
        assertEquals(Integer.valueOf(10), new IntegerVerifier().verify(4294967297L, model(5, 1, 10, 1)));
        assertEquals(Byte.valueOf((byte) 100),
                new ByteVerifier().verify(300, model((byte) 5, (byte) 0, (byte) 100, (byte) 1)));
    }

    @Test
    public void aMissingBoundLeavesThatSideOpen() {
        // With no minimum, -50 comes through even though the maximum is 10; 120 passes with no
        // maximum, and the same holds for short, float and double.
        assertEquals(Integer.valueOf(-50), new IntegerVerifier().verify("-50", model(5, null, 10, 1)));
        assertEquals(Byte.valueOf((byte) 120), new ByteVerifier().verify("120", model((byte) 5, (byte) 0, null, (byte) 1)));
        assertEquals(Short.valueOf((short) -300),
                new ShortVerifier().verify("-300", model((short) 0, null, (short) 10, (short) 1)));
        assertEquals(Float.valueOf(1e30f), new FloatVerifier().verify("1e30", model(1f, 0f, null, 0.5f)));
        assertEquals(Double.valueOf(-1e300), new DoubleVerifier().verify("-1e300", model(1.0, null, 10.0, 0.5)));
    }

    @Test
    public void formattersWriteTextThatTheVerifiersParseBack() {
        // Bounds of plus or minus 1e9, so that 12300 lies inside them.
        SpinnerNumberModel wide = model(0.0, -1e9, 1e9, 1.0);
        // Two fraction digits round 1234567.891 to .89, and no grouping separators are written.
        assertEquals("1234567.89", new DecimalFormatter(2).format(1234567.891));
        // With 2 fraction digits, 12345 becomes 1.23 times ten to the fourth, written with an
        // upper-case E.
        assertEquals("1.23E4", new ScientificNotationFormatter(2).format(12345));
        assertEquals("12345", new IntegralFormatter().format(12345));
        // The double verifier accepts exponent notation, so the scientific text parses back to
        // 12300.0, not 12345.
        assertEquals(Double.valueOf(12300.0), new DoubleVerifier().verify("1.23E4", wide));
        assertEquals(Integer.valueOf(12345),
                new IntegerVerifier().verify(new IntegralFormatter().format(12345), model(0, 0, 99999, 1)));
    }
}
