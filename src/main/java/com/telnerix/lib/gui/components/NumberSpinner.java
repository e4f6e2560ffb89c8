/*
 * Extends JSpinner with a NumberTextField as its editor and a NumberVerifier that has the last
 * word on the value. The constructors build a SpinnerNumberModel with a verifier and formatter
 * matched to the argument type, and all of them end in the four-argument constructor. Every change
 * event runs the current value through the verifier and writes the result to both the model and
 * the editor. Model and verifier setters update the editor alongside this class, while the label
 * and formatter live only in the editor.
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

import java.awt.Dimension;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
   A spinner drop-in replacement with background text labeling ability, and
   more regulatable input field.
*/
public class NumberSpinner extends JSpinner
{
    /**
     * Receives the model, verifier, formatter and label; setModel and setNumberVerifier keep it in
     * step with this class.
     */
    private final NumberTextField _editor;
    /**
     * The copy of the verifier that setFromSpinner uses; setNumberVerifier changes it and the
     * editor's copy together.
     */
    private NumberVerifier verifier;

    /**
     * Primitive byte arguments are boxed, so the model stores Byte values as the verifier does; a
     * value outside minimum and maximum makes the SpinnerNumberModel constructor throw
     * IllegalArgumentException.
     */
    public NumberSpinner(byte value, byte minimum, byte maximum, byte stepSize)
    {
	this(new SpinnerNumberModel((Byte) value, (Byte) minimum, (Byte) maximum, (Byte) stepSize),
	     new ByteVerifier(), new IntegralFormatter());
    }

    public NumberSpinner(byte value, byte minimum, byte maximum, byte stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel((Byte) value, (Byte) minimum, (Byte) maximum, (Byte) stepSize),
	     new ByteVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    /**
     * Boxed arguments reach the Number/Comparable SpinnerNumberModel constructor, so Byte values
     * are kept; a null value or step size is rejected there, while a null bound leaves that side
     * unlimited.
     */
    public NumberSpinner(Byte value, Byte minimum, Byte maximum, Byte stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ByteVerifier(), new IntegralFormatter());
    }

    public NumberSpinner(Byte value, Byte minimum, Byte maximum, Byte stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ByteVerifier(), new IntegralFormatter(), backgroundLabel);
    }
    
    public NumberSpinner(short value, short minimum, short maximum, short stepSize)
    {
	this(new SpinnerNumberModel((Short) value, (Short) minimum, (Short) maximum, (Short) stepSize),
	     new ShortVerifier(), new IntegralFormatter());
    }

    public NumberSpinner(short value, short minimum, short maximum, short stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel((Short) value, (Short) minimum, (Short) maximum, (Short) stepSize),
	     new ShortVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    public NumberSpinner(Short value, Short minimum, Short maximum, Short stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ShortVerifier(), new IntegralFormatter());
    }

    public NumberSpinner(Short value, Short minimum, Short maximum, Short stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ShortVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    public NumberSpinner(int value, int minimum, int maximum, int stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter());
    }

    public NumberSpinner(int value, int minimum, int maximum, int stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    public NumberSpinner(Integer value, Integer minimum, Integer maximum, Integer stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter());
    }

    public NumberSpinner(Integer value, Integer minimum, Integer maximum, Integer stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    /**
     * Float arguments are boxed, so the model stores Float values as FloatVerifier does;
     * scientific chooses ScientificNotationFormatter, otherwise DecimalFormatter, both given
     * precision.
     */
    public NumberSpinner(float value, float minimum, float maximum, float stepSize,
			 int precision, boolean scientific)
    {
	this(new SpinnerNumberModel((Float) value, (Float) minimum, (Float) maximum, (Float) stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpinner(float value, float minimum, float maximum, float stepSize,
			 String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel((Float) value, (Float) minimum, (Float) maximum, (Float) stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }

    public NumberSpinner(Float value, Float minimum, Float maximum, Float stepSize,
			 int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpinner(Float value, Float minimum, Float maximum, Float stepSize,
			 String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }

    /**
     * The only overload that fixes the formatter itself: DecimalFormatter(2), with no scientific
     * option.
     */
    public NumberSpinner(double value, double minimum, double maximum, double stepSize,
			 String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), new DecimalFormatter(2), backgroundLabel);
    }


    public NumberSpinner(double value, double minimum, double maximum, double stepSize,
			 int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpinner(double value, double minimum, double maximum, double stepSize,
			 String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }


    public NumberSpinner(Double value, Double minimum, Double maximum, Double stepSize,
			 int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpinner(Double value, Double minimum, Double maximum, Double stepSize,
			 String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }


    /**
     * Passes null as the background label to the full constructor.
     */
    public NumberSpinner(SpinnerNumberModel model, NumberVerifier verifier,
			 NumberFormatter formatter)
    {
	this(model, verifier, formatter, null);
    }

    public NumberSpinner(SpinnerNumberModel model, NumberVerifier verifier, NumberFormatter formatter,
			 String backgroundLabel)
    {
	// super(model) must come first, so the number editor is built afterwards and swapped in with
	// setEditor, replacing the default editor JSpinner created.
	super(model);
	this.verifier = verifier;
	_editor = new NumberTextField(model, verifier, formatter, backgroundLabel);
	_editor.setHorizontalAlignment(JTextField.RIGHT);
	setEditor(_editor);
	// Height is pinned to 28 at minimum, preferred and maximum, while width runs from 80 through a
	// preferred 120 to unbounded, so layouts stretch it only sideways.
	setMinimumSize(new Dimension(80, 28));
	setPreferredSize(new Dimension(120, 28));
	setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));

	// Registered on the spinner, this listener sees each value change, whether it comes from the
	// arrow buttons, setValue or the model directly.
	addChangeListener(new ChangeListener()
	{
	    public void stateChanged(ChangeEvent e)
	    {
		setFromSpinner();
	    }
	});
    }

    public void setEditorEnabled(boolean enabled)
    {
	_editor.setEnabled(enabled);
    }

    
    //////////////////////////  SpinnerModel methods

    public SpinnerNumberModel getModel()
    {
	// The cast holds because the constructors pass a SpinnerNumberModel and setModel refuses any
	// other kind.
	return (SpinnerNumberModel)super.getModel();
    }
    
    public void setModel(SpinnerModel model)
    {
	// Non-number models are rejected before anything changes, so getModel's cast keeps working.
	if (!(model instanceof SpinnerNumberModel))
	    throw new IllegalArgumentException("SpinnerModel is not a SpinnerNumberModel");
	super.setModel(model);
	// The editor is pointed at the same model, so spinner and editor share one value.
	_editor.setModel((SpinnerNumberModel)model);
    }
    
    public void setModel(SpinnerNumberModel model)
    {
	// The cast selects the SpinnerModel overload; without it this call would resolve to itself and
	// recurse.
	setModel((SpinnerModel)model);
    }


    //////////////////////////  Value methods

    public Number getValue()
    {
	// SpinnerNumberModel accepts only Number values, so the cast holds.
	return (Number)super.getValue();
    }


    /**
       Once the value is set, the resulting change event runs it through the
       number verifier and updates the underlying model with the result.
    */
    public void setValue(Object value)
    {
	// Non-Number values are refused here, before JSpinner hands them to the model.
	if (!(value instanceof Number))
	    throw new IllegalArgumentException("Value is not a Number");
	super.setValue(value);
    }
    

    public void setValue(Number value)
    {
	// The cast selects setValue(Object); without it the call would resolve to this method and
	// recurse.
	setValue((Object)value);
    }
    

    //////////////////////////  Background label

    public String getBackgroundLabel()
    {
	return _editor.getBackgroundLabel();
    }

    public void setBackgroundLabel(String backgroundLabel)
    {
	_editor.setBackgroundLabel(backgroundLabel);
    }


    //////////////////////////  Number verifier

    public NumberVerifier getNumberVerifier()
    {
	return verifier;
    }

    public void setNumberVerifier(NumberVerifier verifier)
    {
	this.verifier = verifier;
	// Both copies change together, so setFromSpinner and the editor are given the same verifier.
	_editor.setNumberVerifier(verifier);
    }


    //////////////////////////  Number formatter

    public NumberFormatter getNumberFormatter()
    {
	return _editor.getNumberFormatter();
    }

    public void setNumberFormatter(NumberFormatter formatter)
    {
	// The formatter lives only in the editor; this class keeps no copy.
	_editor.setNumberFormatter(formatter);
    }


    /**
       Sets the value based from the GUI spinner.  Basically resets the value
       of the model if necessary, based on the verifier.
    */
    private void setFromSpinner()
    {
	/**
	   This is the TRUTH of which value is correct.  If it's out of range,
	   fix the field.
	*/
	SpinnerNumberModel model = getModel();

	Number number = getValue();
	// verify receives the model along with the number, and its result replaces the current value.
	number = verifier.verify(number, model);

	// Writing a different number fires another change, which re-enters this method with it;
	// SpinnerNumberModel ignores an equal value, which ends the cycle. An Integer 1 and a Double
	// 1.0 are not equal, so a type change also fires. A null result makes setValue throw
	// IllegalArgumentException.
	model.setValue(number);
	// The editor is set even when the model already held the number, so its text is reset to the
	// verified value.
	_editor.setValue(number);
    }


}
