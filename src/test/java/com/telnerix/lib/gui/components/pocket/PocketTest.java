/*
 * Tests of the pockets: tab buttons that open and close panels under a title bar, activation by
 * name, pocket listeners and moving the button strip.
 */
package com.telnerix.lib.gui.components.pocket;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telnerix.lib.gui.Swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * Opens a pocket pane with two panels and drives its left pocket through button clicks, activate
 * calls and setOrientation. It checks which panel is visible, which label texts are shown and
 * which events listeners hear. The notes and help panels are fields, and JUnit builds a new test
 * object for each test, so every test gets fresh panels and a fresh pane. click finds a panel's
 * tab button in the pocket's first child, the button strip, and sends it a mouse click. redPixels
 * paints a lone tab button to count icon pixels.
 */
public class PocketTest {
    /** A panel that hears pocket events, its own or, added as a listener, a pocket's. */
    static class ListeningPanel extends PocketPanel implements PocketListener {
        /**
         * Event texts are kept in arrival order, so tests can check both content and sequence.
         */
        final List<String> heard = new ArrayList<String>();

        ListeningPanel(String text) {
            super(text);
        }

        public void pocketShown(PocketPanel panel) {
            heard.add("shown " + panel.getText());
        }

        public void pocketHidden(PocketPanel panel) {
            heard.add("hidden " + panel.getText());
        }
    }

    private final ListeningPanel notes = new ListeningPanel("Notes");
    private final PocketPanel help = new PocketPanel("Help", null, new JLabel("help text"));

    private PocketPane pane() {
        PocketPane pane = new PocketPane(new JLabel("centre"), new Vector<PocketPanel>(Arrays.asList(notes, help)),
                null, null, null);
        // The pane is placed in a frame's content pane before tests use it; the frame is never
        // shown.
        new JFrame().getContentPane().add(pane);
        return pane;
    }

    private static void click(Pocket pocket, PocketPanel panel) {
        Container strip = (Container) pocket.getComponent(0);
        // Every child of the strip is cast to PocketButton, and only the button for the given
        // panel is clicked.
        for (Component button : strip.getComponents())
            if (((PocketButton) button).getPocketPanel() == panel)
                button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
    }

    @Test
    public void clickingATabOpensItsPanelUnderAFollowingTitleAndClickingAgainClosesIt() throws Exception {
        edt(() -> {
            Pocket pocket = pane().getLeftPocket();
            click(pocket, help);
            assertSame(help, pocket.getVisiblePanel());
            // The open panel's title bar shows its name, and after setSubtext it reads "Help - 3
            // open".
            assertTrue(Swing.labels(pocket).contains("Help"));
            help.setSubtext("3 open");
            assertTrue(Swing.labels(pocket).contains("Help - 3 open"));
            // A second click on the open tab closes it, and the panel's content label leaves the
            // pocket.
            click(pocket, help);
            assertNull(pocket.getVisiblePanel());
            assertFalse(Swing.labels(pocket).contains("help text"));
        });
    }

    @Test
    public void listenersHearShownAndHiddenOrElseThePanelDoes() throws Exception {
        edt(() -> {
            Pocket pocket = pane().getLeftPocket();
            // With no listener added, the panels themselves hear the events: notes is shown, then
            // hidden when help opens.
            pocket.activate(notes);
            pocket.activate(help);
            assertEquals(Arrays.asList("shown Notes", "hidden Notes"), notes.heard);
            ListeningPanel listener = new ListeningPanel("Listener");
            // Once a listener is added, it hears the hidden event before the shown one. The notes
            // panel hears nothing more and stays at two entries.
            pocket.addPocketListener(listener);
            pocket.activate(notes);
            assertEquals(Arrays.asList("hidden Help", "shown Notes"), listener.heard);
            assertEquals(2, notes.heard.size());
        });
    }

    @Test
    public void activateByNameAndForeignPanels() throws Exception {
        edt(() -> {
            Pocket pocket = pane().getLeftPocket();
            assertTrue(pocket.activate("Help"));
            // Activating the panel that is already open returns true and keeps it open, unlike a
            // second click, which closes it.
            assertTrue(pocket.activate("Help"));
            assertSame(help, pocket.getVisiblePanel());
            assertFalse(pocket.activate("unknown"));
            try {
                // A panel that is not in this pocket is refused with IllegalArgumentException, and
                // the open panel stays open.
                pocket.activate(new PocketPanel("Elsewhere"));
                fail("a foreign panel was activated");
            } catch (IllegalArgumentException expected) {
            }
            assertSame(help, pocket.getVisiblePanel());
        });
    }

    private static int redPixels(String text, Icon icon, PocketOrientation orientation) {
        // The button is sized to its preferred size and painted alone; counting exact red pixels
        // shows how much of the icon was drawn.
        PocketButton button = new PocketButton(null, new PocketPanel(text, icon, new JLabel()), orientation);
        button.setSize(button.getPreferredSize());
        BufferedImage image = Swing.paint(button);
        int reds = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == Color.RED.getRGB())
                    reds++;
        return reds;
    }

    @Test
    public void aTabPaintsItsPanelsIconAlsoWithoutText() throws Exception {
        edt(() -> {
            BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++)
                for (int y = 0; y < 8; y++)
                    red.setRGB(x, y, Color.RED.getRGB());
            for (PocketOrientation orientation : PocketOrientation.values())
                assertEquals(orientation.toString(), 64, redPixels("Red", new ImageIcon(red), orientation));
            assertEquals(64, redPixels(null, new ImageIcon(red), PocketOrientation.TOP));
        });
    }

    @Test
    public void setOrientationMovesTheStrip() throws Exception {
        edt(() -> {
            Pocket pocket = pane().getLeftPocket();
            // The left pocket keeps its strip at WEST; TOP moves it to NORTH and leaves WEST
            // empty.
            BorderLayout layout = (BorderLayout) pocket.getLayout();
            assertNotNull(layout.getLayoutComponent(BorderLayout.WEST));
            pocket.setOrientation(PocketOrientation.TOP);
            assertNull(layout.getLayoutComponent(BorderLayout.WEST));
            assertNotNull(layout.getLayoutComponent(BorderLayout.NORTH));
        });
    }
}
