/*
 * Stacks a NumberSpinner above a JSlider and keeps the two showing the same number. The slider
 * does not hold the number itself. It holds a step index from 0 to the number of steps between
 * minimum and maximum, built from the spinner's SpinnerNumberModel by
 * spinnerNumberModelToBoundedRangeModel. Two listeners carry changes across. A spinner change
 * replaces the slider's model. A slider move turns the index back into minimum plus index times
 * step, runs it through the spinner's verifier and sets it on the spinner. The spinner owns the
 * model, verifier, formatter, label and outside listeners, and the accessors here pass through to
 * it.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.ByteVerifier;
import com.telnerix.lib.gui.DecimalFormatter;
import com.telnerix.lib.gui.DoubleVerifier;
import com.telnerix.lib.gui.FloatVerifier;
import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.IntegerVerifier;
import com.telnerix.lib.gui.IntegralFormatter;
import com.telnerix.lib.gui.NumberFormatter;
import com.telnerix.lib.gui.NumberVerifier;
import com.telnerix.lib.gui.ScientificNotationFormatter;
import com.telnerix.lib.gui.ShortVerifier;

import java.awt.Dimension;

import javax.swing.BoundedRangeModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
   A spinner drop-in replacement with background text labeling ability, and
   with an associated slider!
*/
public class NumberSpider extends JComponent
{
    private NumberSpinner spinner;
    /**
     * Holds a step index rather than the number; its model is replaced, not updated, whenever the
     * spinner changes.
     */
    private JSlider slider;

    /**
     * Records whether syncSlider and syncSpinner are attached, so syncEvents(true) does not
     * register them a second time.
     */
    private boolean isSync = false;

    /**
     * Primitive byte arguments are boxed, so the model stores Byte values as ByteVerifier does; a
     * value outside minimum and maximum makes the SpinnerNumberModel constructor throw
     * IllegalArgumentException.
     */
    public NumberSpider(byte value, byte minimum, byte maximum, byte stepSize)
    {
	this(new SpinnerNumberModel((Byte) value, (Byte) minimum, (Byte) maximum, (Byte) stepSize),
	     new ByteVerifier(), new IntegralFormatter());
    }

    public NumberSpider(byte value, byte minimum, byte maximum, byte stepSize,
			String backgroundLabel)
    {
	this(new SpinnerNumberModel((Byte) value, (Byte) minimum, (Byte) maximum, (Byte) stepSize),
	     new ByteVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    /**
     * Boxed arguments select the Number/Comparable SpinnerNumberModel constructor, which keeps
     * Byte values; a null bound, which that model accepts, throws NullPointerException here when
     * the slider model unboxes both bounds.
     */
    public NumberSpider(Byte value, Byte minimum, Byte maximum, Byte stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ByteVerifier(), new IntegralFormatter());
    }

    public NumberSpider(Byte value, Byte minimum, Byte maximum, Byte stepSize,
			String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ByteVerifier(), new IntegralFormatter(), backgroundLabel);
    }
    
    public NumberSpider(short value, short minimum, short maximum, short stepSize)
    {
	this(new SpinnerNumberModel((Short) value, (Short) minimum, (Short) maximum, (Short) stepSize),
	     new ShortVerifier(), new IntegralFormatter());
    }

    public NumberSpider(short value, short minimum, short maximum, short stepSize,
			String backgroundLabel)
    {
	this(new SpinnerNumberModel((Short) value, (Short) minimum, (Short) maximum, (Short) stepSize),
	     new ShortVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    public NumberSpider(Short value, Short minimum, Short maximum, Short stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ShortVerifier(), new IntegralFormatter());
    }

    public NumberSpider(Short value, Short minimum, Short maximum, Short stepSize,
			String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new ShortVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    public NumberSpider(int value, int minimum, int maximum, int stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter());
    }

    public NumberSpider(int value, int minimum, int maximum, int stepSize,
			String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    public NumberSpider(Integer value, Integer minimum, Integer maximum, Integer stepSize)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter());
    }

    public NumberSpider(Integer value, Integer minimum, Integer maximum, Integer stepSize,
			String backgroundLabel)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new IntegerVerifier(), new IntegralFormatter(), backgroundLabel);
    }

    /**
     * Float arguments are boxed, so values are stored as Float, as FloatVerifier gives them;
     * scientific picks ScientificNotationFormatter over DecimalFormatter, each given precision.
     */
    public NumberSpider(float value, float minimum, float maximum, float stepSize,
			int precision, boolean scientific)
    {
	this(new SpinnerNumberModel((Float) value, (Float) minimum, (Float) maximum, (Float) stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpider(float value, float minimum, float maximum, float stepSize,
			String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel((Float) value, (Float) minimum, (Float) maximum, (Float) stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }

    public NumberSpider(Float value, Float minimum, Float maximum, Float stepSize,
			int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpider(Float value, Float minimum, Float maximum, Float stepSize,
			String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new FloatVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }

    public NumberSpider(double value, double minimum, double maximum, double stepSize,
			int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpider(double value, double minimum, double maximum, double stepSize,
			String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }


    public NumberSpider(Double value, Double minimum, Double maximum, Double stepSize,
			int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision));
    }

    public NumberSpider(Double value, Double minimum, Double maximum, Double stepSize,
			String backgroundLabel, int precision, boolean scientific)
    {
	this(new SpinnerNumberModel(value, minimum, maximum, stepSize),
	     new DoubleVerifier(), scientific
	     ? new ScientificNotationFormatter(precision)
	     : new DecimalFormatter(precision), backgroundLabel);
    }


    public NumberSpider(SpinnerNumberModel model, NumberVerifier verifier,
			NumberFormatter formatter)
    {
	this(model, verifier, formatter, null);
    }

    public NumberSpider(SpinnerNumberModel model, NumberVerifier verifier,
			NumberFormatter formatter, String backgroundLabel)
    {
	// The spinner is built first because the slider's model and its widths are both taken from it.
	spinner = new NumberSpinner(model, verifier, formatter, backgroundLabel);
	slider = new JSlider(spinnerNumberModelToBoundedRangeModel(model));
	// The slider copies the spinner's widths (80 minimum, 120 preferred, unbounded maximum as
	// NumberSpinner sets them) and keeps its own heights, so the two stack at the same width in
	// the vertical box.
	slider.setPreferredSize(new Dimension(spinner.getPreferredSize().width,
					      slider.getPreferredSize().height));
	slider.setMinimumSize(new Dimension(spinner.getMinimumSize().width,
					    slider.getMinimumSize().height));
	slider.setMaximumSize(new Dimension(spinner.getMaximumSize().width,
					    slider.getMaximumSize().height));
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	add(spinner);
	add(slider);

	// Listeners are attached last, once both children exist, because each listener touches both.
	syncEvents(true);
    }

    /**
     * Maps the number model onto integer steps: maxIndex = round((max - min) / step) and index =
     * round((value - min) / step). For min 0, max 10, step 0.5, value 2.5 this gives index 5 of
     * 20. Math.round rounds halves up, so min -5, max 5, step 2, value 0 gives index round(2.5) =
     * 3 of 5, which maps back to 1. A range that is not a whole number of steps is rounded too:
     * min 0, max 10, step 3 gives 3 steps, whose top maps back to 9.
     */
    protected BoundedRangeModel spinnerNumberModelToBoundedRangeModel(
	SpinnerNumberModel model)
    {
	int maxIndex = (int)Math.round(
	    (((Number)model.getMaximum()).doubleValue() - ((Number)model.getMinimum()).doubleValue()) /
	    model.getStepSize().doubleValue());
	int valueIndex = (int)Math.round(
	    (((Number)model.getValue()).doubleValue() - ((Number)model.getMinimum()).doubleValue()) /
	    model.getStepSize().doubleValue());
	// DefaultBoundedRangeModel throws IllegalArgumentException unless 0 <= index <= maxIndex, so
	// the model's value has to lie within its bounds.
	return new DefaultBoundedRangeModel(valueIndex, 0, 0, maxIndex);
    }

    /**
     * Attaches both sync listeners only when asked to and not already attached; a false request
     * detaches both and clears the flag.
     */
    private void syncEvents(boolean sync)
    {
	if (sync && !isSync)
	{
	    slider.addChangeListener(syncSlider);
	    spinner.addChangeListener(syncSpinner);
	    isSync = true;
	}
	else
	{
	    slider.removeChangeListener(syncSlider);
	    spinner.removeChangeListener(syncSpinner);
	    isSync = false;
	}
    }

    public void setEditorEnabled(boolean enabled)
    {
	spinner.setEditorEnabled(enabled);
    }

    public void setEnabled(boolean enabled)
    {
	// JComponent.setEnabled does not pass the flag to child components, so on its own it would
	// leave the spinner and slider as they were; the GuiUtil call follows with this component and
	// the flag.
	super.setEnabled(enabled);
	GuiUtil.setEnabled(this, enabled);
    }

    
    //////////////////////////  SpinnerNumberModel methods

    public SpinnerNumberModel getModel()
    {
	return spinner.getModel();
    }

    public void setModel(SpinnerNumberModel model)
    {
	// The sync listeners are detached while the spinner and slider models are swapped, so changes
	// raised during the swap are not relayed between them.
	syncEvents(false);
	spinner.setModel(model);
	// A fresh index model is built from the new number model, so the slider's range follows the
	// new bounds and step.
	slider.setModel(spinnerNumberModelToBoundedRangeModel(model));
	syncEvents(true);
	spinner.setModel(model);
    }
    
    
    //////////////////////////  Value methods

    public Number getValue()
    {
	return spinner.getValue();
    }


    /**
       The value runs through the number verifier before it is passed on to
       the spinner, so the slider is never synced from a value out of range.
    */
    public void setValue(Number value)
    {
	spinner.setValue(getNumberVerifier().verify(value, getModel()));
    }
    
    
    //////////////////////////  Background label

    public String getBackgroundLabel()
    {
	return spinner.getBackgroundLabel();
    }

    public void setBackgroundLabel(String backgroundLabel)
    {
	spinner.setBackgroundLabel(backgroundLabel);
    }


    //////////////////////////  Number verifier

    public NumberVerifier getNumberVerifier()
    {
	return spinner.getNumberVerifier();
    }

    public void setNumberVerifier(NumberVerifier verifier)
    {
	// Only the spinner stores the verifier, and syncSlider reads it back through
	// getNumberVerifier, so slider moves use the new one as well.
	spinner.setNumberVerifier(verifier);
    }


    //////////////////////////  Number formatter

    public NumberFormatter getNumberFormatter()
    {
	return spinner.getNumberFormatter();
    }

    public void setNumberFormatter(NumberFormatter formatter)
    {
	spinner.setNumberFormatter(formatter);
    }

    //////////////////////////  Change listener
   
    public void addChangeListener(ChangeListener listener)
    {
	// Listeners go on the spinner, so they also hear slider moves, because syncSlider sets the
	// spinner's value; SpinnerNumberModel fires only when the value actually changes.
	spinner.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
	spinner.removeChangeListener(listener);
    }


    /**
     * Rebuilds the whole slider model on each spinner change instead of setting its value, so new
     * bounds or a new step on the spinner model reach the slider too.
     */
    private final ChangeListener syncSpinner = new ChangeListener()
    {
	public void stateChanged(ChangeEvent event)
	{
	    slider.setModel(spinnerNumberModelToBoundedRangeModel(getModel()));
	}
    };
    

    /**
     * Maps the slider index back as minimum + step × index: minimum -5, step 2 and index 3 give
     * 1.0. The double passes through the spinner's verifier before being set on the spinner. A
     * resulting spinner change then makes syncSpinner rebuild the slider model.
     */
    private final ChangeListener syncSlider = new ChangeListener()
    {
	public void stateChanged(ChangeEvent event)
	{
	    SpinnerNumberModel model = getModel();
	    double newValue = 
		((Number)model.getMinimum()).doubleValue()
		+ (model.getStepSize().doubleValue() * slider.getValue());
	    spinner.setValue(getNumberVerifier().verify(Double.valueOf(newValue), model));
	}
    };
}
