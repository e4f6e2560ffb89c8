/*
 * The library's example program: a splash while a frame with the number components, the tabbed
 * pane, pockets, an info bar, a menu of actions and a glass pane is built; closing the frame ends
 * the program.
 */
package com.telnerix.lib.gui.example;

import com.telnerix.lib.gui.ComponentAnimator;
import com.telnerix.lib.gui.EmptyAction;
import com.telnerix.lib.gui.GuiAction;
import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.WindowBounds;
import com.telnerix.lib.gui.components.ComponentEnablingCheckBox;
import com.telnerix.lib.gui.components.FileChooserPanel;
import com.telnerix.lib.gui.components.GlassPane;
import com.telnerix.lib.gui.components.GrowableLabel;
import com.telnerix.lib.gui.components.InfoBar;
import com.telnerix.lib.gui.components.IntransientFrame;
import com.telnerix.lib.gui.components.NumberSpider;
import com.telnerix.lib.gui.components.NumberSpinner;
import com.telnerix.lib.gui.components.NumberTextField;
import com.telnerix.lib.gui.components.Splash;
import com.telnerix.lib.gui.components.TitledComboBox;
import com.telnerix.lib.gui.components.Tracker;
import com.telnerix.lib.gui.components.XTabbedPane;
import com.telnerix.lib.gui.components.pocket.PocketPane;
import com.telnerix.lib.gui.components.pocket.PocketPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds only static code; main is the program's entry point and everything else runs on the Swing
 * event thread.
 */
public class GuiExample {
    public static void main(String[] args) {
        // The splash is created on the event thread, as Swing components should be, and not on the
        // thread that calls main.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The splash picture is drawn in memory by splashImage, so the example needs no
                // image file.
                final Splash splash = new Splash(splashImage(), "Starting...", "1.0", null, null);
                splash.setVisible(true);
                // The frame is built in a later event, so the splash can paint first.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        show();
                        // The splash is disposed only after show has returned, so it stays up
                        // until the frame has been made visible.
                        splash.dispose();
                    }
                });
            }
        });
    }

    private static BufferedImage splashImage() {
        // A 500 by 322 RGB image with a dark blue background and an orange circle near the top
        // right corner.
        BufferedImage image = new BufferedImage(500, 322, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 60, 100));
        g.fillRect(0, 0, 500, 322);
        g.setColor(Color.ORANGE);
        g.fillOval(330, 40, 120, 120);
        // Disposing the graphics context frees its resources, and the image keeps what was drawn.
        g.dispose();
        return image;
    }

    private static void show() {
        final IntransientFrame frame = new IntransientFrame("GUI library example");

        // The text starts at 50 to match the spider's first value, because the listener below only
        // updates it when the value changes.
        final JLabel jlValue = new JLabel("Value: 50");
        final NumberSpider spider = new NumberSpider(50, 0, 100, 5);
        final Tracker tracker = new Tracker(0, 100, 50);
        tracker.setPaintTicks(true);
        tracker.setMajorTicks(new int[] {0, 50, 100});
        tracker.setMinorTicks(new int[] {25, 75});
        Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>();
        labels.put(0, new JLabel("0"));
        labels.put(100, new JLabel("100"));
        // The label table puts text only at 0 and 100, the two ends of the major ticks.
        tracker.setLabelTable(labels);
        tracker.setPaintLabels(true);
        tracker.calculateGeometry();
        // The link runs one way only: spider changes move the tracker and the label, but no shown
        // code feeds tracker changes back to the spider.
        spider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                // intValue drops any fraction, because the tracker is given an int.
                tracker.setValue(spider.getValue().intValue());
                jlValue.setText("Value: " + spider.getValue());
            }
        });
        NumberTextField field = new NumberTextField(2.5, 0, 10, 0.5, "m", 2, false);
        field.setHorizontalAlignment(JTextField.RIGHT);
        // As UtilitiesTest shows for boxx, the leading sizes become horizontal struts between the
        // components, here between the column of field, spinner and spider and the tracker.
        Box numbers = GuiUtil.boxx(8, 8, GuiUtil.boxy(field,
                new NumberSpinner(5, 0, 10, 1, "count"), spider), tracker);

        JFileChooser fileChooser = new JFileChooser();
        FileChooserPanel fileChooserPanel = new FileChooserPanel(fileChooser, null, "File:", "Open", true);
        // The panel starts disabled, and the check box that is handed this panel starts
        // unselected.
        fileChooserPanel.setEnabled(false);
        Box rest = GuiUtil.boxy(GuiUtil.boxx(new ComponentEnablingCheckBox("Choose a file", false, fileChooserPanel)),
                fileChooserPanel, GuiUtil.boxx(new TitledComboBox("Colours", new Object[] {"Red", "Green", "Blue"})),
                GuiUtil.boxx(new GrowableLabel("A label that only grows")));

        XTabbedPane tabs = new XTabbedPane();
        tabs.addTab("Numbers", GuiUtil.panel(numbers));
        tabs.addTab("More:2", GuiUtil.panel(rest));
        tabs.setSelectedIndex(0);

        Vector<PocketPanel> left = new Vector<PocketPanel>();
        left.add(new PocketPanel("Notes", null, new JLabel("Left pocket")));
        Vector<PocketPanel> right = new Vector<PocketPanel>();
        right.add(new PocketPanel("Help", null, new JLabel("Right pocket")));
        // The tabbed pane fills the centre, with one pocket panel in the left list and one in the
        // right list.
        frame.getContentPane().add(new PocketPane(tabs, left, right, null, null), BorderLayout.CENTER);

        InfoBar infoBar = new InfoBar("Info", frame.getContentPane());
        // Boxes are registered under names; InfoBarTest shows that later lookups by name ignore
        // case.
        infoBar.add("Value", jlValue);
        infoBar.add("Status", new JLabel("  Ready"));
        frame.getContentPane().add(infoBar, BorderLayout.SOUTH);

        // Final so that the anonymous action below can reach it; the button goes into the info
        // bar, not the menu.
        final JButton jbSave = new JButton("Save");
        infoBar.add("Save", jbSave);
        // One action serves both the Save button and the menu item, with Ctrl+S as its accelerator
        // and S as its mnemonic.
        GuiAction save = new GuiAction("Save", "Save", "Shows a confirmation on the Save button", null,
                GuiAction.getCtrlKeyStroke(KeyEvent.VK_S), KeyEvent.VK_S) {
            public void actionPerformed(ActionEvent event) {
                // As UtilitiesTest checks, the button shows "Saved" disabled and green for about
                // two seconds, then shows "Save" again.
                ComponentAnimator.confirmButtonAction(jbSave, ComponentAnimator.ActionStatus.CONFIRMED, "Saved", "Save");
            }
        };
        // addActionListener only runs the action; unlike setAction, it leaves the button's own
        // text and settings alone.
        jbSave.addActionListener(save);
        JMenu menu = new JMenu("File");
        menu.add(save);
        menu.add(new EmptyAction("Nothing", "Does nothing", "Does nothing", null, null, KeyEvent.VK_N));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        frame.setJMenuBar(menuBar);

        frame.setGlassPane(new GlassPane(frame));
        // Centres a 640 by 420 frame; UtilitiesTest shows that a window wider than the screen gets
        // x = 0.
        WindowBounds.setBoundsScreenCenter(frame, 640, 420);
        // Shown last, once the menu bar, glass pane and bounds are set, so the frame first appears
        // fully built.
        frame.setVisible(true);
    }
}
