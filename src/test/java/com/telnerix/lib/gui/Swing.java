/*
 * Test helper: runs test code on the Swing event thread and rethrows what it throws, answers the
 * next modal dialog from a timer, and reads labels and pixels out of components.
 */
package com.telnerix.lib.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class Swing {
    public interface Job {
        void run() throws Exception;
    }

    static {
        Locale.setDefault(Locale.US);
        // Loading MouseEvent on the event thread first can hang under Xvfb.
        new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
    }

    private Swing() {
    }

    public static void edt(final Job job) throws Exception {
        final Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                job.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        if (failure[0] instanceof Exception)
            throw (Exception) failure[0];
        if (failure[0] != null)
            throw (Error) failure[0];
    }

    /** Hands the next dialog that shows to the answer, from a timer that runs in its modal loop. */
    public static void answerDialog(final Consumer<JDialog> answer) {
        final Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing()) {
                    timer.stop();
                    answer.accept((JDialog) window);
                    return;
                }
        });
        timer.start();
    }

    public static List<String> labels(final Container container) {
        final List<String> texts = new ArrayList<String>();
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel && ((JLabel) component).getText() != null)
                texts.add(((JLabel) component).getText());
            if (component instanceof Container)
                texts.addAll(labels((Container) component));
        }
        return texts;
    }

    /** Paints the component at its size onto white and returns the image. */
    public static BufferedImage paint(final Component component) {
        final BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        final Graphics g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setClip(0, 0, image.getWidth(), image.getHeight());
        component.paint(g);
        g.dispose();
        return image;
    }
}
