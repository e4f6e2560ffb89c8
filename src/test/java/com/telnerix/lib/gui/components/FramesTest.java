/*
 * Tests of IntransientFrame's shutdown hook and of the Splash dialog.
 */
package com.telnerix.lib.gui.components;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnerix.lib.gui.Swing;
import com.telnerix.lib.gui.WindowBounds;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FramesTest {
    /**
     * Sends WINDOW_CLOSING, as the close button would; unlike dispose, this is what the hook
     * counts.
     */
    private static void close(IntransientFrame frame) {
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    @Test
    public void closingTheLastFrameRunsTheShutdownHookAndDisposeDoesNot() throws Exception {
        edt(() -> {
            int[] runs = new int[1];
            // The hook is static and shared, so each test that checks it sets its own counter.
            IntransientFrame.setShutdownHook(() -> runs[0]++);
            IntransientFrame first = new IntransientFrame("first");
            IntransientFrame second = new IntransientFrame("second");
            IntransientFrame third = new IntransientFrame();
            // While second is still open, closing first does not run the hook, and disposing third
            // is not a close; closing second, the last one open, runs it once.
            close(first);
            third.dispose();
            assertEquals(0, runs[0]);
            close(second);
            assertEquals(1, runs[0]);
            // Cleanup only; the test does not check what closing did to the frames.
            first.dispose();
            second.dispose();
        });
    }

    @Test
    public void splashIsAnUndecoratedCentredDialogWithItsTexts() throws Exception {
        edt(() -> {
            Splash splash = new Splash(new BufferedImage(500, 322, BufferedImage.TYPE_INT_RGB), "Starting",
                    "1.2", null, null);
            assertTrue(splash.isUndecorated());
            Dimension screen = WindowBounds.getScreenSize();
            // Integer division centres the splash by its image size of 500 by 322.
            assertEquals(new java.awt.Rectangle((screen.width - 500) / 2, (screen.height - 322) / 2, 500, 322),
                    splash.getBounds());
            splash.setMessage("Loading");
            List<String> texts = Swing.labels(splash.getContentPane());
            assertTrue(texts.containsAll(Arrays.asList("Loading", "Version: 1.2")));
            // Exactly two labels read "N/A" besides the message and version labels.
            assertEquals(2, texts.stream().filter("N/A"::equals).count());
            splash.dispose();
        });
    }
}
