/*
 * Places a window in the middle of the default screen, at its preferred size or at a given size.
 */
package com.telnerix.lib.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

public class WindowBounds {
    public static void setBoundsScreenCenter(Window window) {
        setBoundsScreenCenter(window, window.getPreferredSize().width, window.getPreferredSize().height);
    }
    
    public static void setBoundsScreenCenter(Window window, int windowWidth, int windowHeight) {
        Dimension screenSize = getScreenSize();
        // Half the spare space gives the offset: a 1920-wide screen and an 800-wide window give x
        // 560. A window wider than the screen gets x 0, so its left edge stays visible.
        int windowX = Math.max(0, (screenSize.width - windowWidth) / 2);
        int windowY = Math.max(0, (screenSize.height - windowHeight) / 2);

        window.setBounds(windowX, windowY, windowWidth, windowHeight);
    }
    
    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
}
