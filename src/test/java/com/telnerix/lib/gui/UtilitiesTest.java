/*
 * Tests of GuiAction and EmptyAction, the GuiUtil helpers, ComponentAnimator and WindowBounds.
 */
package com.telnerix.lib.gui;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.KeyStroke;

import org.junit.Test;

/**
 * Most tests run their body through edt, so components are built and checked on the event thread
 * and any failure is rethrown to JUnit.
 */
public class UtilitiesTest {
    @Test
    public void actionCarriesItsValuesIntoAMenuItem() throws Exception {
        edt(() -> {
            // A one-element array, because the anonymous class can only capture effectively final
            // locals and still needs to count runs.
            int[] runs = new int[1];
            ImageIcon icon = new ImageIcon();
            // From the assertions below, the arguments are, in order: the name, the tooltip, the
            // long description, the icon, the accelerator and the mnemonic.
            GuiAction save = new GuiAction("Save", "Saves", "Saves the file", icon,
                    GuiAction.getCtrlKeyStroke(KeyEvent.VK_S), KeyEvent.VK_S) {
                public void actionPerformed(ActionEvent event) {
                    runs[0]++;
                }
            };
            JMenuItem item = new JMenuItem(save);
            assertEquals("Save", item.getText());
            assertEquals("Saves", item.getToolTipText());
            assertEquals("Saves the file", save.getValue(GuiAction.LONG_DESCRIPTION));
            assertSame(icon, item.getIcon());
            assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK), item.getAccelerator());
            assertEquals(KeyEvent.VK_S, item.getMnemonic());
            // doClick must run actionPerformed exactly once.
            item.doClick();
            assertEquals(1, runs[0]);
            JButton nothing = new JButton(new EmptyAction("Nothing", "", "", null, null, KeyEvent.VK_N));
            // Clicking an EmptyAction must not throw; only its name is checked.
            nothing.doClick();
            assertEquals("Nothing", nothing.getText());
        });
    }

    @Test
    public void keyStrokeHelpersSetEachModifierCombination() {
        int ctrl = InputEvent.CTRL_DOWN_MASK, alt = InputEvent.ALT_DOWN_MASK, shift = InputEvent.SHIFT_DOWN_MASK;
        // expected[i] is paired with strokes[i], so the two arrays must stay in the same order;
        // the plain getKeyStroke has modifier 0.
        int[] expected = {0, alt, ctrl, shift, ctrl | alt, ctrl | shift, alt | shift, ctrl | alt | shift};
        KeyStroke[] strokes = {GuiAction.getKeyStroke(KeyEvent.VK_A), GuiAction.getAltKeyStroke(KeyEvent.VK_A),
                GuiAction.getCtrlKeyStroke(KeyEvent.VK_A), GuiAction.getShiftKeyStroke(KeyEvent.VK_A),
                GuiAction.getCtrlAltKeyStroke(KeyEvent.VK_A), GuiAction.getCtrlShiftKeyStroke(KeyEvent.VK_A),
                GuiAction.getAltShiftKeyStroke(KeyEvent.VK_A), GuiAction.getCtrlAltShiftKeyStroke(KeyEvent.VK_A)};
        for (int i = 0; i < strokes.length; i++)
            assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_A, expected[i]), strokes[i]);
    }

    @Test
    public void enableAndSelectReachNestedComponents() throws Exception {
        edt(() -> {
            JTextField field = new JTextField();
            JCheckBox box = new JCheckBox();
            JPanel inner = new JPanel();
            inner.add(box);
            JPanel outer = new JPanel();
            outer.add(field);
            outer.add(inner);
            // The call recurses through nested panels and disables the containers as well as their
            // leaves.
            GuiUtil.setEnabled(outer, false);
            assertFalse(field.isEnabled() || inner.isEnabled() || box.isEnabled());
            // The class filter touches only JCheckBox instances, so the field and the inner panel
            // stay disabled while the box, two levels down, is enabled.
            GuiUtil.setEnabled(outer, JCheckBox.class, true);
            assertTrue(box.isEnabled());
            assertFalse(field.isEnabled() || inner.isEnabled());
            GuiUtil.setSelected(outer, true);
            assertTrue(box.isSelected());
        });
    }

    @Test
    public void findersGroupingAndBulkListeners() throws Exception {
        edt(() -> {
            JFrame frame = new JFrame();
            JPanel panel = new JPanel();
            JRadioButton one = new JRadioButton(), two = new JRadioButton();
            panel.add(one);
            frame.getContentPane().add(panel);
            // findContainer walks up from the button to the nearest JPanel; findTopLevelContainer
            // goes on up to the frame.
            assertSame(panel, GuiUtil.findContainer(one, JPanel.class));
            assertSame(frame, GuiUtil.findTopLevelContainer(one));
            // two is in no container, yet grouping still makes selecting it clear one.
            GuiUtil.groupButtons(one, two);
            one.setSelected(true);
            two.setSelected(true);
            assertFalse(one.isSelected());
            int[] actions = new int[1];
            ActionListener count = e -> actions[0]++;
            JTextField field = new JTextField();
            JComboBox<String> combo = new JComboBox<String>(new String[] {"a", "b"});
            GuiUtil.addActionListener(count, one);
            GuiUtil.addActionListener(count, combo);
            GuiUtil.addActionListener(count, field);
            // Each of the three kinds of component must fire once: a click, a selection change
            // from index 0 to 1, and an action posted on the field, giving 3.
            one.doClick();
            combo.setSelectedIndex(1);
            field.postActionEvent();
            assertEquals(3, actions[0]);
            // An empty adapter, used only to check by identity that it was added.
            FocusAdapter focus = new FocusAdapter() {
            };
            GuiUtil.addFocusListener(focus, field, combo);
            assertTrue(Arrays.asList(combo.getFocusListeners()).contains(focus));
            frame.dispose();
        });
    }

    @Test
    public void boxesPanelsAndSizes() throws Exception {
        edt(() -> {
            JLabel a = new JLabel("a"), b = new JLabel("b"), c = new JLabel("c");
            // The sizes become struts: a, an 8-wide strut, b, a 4-wide strut, c, which is five
            // children, with the struts at indexes 1 and 3.
            Box row = GuiUtil.boxx(8, 4, a, b, c);
            assertEquals(5, row.getComponentCount());
            assertEquals(8, row.getComponent(1).getPreferredSize().width);
            assertEquals(4, row.getComponent(3).getPreferredSize().width);
            // With no sizes there are no struts, only the three labels.
            assertEquals(3, GuiUtil.boxx(a, b, c).getComponentCount());
            // A null component is skipped, so two children remain.
            assertEquals(2, GuiUtil.boxy(a, null, b).getComponentCount());
            Dimension size = new Dimension(50, 20);
            // A leading Dimension sets the minimum, preferred and maximum sizes of each non-null
            // component.
            GuiUtil.boxy(size, a, null);
            assertEquals(Arrays.asList(size, size, size), Arrays.asList(a.getMinimumSize(), a.getPreferredSize(),
                    a.getMaximumSize()));
            GuiUtil.setSize(size, b, c);
            assertEquals(size, c.getMaximumSize());
            assertArrayEquals(new Component[] {b}, GuiUtil.panel(b).getComponents());
        });
    }

    @Test
    public void showErrorMessageOpensAnErrorDialog() throws Exception {
        edt(() -> {
            JDialog[] shown = new JDialog[1];
            // showErrorMessage blocks in a modal loop, so the answering timer must be started
            // first; disposing the dialog lets the call return with shown[0] set.
            Swing.answerDialog(dialog -> {
                shown[0] = dialog;
                dialog.dispose();
            });
            GuiUtil.showErrorMessage(null, "It broke", "Error");
            assertEquals("Error", shown[0].getTitle());
            // The option pane is the first child of the dialog's content pane.
            JOptionPane pane = (JOptionPane) shown[0].getContentPane().getComponent(0);
            assertEquals("It broke", pane.getMessage());
            assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
        });
    }

    @Test
    public void animatorShowsTheStatusForTwoSecondsThenRestores() throws Exception {
        // Not wrapped in edt: the test thread sleeps while the animation runs on its own timing.
        JButton button = new JButton("Save");
        JTextField field = new JTextField("name");
        ComponentAnimator.confirmButtonAction(button, ComponentAnimator.ActionStatus.CONFIRMED, "Saved", "Save");
        ComponentAnimator.confirmTextFieldAction(field, ComponentAnimator.ActionStatus.ERROR, "Failed");
        // Checked at 500 ms, while the status is showing, and again 2.5 s in, after it is meant to
        // be gone; the field's foreground is not checked after restore.
        Thread.sleep(500);
        assertEquals("Saved", button.getText());
        assertFalse(button.isEnabled());
        assertEquals(Color.green.darker(), button.getForeground());
        assertEquals("Failed", field.getText());
        assertEquals(Color.red.darker(), field.getForeground());
        Thread.sleep(2000);
        assertEquals("Save", button.getText());
        assertTrue(button.isEnabled());
        assertEquals("name", field.getText());
    }

    @Test
    public void windowBoundsCentresAndKeepsLargeWindowsOnScreen() throws Exception {
        edt(() -> {
            Dimension screen = WindowBounds.getScreenSize();
            JWindow window = new JWindow();
            WindowBounds.setBoundsScreenCenter(window, 200, 100);
            // Integer division: on a 1920 by 1080 screen this gives x = (1920 - 200) / 2 = 860 and
            // y = (1080 - 100) / 2 = 490.
            assertEquals(new Rectangle((screen.width - 200) / 2, (screen.height - 100) / 2, 200, 100),
                    window.getBounds());
            // Centring a window 100 px wider than the screen would give x = -50; the window is
            // kept at x = 0 instead.
            WindowBounds.setBoundsScreenCenter(window, screen.width + 100, 50);
            assertEquals(0, window.getX());
            window.dispose();
        });
    }
}
