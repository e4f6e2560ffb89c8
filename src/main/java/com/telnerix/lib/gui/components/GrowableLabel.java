/*
 * A label whose preferred size only grows: each query raises a kept Dimension to at least the
 * text's current preferred size and returns that same object.
 */
package com.telnerix.lib.gui.components;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label which can hold String values of any length.<br>
 * The GrowableLabel never shrinks: its preferred size is the largest
 * preferred size it has reported so far.<br>
 * The meaning is that it has an ever-increasing width, just
 * like the column header of an ever-growing table.
 */
public class GrowableLabel extends JLabel {
        private static final int DEFAULT_ALIGNMENT = JLabel.CENTER;
        private static final Dimension DEFAULT_SIZE = new Dimension(0,0);
        private final Dimension size;        
        public GrowableLabel(final String text) {
                // Each label built this way keeps its own copy of DEFAULT_SIZE, so it grows alone.
                this(text, DEFAULT_ALIGNMENT, new Dimension(DEFAULT_SIZE));
        }
        public GrowableLabel(final String text, final int alignment, final Dimension size) {
                super(text, alignment);
                this.size = size;
        }
        @Override
        public Dimension getPreferredSize() {
                final Dimension prefSize = super.getPreferredSize();
                // For example, a kept size of 80x20 and a current text size of 50x24 become 80x24.
                size.width = Math.max(size.width, prefSize.width);
                size.height = Math.max(size.height, prefSize.height);
                return size;
        }
}
