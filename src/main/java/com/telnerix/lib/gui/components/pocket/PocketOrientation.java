/*
 * The edge of a PocketPane that a Pocket's strip of buttons lies on.
 */
package com.telnerix.lib.gui.components.pocket;

public enum PocketOrientation {
    TOP, BOTTOM, LEFT, RIGHT
}
