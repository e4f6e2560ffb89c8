/*
 * Hears a Pocket open and close its panels; a panel that implements it is told itself when the
 * Pocket has no listeners.
 */
package com.telnerix.lib.gui.components.pocket;

public interface PocketListener {
    void pocketShown(PocketPanel panel);

    void pocketHidden(PocketPanel panel);
}
