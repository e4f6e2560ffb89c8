/*
 * Tests of NumberTextField, NumberSpinner and NumberSpider as a program drives them: typed text
 * with Enter or focus loss, arrow buttons, the slider, setValue and setModel.
 */
package com.telnerix.lib.gui.components;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.telnerix.lib.gui.DecimalFormatter;
import com.telnerix.lib.gui.DoubleVerifier;
import com.telnerix.lib.gui.IntegerVerifier;
import com.telnerix.lib.gui.IntegralFormatter;
import com.telnerix.lib.gui.Swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

/**
 * Drives the number components on the event thread the way a user or a program would, then checks
 * the resulting value, text and painting. Two helpers supply the input. `type` sets a field's text
 * and fires its action listeners, as Enter does. `arrow` clicks a spinner's named arrow button.
 * Each test builds its own component, so no state passes between tests. The spider tests reach the
 * slider as the spider's second child.
 */
public class NumberComponentsTest {
    /**
     * Sets the text, then fires the field's action listeners, which is how Enter reaches a
     * JTextField; the commit or the refusal happens inside those listeners.
     */
    private static void type(JTextField field, String text) {
        field.setText(text);
        field.postActionEvent();
    }

    /**
     * Clicks each direct child whose name matches. An unknown name clicks nothing and leaves the
     * value for the caller's assertion to catch, and a matching child that is not a JButton fails
     * the cast.
     */
    private static void arrow(NumberSpinner spinner, String name) {
        for (Component component : spinner.getComponents())
            if (name.equals(component.getName()))
                ((JButton) component).doClick();
    }

    @Test
    public void fieldCommitsTypedTextOnEnterAndFocusLoss() throws Exception {
        edt(() -> {
            NumberTextField field = new NumberTextField(5, 0, 100, 1);
            type(field, "42");
            assertEquals(42, field.getValue());
            // Text that does not parse is refused: the field puts back the last committed text and
            // keeps the value 42.
            type(field, "abc");
            assertEquals("42", field.getText());
            assertEquals(42, field.getValue());
            field.setText("500");
            // The field sits in no window and cannot get real focus, so each focus listener is
            // called directly. 500 is above the maximum 100, so it commits as 100 and the text is
            // rewritten to match.
            for (FocusListener listener : field.getFocusListeners())
                listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            assertEquals(100, field.getValue());
            assertEquals("100", field.getText());
        });
    }

    /**
     * Counts the pixels that are not the bar's yellow in the box x 2..19, y 3..16, which is 18 by
     * 14 pixels and lies inside the bar of a half-full field. A count of 0 means nothing was drawn
     * over the bar there.
     */
    private static int labelPixels(BufferedImage image) {
        int pixels = 0;
        for (int x = 2; x < 20; x++)
            for (int y = 3; y < 17; y++)
                if (image.getRGB(x, y) != Color.YELLOW.getRGB())
                    pixels++;
        return pixels;
    }

    @Test
    public void fieldPaintsTheValueBarAndTheBackgroundLabel() throws Exception {
        edt(() -> {
            NumberTextField field = new NumberTextField(50, 0, 100, 1);
            // Right alignment keeps the value text away from the left-hand box that labelPixels
            // checks.
            field.setHorizontalAlignment(JTextField.RIGHT);
            field.setSize(100, 28);
            BufferedImage image = Swing.paint(field);
            // Value 50 in 0..100 over a width of 100 fills the bar to about the middle, so x 40 is
            // in the bar and x 70 shows the plain background.
            assertEquals(Color.YELLOW.getRGB(), image.getRGB(40, 20));
            assertEquals(field.getBackground().getRGB(), image.getRGB(70, 20));
            assertEquals(0, labelPixels(image));
            field.setBackgroundLabel("m");
            // Only the label differs between the two paints, so any non-yellow pixels in the box
            // come from it.
            assertNotEquals(0, labelPixels(Swing.paint(field)));
        });
    }

    @Test
    public void fieldWithAnUnboundedModelPaintsNoBarAndCommits() throws Exception {
        edt(() -> {
            // A default SpinnerNumberModel has no minimum or maximum, so there is no range to draw
            // a bar over, yet typed text still commits.
            NumberTextField field = new NumberTextField(new SpinnerNumberModel(), new IntegerVerifier(),
                    new IntegralFormatter());
            field.setSize(100, 28);
            type(field, "123456");
            assertEquals(123456, field.getValue());
            assertEquals(field.getBackground().getRGB(), Swing.paint(field).getRGB(5, 20));
        });
    }

    @Test
    public void fieldSettersChangeModelVerifierAndFormatterAfterwards() throws Exception {
        edt(() -> {
            NumberTextField field = new NumberTextField(5, 0, 100, 1);
            field.setModel(new SpinnerNumberModel(50, 0, 100, 1));
            assertEquals("50", field.getText());
            // setModel only updated the text; firing the action commits it, and the value then
            // reads 50.
            field.postActionEvent();
            assertEquals(50, field.getValue());
            // Swapping the formatter rewrites the shown text at once, with one decimal place.
            field.setNumberFormatter(new DecimalFormatter(1));
            assertEquals("50.0", field.getText());
            // With the double verifier in place, 2.5 is accepted and committed as the Double 2.5.
            field.setNumberVerifier(new DoubleVerifier());
            type(field, "2.5");
            assertEquals(2.5, field.getValue());
        });
    }

    @Test
    public void doubleFieldKeepsDoublePrecision() throws Exception {
        // A float can hold 123456789 only as 123456792, so seeing the exact digits with two places
        // shows the value was kept as a double.
        edt(() -> assertEquals("123456789.00",
                new NumberTextField(123456789.0, 0, 1e9, 1, 2, false).getText()));
    }

    @Test
    public void spinnerArrowsTypedTextAndSetValueEndClamped() throws Exception {
        edt(() -> {
            NumberSpinner spinner = new NumberSpinner(9, 0, 10, 1, "count");
            // 9 plus one step is 10, the maximum, and the second click stays at 10.
            arrow(spinner, "Spinner.nextButton");
            arrow(spinner, "Spinner.nextButton");
            assertEquals(10, spinner.getValue());
            // A value below the minimum ends at 0, and the editor text follows it.
            spinner.setValue(-5);
            assertEquals(0, spinner.getValue());
            JTextField editor = (JTextField) spinner.getEditor();
            assertEquals("0", editor.getText());
            type(editor, "7");
            assertEquals(7, spinner.getValue());
            // The same editor object is read after setModel, so the new model's value has to reach
            // the existing editor.
            spinner.setModel(new SpinnerNumberModel(50, 0, 100, 1));
            assertEquals("50", editor.getText());
        });
    }

    @Test
    public void spinnerRefusesNonNumberModelsAndValues() throws Exception {
        edt(() -> {
            NumberSpinner spinner = new NumberSpinner(5, 0, 10, 1);
            try {
                // A list model is refused with IllegalArgumentException, and so is a String value;
                // the cast picks the Object overload of setValue. After both attempts the value is
                // still 5.
                spinner.setModel(new SpinnerListModel());
                fail("a list model was taken");
            } catch (IllegalArgumentException expected) {
            }
            try {
                spinner.setValue((Object) "5");
                fail("a string value was taken");
            } catch (IllegalArgumentException expected) {
            }
            assertEquals(5, spinner.getValue());
        });
    }

    @Test
    public void spinnerArrowsWorkWithPrimitiveByteShortAndFloat() throws Exception {
        edt(() -> {
            NumberSpinner bytes = new NumberSpinner((byte) 5, (byte) 0, (byte) 10, (byte) 1);
            arrow(bytes, "Spinner.nextButton");
            // The value stays a Byte after a step, and likewise Short and Float below, because the
            // asserts compare the boxed types with equals.
            assertEquals(Byte.valueOf((byte) 6), bytes.getValue());
            NumberSpinner shorts = new NumberSpinner((short) 5, (short) 0, (short) 10, (short) 1, "s");
            arrow(shorts, "Spinner.nextButton");
            assertEquals(Short.valueOf((short) 6), shorts.getValue());
            NumberSpinner floats = new NumberSpinner(1.5f, 0f, 10f, 0.5f, 1, false);
            arrow(floats, "Spinner.nextButton");
            assertEquals(Float.valueOf(2f), floats.getValue());
            // At the minimum 0, a step down of 0.5 is clamped and the value stays 0.
            NumberSpinner bottom = new NumberSpinner(0f, 0f, 10f, 0.5f, 1, false);
            arrow(bottom, "Spinner.previousButton");
            assertEquals(Float.valueOf(0f), bottom.getValue());
        });
    }

    @Test
    public void byteSpinnerClampsValuesPastItsType() throws Exception {
        edt(() -> {
            // Boxed Byte arguments choose this constructor overload over the primitive one.
            // setValue with the int 200 then ends as the Byte 100, the maximum.
            NumberSpinner spinner = new NumberSpinner((Byte) (byte) 5, (Byte) (byte) 0, (Byte) (byte) 100,
                    (Byte) (byte) 1);
            spinner.setValue(200);
            assertEquals(Byte.valueOf((byte) 100), spinner.getValue());
        });
    }

    @Test
    public void spiderKeepsSpinnerAndSliderInStep() throws Exception {
        edt(() -> {
            NumberSpider spider = new NumberSpider(5, 0, 10, 1);
            // The spider's second child is its slider.
            JSlider slider = (JSlider) spider.getComponent(1);
            slider.setValue(8);
            assertEquals(8, spider.getValue());
            spider.setValue(3);
            assertEquals(3, slider.getValue());
            // With step 5 the slider counts steps. Its maximum is (100 - 0) / 5 = 20 and its
            // position is 10 / 5 = 2, and slider position 7 maps back to 0 + 7 * 5 = 35.
            spider.setModel(new SpinnerNumberModel(10, 0, 100, 5));
            assertEquals(20, slider.getMaximum());
            assertEquals(2, slider.getValue());
            slider.setValue(7);
            assertEquals(35, spider.getValue());
        });
    }

    @Test
    public void spiderSetValuePastTheMaximumClamps() throws Exception {
        edt(() -> {
            NumberSpider spider = new NumberSpider(5, 0, 10, 1);
            // 42 is past the maximum 10 and is clamped, and the slider moves to the clamped value
            // too.
            spider.setValue(42);
            assertEquals(10, spider.getValue());
            assertEquals(10, ((JSlider) spider.getComponent(1)).getValue());
        });
    }
}
