/*
 * A Swing text field that edits one number held in a SpinnerNumberModel, with typed constructors
 * that pick a verifier and formatter for each numeric type. Edits move one way: on Enter or on
 * focus loss the text and the model go to the verifier, which returns a Number, and setValue
 * writes that number into the model and rewrites the text through the formatter. The model lives
 * in the NumberTextFieldUI delegate, so getModel and setModel go through it, while the verifier
 * and formatter are fields here. Every constructor ends in the last one, which runs one
 * setFromEditor pass so the first text shown is already formatted.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.ByteVerifier;
import com.telnerix.lib.gui.DecimalFormatter;
import com.telnerix.lib.gui.DoubleVerifier;
import com.telnerix.lib.gui.FloatVerifier;
import com.telnerix.lib.gui.IntegerVerifier;
import com.telnerix.lib.gui.IntegralFormatter;
import com.telnerix.lib.gui.NumberFormatter;
import com.telnerix.lib.gui.NumberVerifier;
import com.telnerix.lib.gui.ScientificNotationFormatter;
import com.telnerix.lib.gui.ShortVerifier;
import com.telnerix.lib.gui.laf.NumberTextFieldUI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class NumberTextField extends JTextField {
	/**
	 * Delegate that holds the model and the background label; it is final, so setModel swaps the
	 * model inside this same delegate.
	 */
	private final NumberTextFieldUI	ui;
	private NumberVerifier			verifier;
	private NumberFormatter			formatter;

	/**
	 * Primitive bytes widen to the int constructor of SpinnerNumberModel, so the model stores
	 * Integer values while ByteVerifier checks the text.
	 */
	public NumberTextField( byte value, byte minimum, byte maximum, byte step) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter());
	}

	public NumberTextField( byte value, byte minimum, byte maximum, byte step, String backgroundLabel) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter(),
				backgroundLabel);
	}

	/**
	 * Boxed arguments use the Number/Comparable constructor of SpinnerNumberModel, so the model
	 * keeps Byte values; a null minimum or maximum leaves that side unbounded there.
	 */
	public NumberTextField( Byte value, Byte minimum, Byte maximum, Byte step) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter());
	}

	public NumberTextField( Byte value, Byte minimum, Byte maximum, Byte step, String backgroundLabel) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter(),
				backgroundLabel);
	}

	public NumberTextField( short value, short minimum, short maximum, short step) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter());
	}

	public NumberTextField( short value, short minimum, short maximum, short step, String backgroundLabel) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter(),
				backgroundLabel);
	}

	public NumberTextField( Short value, Short minimum, Short maximum, Short step) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter());
	}

	public NumberTextField( Short value, Short minimum, Short maximum, Short step, String backgroundLabel) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter(),
				backgroundLabel);
	}

	public NumberTextField( int value, int minimum, int maximum, int step) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter());
	}

	public NumberTextField( int value, int minimum, int maximum, int step, String backgroundLabel) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter(),
				backgroundLabel);
	}

	public NumberTextField( Integer value, Integer minimum, Integer maximum, Integer step) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter());
	}

	public NumberTextField( Integer value, Integer minimum, Integer maximum, Integer step, String backgroundLabel) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter(),
				backgroundLabel);
	}

	/**
	 * Primitive floats widen to the double constructor of SpinnerNumberModel, so the model stores
	 * Double values; scientific true picks ScientificNotationFormatter(digits), false picks
	 * DecimalFormatter(digits).
	 */
	public NumberTextField( float value, float minimum, float maximum, float step, int digits, boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new FloatVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits));
	}

	public NumberTextField( float value, float minimum, float maximum, float step, String backgroundLabel, int digits,
			boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new FloatVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits), backgroundLabel);
	}

	public NumberTextField( Float value, Float minimum, Float maximum, Float step, int digits, boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new FloatVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits));
	}

	public NumberTextField( Float value, Float minimum, Float maximum, Float step, String backgroundLabel, int digits,
			boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new FloatVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits), backgroundLabel);
	}

	public NumberTextField( double value, double minimum, double maximum, double step, int digits, boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new DoubleVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits));
	}

	public NumberTextField( double value, double minimum, double maximum, double step, String backgroundLabel,
			int digits, boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new DoubleVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits), backgroundLabel);
	}

	public NumberTextField( Double value, Double minimum, Double maximum, Double step, int digits, boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new DoubleVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits));
	}

	public NumberTextField( Double value, Double minimum, Double maximum, Double step, String backgroundLabel,
			int digits, boolean scientific) {
		this( new SpinnerNumberModel( value, minimum, maximum, step), new DoubleVerifier(), scientific ?
				new ScientificNotationFormatter( digits) : new DecimalFormatter( digits), backgroundLabel);
	}

	/**
	 * Same as the full constructor with no background label.
	 */
	public NumberTextField( SpinnerNumberModel model, NumberVerifier verifier, NumberFormatter formatter) {
		this( model, verifier, formatter, null);
	}

	public NumberTextField( SpinnerNumberModel model, NumberVerifier verifier, NumberFormatter formatter,
			String backgroundLabel) {
		// super must run first, before the delegate and formatter exist, so the text starts as the
		// raw toString of the model value and is replaced by setFromEditor below.
		super( model.getNumber().toString());

		ui = new NumberTextFieldUI( this, model, backgroundLabel);
		this.verifier = verifier;
		this.formatter = formatter;

		setUI( ui);
		// Height is fixed at 28 pixels in all three sizes, while width may stretch without limit.
		setMinimumSize( new Dimension( 80, 28));
		setPreferredSize( new Dimension( 120, 28));
		setMaximumSize( new Dimension( Integer.MAX_VALUE, 28));

		// Needs verifier and formatter already assigned above; it turns the raw starting text into
		// a verified, formatted value.
		setFromEditor();

		// Pressing Enter commits the typed text through the verifier.
		addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e) {
				setFromEditor();
			}
		});

		// Leaving the field also commits, so typed text never stays out of step with the model
		// once focus moves on.
		addFocusListener( new FocusListener() {
			public void focusLost( FocusEvent e) {
				setFromEditor();
			}

			public void focusGained( FocusEvent e) {
			}
		});
	}

	public String getBackgroundLabel() {
		return ui.getBackgroundLabel();
	}

	public void setBackgroundLabel( String backgroundLabel) {
		ui.setBackgroundLabel( backgroundLabel);
	}

	public SpinnerNumberModel getModel() {
		return ui.getModel();
	}

	/**
	 * Hands the new model to the delegate, rewrites the text from its value, then repaints.
	 */
	public void setModel( SpinnerNumberModel model) {
		ui.setModel( model);
		setText( formatter.format( getValue()));

		repaint();
	}

	public NumberVerifier getNumberVerifier() {
		return verifier;
	}

	public void setNumberVerifier( NumberVerifier verifier) {
		this.verifier = verifier;
	}

	public NumberFormatter getNumberFormatter() {
		return formatter;
	}

	public void setNumberFormatter( NumberFormatter formatter) {
		this.formatter = formatter;
		// Rewrites the text at once so the new format shows without waiting for the next commit.
		setText( formatter.format( getValue()));
	}

	public Number getValue() {
		return getModel().getNumber();
	}

	public void setValue( Number value) {
		// SpinnerNumberModel.setValue does not check the minimum and maximum, so keeping the value
		// in range rests on the verifier; it throws IllegalArgumentException on null.
		getModel().setValue( value);

		// Model first, then text, so the shown text always formats the stored value.
		setText( formatter.format( value));
	}

	protected void setFromEditor() {
		// The verifier gets both the text and the model and returns the number to store; routing
		// it through setValue keeps model and text in step.
		setValue( getNumberVerifier().verify( getText(), getModel()));
	}
}
