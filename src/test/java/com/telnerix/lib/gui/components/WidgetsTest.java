/*
 * Tests of the Tracker gauge, TitledComboBox, XTabbedPane, ComponentEnablingCheckBox, GlassPane and
 * GrowableLabel through their public calls, events and painting.
 */
package com.telnerix.lib.gui.components;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telnerix.lib.gui.Swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.junit.Test;

/**
 * Builds each widget on the event thread and drives it through public calls, synthetic mouse
 * events or an offscreen paint. It then checks state, fired events or pixel colours. Pixel checks
 * depend on exact sizes set before painting and read the image Swing.paint returns. The nested
 * Document panel records close() so the tab test can see that removing a tab closes its component.
 * Tests share no state, and the glass pane test disposes the frame it creates.
 */
public class WidgetsTest {
    @Test
    public void trackerClampsAndFiresWithItselfAsSource() throws Exception {
        edt(() -> {
            Tracker tracker = new Tracker(0, 100, 50);
            ChangeEvent[] seen = new ChangeEvent[1];
            // A lambda cannot assign a local variable, so the last event is kept in a one-element
            // array.
            tracker.addChangeListener(e -> seen[0] = e);
            // 150 is above the maximum 100 and is stored as 100, and the event's source is the
            // tracker itself.
            tracker.setValue(150);
            assertEquals(100, tracker.getValue());
            assertSame(tracker, seen[0].getSource());
        });
    }

    @Test
    public void trackerPaintsFillTicksAndLabels() throws Exception {
        edt(() -> {
            Tracker tracker = new Tracker(0, 100, 50);
            tracker.setBackground(Color.GREEN);
            tracker.setPaintTicks(true);
            tracker.setMajorTicks(new int[] {100});
            JLabel label = new JLabel();
            label.setOpaque(true);
            label.setBackground(Color.BLUE);
            label.setPreferredSize(new Dimension(20, 10));
            Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>();
            labels.put(0, label);
            tracker.setLabelTable(labels);
            tracker.setPaintLabels(true);
            // 60x220 leaves a 10..19 track over rows 10..209, ticks from 20 and labels from 28.
            tracker.setSize(60, 220);
            // The geometry is computed before painting so that the pixel positions below match the
            // track, ticks and labels described above.
            tracker.calculateGeometry();
            BufferedImage image = Swing.paint(tracker);
            // With value 50 the fill covers the lower part of the track: row 150 is green and row
            // 60 is not, so the minimum is at the bottom.
            assertEquals(Color.GREEN.getRGB(), image.getRGB(14, 150));
            assertNotEquals(Color.GREEN.getRGB(), image.getRGB(14, 60));
            // The major tick for 100 is drawn black at the top of the track, row 10, from x 20.
            // The blue label for 0 sits near the bottom row 209, from x 28.
            assertEquals(Color.BLACK.getRGB(), image.getRGB(23, 10));
            assertEquals(Color.BLUE.getRGB(), image.getRGB(35, 207));
        });
    }

    @Test
    public void titledComboBoxShowsTheTitleClosedAndTheItemsInTheList() throws Exception {
        edt(() -> {
            TitledComboBox combo = new TitledComboBox("Colours", new Object[] {"Red", "Green"});
            JList<Object> list = new JList<Object>();
            // Index -1 is how a combo box asks for its closed display, which shows the title; a
            // list row index shows the item itself.
            assertEquals("Colours", text(combo.getRenderer().getListCellRendererComponent(list, "Red", -1, false, false)));
            assertEquals("Green", text(combo.getRenderer().getListCellRendererComponent(list, "Green", 1, true, false)));
            combo.setTitle("Paint");
            assertEquals("Paint", text(combo.getRenderer().getListCellRendererComponent(list, "Red", -1, false, false)));
        });
    }

    private static String text(Object label) {
        return ((JLabel) label).getText();
    }

    /**
     * A panel that records close() so the test can see that the tab's close button closed it.
     */
    static class Document extends JPanel implements Closeable {
        boolean closed;

        public void close() {
            closed = true;
        }
    }

    @Test
    public void tabCloseButtonRemovesTheTabAndClosesItsComponent() throws Exception {
        edt(() -> {
            XTabbedPane tabs = new XTabbedPane();
            Document first = new Document();
            tabs.addTab("first:1", first);
            tabs.addTab("second", new JPanel());
            // The part of the title from the colon on is not shown.
            assertEquals("first", tabs.getTitleAt(0));
            // The tab's own component holds the close button as its second child.
            JButton close = (JButton) ((Container) tabs.getTabComponentAt(0)).getComponent(1);
            // The button is driven by a raw MOUSE_CLICKED event, which reaches its mouse
            // listeners; doClick would fire only action events.
            close.dispatchEvent(new MouseEvent(close, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            assertEquals(1, tabs.getTabCount());
            assertEquals("second", tabs.getTitleAt(0));
            assertTrue(first.closed);
        });
    }

    @Test
    public void checkBoxEnablesAndDisablesItsComponents() throws Exception {
        edt(() -> {
            JTextField field = new JTextField();
            JButton button = new JButton();
            ComponentEnablingCheckBox box = new ComponentEnablingCheckBox("Use", true, field, button);
            // The box is built checked with both components enabled. Each click flips the box and
            // sets both components to match.
            box.doClick();
            assertFalse(field.isEnabled() || button.isEnabled());
            box.doClick();
            assertTrue(field.isEnabled() && button.isEnabled());
            // Disabling the box also disables its components.
            box.setEnabled(false);
            assertFalse(box.isEnabled() || field.isEnabled());
        });
    }

    @Test
    public void glassPaneDrawsOnceAndTakesNoMouseInput() throws Exception {
        edt(() -> {
            JFrame frame = new JFrame();
            GlassPane glass = new GlassPane(frame);
            frame.setGlassPane(glass);
            glass.setSize(100, 100);
            glass.drawRectangle(new Rectangle(10, 10, 30, 30), Color.RED, Color.BLUE);
            // drawRectangle lasts for one paint: the first paint shows blue inside the rectangle,
            // and the next shows plain white.
            assertEquals(Color.BLUE.getRGB(), Swing.paint(glass).getRGB(20, 20));
            assertEquals(Color.WHITE.getRGB(), Swing.paint(glass).getRGB(20, 20));
            Vector<Rectangle> rectangles = new Vector<Rectangle>();
            rectangles.add(new Rectangle(50, 50, 20, 20));
            Vector<Color> colours = new Vector<Color>();
            colours.add(Color.RED);
            // One rectangle with one colour and a null third argument: its left edge at x 50 is
            // red and its inside at 60,60 stays white.
            glass.drawRectangles(rectangles, colours, null);
            BufferedImage image = Swing.paint(glass);
            assertEquals(Color.RED.getRGB(), image.getRGB(50, 60));
            assertEquals(Color.WHITE.getRGB(), image.getRGB(60, 60));
            // Without mouse listeners, contains is false, so hit testing passes over the glass
            // pane; adding any listener makes it report true.
            assertFalse(glass.contains(20, 20));
            glass.addMouseListener(new MouseAdapter() {
            });
            assertTrue(glass.contains(20, 20));
            frame.dispose();
        });
    }

    @Test
    public void growableLabelNeverShrinks() throws Exception {
        edt(() -> {
            GrowableLabel label = new GrowableLabel("a rather long text");
            // The preferred width keeps the widest text seen, while a label built with the short
            // text is narrower.
            int width = label.getPreferredSize().width;
            label.setText("a");
            assertEquals(width, label.getPreferredSize().width);
            assertTrue(new GrowableLabel("a").getPreferredSize().width < width);
        });
    }
}
