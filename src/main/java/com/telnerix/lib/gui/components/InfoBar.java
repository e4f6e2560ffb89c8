/*
 * A toolbar whose boxes are each paired with a check-box item in a popup menu opened by the popup
 * gesture. The items' selection states decide which boxes show. Rebuilding the bar re-adds the
 * selected boxes in registration order followed by a filler panel. After each change, udpate
 * resizes an enclosing dialog or revalidates the parent. Static helpers build labels, and panel
 * stacks boxes into a fixed-size column.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * An InfoBar extending the functionality of JToolBar
 * in which boxes (Components) can be added simply and effectively.
 * Boxes can be shown or hidden through a popup menu.
 * The bar provides a method for creating columns of boxes.
 */
public class InfoBar extends JToolBar implements  MouseListener {
        
        /**
         * Checking an item rebuilds the whole bar, so the box comes back at its registered
         * position. Unchecking only removes that one box.
         */
        private class InfoBarMenuItem extends JCheckBoxMenuItem implements ActionListener {
                private final Component box;
                public InfoBarMenuItem(final String name, final boolean isSelected, final Component box) {
                        super(name, isSelected);
                        this.box = box;
                        addActionListener(this);
                }
                public Component getBox() {
                        return box;
                }
                @Override
                public void actionPerformed(final ActionEvent e) {
                        if (this.isSelected())
                                buildBar();
                        else
                                removeBox(this.box);
                        udpate();
                }
        }
        
        /**
         * Validated and repainted by udpate when the bar is not inside a dialog, so it must be
         * non-null in that case.
         */
        protected final Container parent;
        /**
         * Registration order is the order of boxes after each rebuild.
         */
        private final ArrayList<InfoBarMenuItem> alMenuItems = new ArrayList<InfoBarMenuItem>();
        private final JPopupMenu jpm = new JPopupMenu();
        
        /**
         * 
         * @param title the title of the information panel
         * @param parent the parentContainer of the toolbar
         */
        public InfoBar(final String title, final Container parent) {
                this(title, SwingConstants.HORIZONTAL, parent);
        }
        public InfoBar(final String title, final int toolBarOrientation, final Container parentContainer) {
                super(title, toolBarOrientation);
                this.parent = parentContainer;
                addMouseListener(this);
        }        

        ///// ADD BOXES UTILITY
        
        @Override
        public Component add(final String boxName, final Component box) {
                // The string becomes the menu item text rather than a layout constraint, and the
                // box starts shown.
                return add(boxName, box, true);
        }

        public Component add(final String boxName, final Component box, boolean isVisible) {
                final InfoBarMenuItem infoBarMenuItem = new InfoBarMenuItem(boxName,isVisible,box);
                jpm.add(infoBarMenuItem);
                alMenuItems.add(infoBarMenuItem);
                // The box shows at once only when isVisible is true; otherwise it waits unchecked.
                return isVisible ? super.add(box) : box;
        }

        public void show(final String boxName, boolean visible) {
                if (visible)
                        addBox(boxName);
                else
                        removeBox(boxName);
        }

        /**
         * Names match ignoring case, and only the first match changes. An unknown name still
         * rebuilds and updates the bar.
         */
        public void addBox(final String boxName) {
                for (final InfoBarMenuItem menuItem : alMenuItems)
                        if (menuItem.getText().equalsIgnoreCase(boxName)){
                                menuItem.setSelected(true);
                                break;
                        }
                buildBar();
                udpate();
        }

        public void removeBox(final String boxName) {
                for (final InfoBarMenuItem menuItem : alMenuItems)
                        if (menuItem.getText().equalsIgnoreCase(boxName)){
                                menuItem.setSelected(false);
                                break;
                        }
                buildBar();
                udpate();
        }

        /**
         * Unlike the name-based removal, this leaves the menu item alone and does not rebuild.
         */
        private void removeBox(final Component box) {
                remove(box);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
                // do nothing
        }

        @Override
        public void mousePressed(MouseEvent e) {
                // On X11 the popup trigger comes with the press.
                if (e.isPopupTrigger())
                        jpm.show(this, e.getX(), e.getY());
        }

        @Override
        public void mouseReleased(MouseEvent e) {
                // On Windows the popup trigger comes with the release.
                if (e.isPopupTrigger())
                        jpm.show(this, e.getX(), e.getY());
        }

        @Override
        public void mouseEntered(MouseEvent e) {
                // do nothing
        }

        @Override
        public void mouseExited(MouseEvent e) {
                // do nothing
        }
        
        ///// BOX CONSTRUCTION FACTORY
        
        protected static JLabel label(final String text) {
                return new JLabel(text,SwingConstants.CENTER);
        }
        
        protected static JLabel blabel(final String text) {
                final JLabel label = new JLabel(text,SwingConstants.CENTER);
                label.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
                return label;
        }
        
        protected static JLabel hlabel(final String text) {
                // Wrapping the text in html makes the label render markup such as line breaks.
                return new JLabel(String.format("<html>%s</html>",text),SwingConstants.CENTER);
        }
        
        /**
         * Each box gets the given size, and the column gets width × rows*height. For example,
         * 80x20 with three boxes gives an 80x60 panel.
         */
        protected Component panel(final Dimension size, final Component ... boxes) {
                final int rows = boxes.length;
                final JPanel panel = new JPanel(new GridLayout(rows,1,0,0));
                for (final Component box : boxes)
                        panel.add(GuiUtil.setSize(size, box));
                return GuiUtil.setSize(new Dimension(size.width,rows*size.height),panel);
        }
        
        ////////// POPUP MENU AND BAR UPDATE UTILITIES
        
        private void buildBar() {
                // Removes the old filler as well, so exactly one filler follows the boxes after
                // each rebuild.
                removeAll();
                for (final InfoBarMenuItem item : alMenuItems)
                        if (item.isSelected())
                                add(item.getBox());
                add(new JPanel(new BorderLayout())); // filler
        }
        
        /**
         * Inside a dialog, the dialog is sized to the bar and packed so it fits the shown boxes.
         * Otherwise, including when the bar has no top-level ancestor, the parent is revalidated.
         */
        public void udpate() {
                final Container ancestor = getTopLevelAncestor();
                if (ancestor instanceof JDialog) {
                        final JDialog dialog = (JDialog)ancestor;
                        dialog.setSize(getPreferredSize());
                        dialog.pack();
                        dialog.validate();
                        dialog.repaint();
                } else {
                        parent.validate();
                        parent.repaint();
                }
        }
}
