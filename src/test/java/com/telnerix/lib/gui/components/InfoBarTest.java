/*
 * Tests of InfoBar: the popup menu on a right click, hiding and showing boxes in their registered
 * order, resizing an enclosing dialog, and the box builders.
 */
package com.telnerix.lib.gui.components;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

/**
 * JUnit builds a new instance for each test, so each test gets its own labels.
 */
public class InfoBarTest {
    private final JLabel a = new JLabel("a"), b = new JLabel("b"), c = new JLabel("c");

    private InfoBar bar(java.awt.Container parent) {
        InfoBar bar = new InfoBar("Info", parent);
        bar.add("A", a);
        bar.add("B", b);
        bar.add("C", c);
        return bar;
    }

    /**
     * Only JLabel children are kept, so the comparisons look at the order of the boxes alone.
     */
    private static Object[] boxes(InfoBar bar) {
        List<Component> boxes = new ArrayList<Component>();
        for (Component component : bar.getComponents())
            if (component instanceof JLabel)
                boxes.add(component);
        return boxes.toArray();
    }

    @Test
    public void rightClickOpensTheMenuAndUncheckingHidesABox() throws Exception {
        JFrame frame = new JFrame();
        edt(() -> {
            InfoBar bar = bar(frame.getContentPane());
            frame.getContentPane().add(bar, BorderLayout.SOUTH);
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
        // Gives the frame time to show before the press, so the popup has a showing component to
        // open on.
        Thread.sleep(300);
        edt(() -> {
            InfoBar bar = (InfoBar) frame.getContentPane().getComponent(0);
            // A button-3 press with the popup-trigger flag set, at (5, 5) inside the bar.
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, 5, 5,
                    1, true, MouseEvent.BUTTON3));
            // The open popup is the first element of the current menu selection path.
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            assertTrue(path.length > 0 && ((JPopupMenu) path[0]).isVisible());
            JPopupMenu menu = (JPopupMenu) path[0];
            ((JCheckBoxMenuItem) menu.getComponent(1)).doClick();
            menu.setVisible(false);
            assertArrayEquals(new Object[] {a, c}, boxes(bar));
            ((JCheckBoxMenuItem) menu.getComponent(1)).doClick();
            assertArrayEquals(new Object[] {a, b, c}, boxes(bar));
            frame.dispose();
        });
    }

    @Test
    public void showAddBoxAndRemoveBoxKeepTheRegisteredOrder() throws Exception {
        edt(() -> {
            // Here the parent is a plain label, not a window.
            InfoBar bar = bar(new JLabel());
            // Names match whatever their case: "a" removes A and "b" shows B.
            bar.removeBox("a");
            bar.show("B", false);
            assertArrayEquals(new Object[] {c}, boxes(bar));
            // A comes back at the front, where it was registered.
            bar.addBox("A");
            bar.show("b", true);
            assertArrayEquals(new Object[] {a, b, c}, boxes(bar));
            // An unknown name changes nothing and does not throw.
            bar.removeBox("unknown");
            assertArrayEquals(new Object[] {a, b, c}, boxes(bar));
        });
    }

    @Test
    public void udpateResizesAnEnclosingDialog() throws Exception {
        edt(() -> {
            JDialog dialog = new JDialog();
            // With a null parent the bar still resizes the dialog it sits in.
            InfoBar bar = bar(null);
            dialog.add(bar);
            dialog.pack();
            int width = dialog.getWidth();
            bar.removeBox("B");
            // Removing B must shrink the packed width.
            assertTrue(dialog.getWidth() < width);
            dialog.dispose();
        });
    }

    /**
     * A bare InfoBar with a null parent to call panel on.
     */
    static class Builder extends InfoBar {
        Builder() {
            super("Builder", null);
        }
    }

    @Test
    public void buildersMakeLabelsAndFixedSizeColumns() throws Exception {
        edt(() -> {
            // hlabel wraps the text in html tags.
            assertEquals("<html>x</html>", InfoBar.hlabel("x").getText());
            Component column = new Builder().panel(new Dimension(80, 20), a, b, c);
            // Each of the three components gets 80 by 20, so the column's preferred size is 80
            // wide and 3 times 20 = 60 high.
            assertEquals(new Dimension(80, 60), column.getPreferredSize());
            assertEquals(new Dimension(80, 20), a.getPreferredSize());
        });
    }
}
