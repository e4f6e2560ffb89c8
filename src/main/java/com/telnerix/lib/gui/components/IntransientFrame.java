/*
 * Keeps a static list of open frames that all share one window listener. A frame joins the list
 * when constructed and again when shown after leaving it. When a close request removes the last
 * frame, the settable hook runs. Dispose also removes a frame but never runs the hook.
 */
package com.telnerix.lib.gui.components;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * A frame that keeps the application alive while any other IntransientFrame
 * is still open.
 * <p/>
 * Closing the last open IntransientFrame runs the shutdown hook, which by
 * default exits the application.
 */
public class IntransientFrame extends JFrame {
    
    /**
     * Ends the JVM with status 0.
     */
    private static final Runnable DEFAULT_SHUTDOWN = new Runnable() {
        
        @Override
        public void run() {
            System.exit(0);
        }
    };
    /** hook that is run when the last frame is closed */
    private static Runnable shutdown = DEFAULT_SHUTDOWN;
    /** list of open IntransientFrames */
    private static final Vector<IntransientFrame> vFrame = new Vector<IntransientFrame>();
    
    private static final WindowAdapter windowAdapter = new WindowAdapter() {
        
        @Override
        public void windowClosing(WindowEvent e) {
            
            // Runs on a user close request, not on dispose; a window not in the list is ignored.
            vFrame.remove(e.getWindow());
            
            if (vFrame.size() == 0) // no more frames
                shutdown.run();
        }

    };
    
    
    public IntransientFrame() {
        this("");
    }
    
    public IntransientFrame(final String title) {
        super(title);
        // Registered before it is ever shown, so a built but hidden frame still counts as open.
        vFrame.add(this);
        addWindowListener(windowAdapter);
    }

    @Override
    public void dispose() {
        vFrame.remove(this);
        super.dispose();
    }
    
    @Override
    public void setVisible(final boolean b) {
        // The contains check prevents duplicate entries, so one close always takes the frame out.
        if (b && !vFrame.contains(this))
            vFrame.add(this);
        super.setVisible(b);
    }
    
    /**
     * @see #DEFAULT_SHUTDOWN
     * @param hook shutdown hook
     */
    public static void setShutdownHook(final Runnable hook) {
        // A null hook makes closing the last frame throw a NullPointerException.
        shutdown = hook;
    }
    
    /**
     * @see #DEFAULT_SHUTDOWN
     * @return shutdown hook
     */
    public static Runnable getShutdownHook() {
        return shutdown;
    }
}
