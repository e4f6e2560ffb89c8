/*
 * Lays out an optional label, a path text field and a browse button in one row, all tied to a
 * chooser the caller passes in. Typing in the field keeps the chooser's selected file in step with
 * the text. The browse button seeds the chooser from the field and shows it, with this panel's
 * filter swapped in only for that dialog. In output mode it confirms before an existing file is
 * overwritten, then writes the chosen absolute path back into the field.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Provides a text field for specifying the input path and a {@link JButton}
 * to launch a browse files dialog.
 */
public class FileChooserPanel extends JPanel {
        
        /**
         * Passed in by the caller, so the selected file, selection mode and filter changes made
         * here are visible to any other code holding the same chooser.
         */
        private final JFileChooser fileChooser;
        /** dialog prompt string */    
        private final String prompt;
        /** <code>true</code> for input,
         *  <code>false</code> for output (asks before overwriting an existing file)
         */
        private final boolean isInputMode;
        
        private final JTextField jtfFile;
        /**
         * Null leaves the chooser's own filter in place during the dialog.
         */
        private FileFilter fileFilter = null;
        
        public FileChooserPanel(final JFileChooser fileChooser) {
                // Uses a 70x28 browse button.
                this(fileChooser, new Dimension(70,28));
        }

        /**
         * Directory picker: the prompt is fixed, input mode means no overwrite check, and the
         * field starts at the chooser's current directory.
         */
        public FileChooserPanel(final JFileChooser fileChooser, final Dimension browseDimension) {
                this.fileChooser = fileChooser;
                this.prompt = "Select Output Path";
                this.isInputMode = true;
                jtfFile = createTextField(fileChooser.getCurrentDirectory());
                
                setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

                // This mode stays set on the chooser after the panel is built.
                fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                add(jtfFile);
                add(Box.createHorizontalStrut(4));
                add(createBrowseButton("Path",browseDimension));
        }

        public FileChooserPanel(final JFileChooser fileChooser,
                        final File defaultFile, final JLabel label, final String prompt,
                        final boolean isInputMode) {
                this.fileChooser = fileChooser;
                this.prompt = prompt;
                this.isInputMode = isInputMode;
                jtfFile = createTextField(defaultFile);
                
                setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

                // A null label adds neither the label nor its spacing strut.
                if (label != null) {
                        add(label);
                        add(Box.createHorizontalStrut(4));
                }
                add(jtfFile);
                add(Box.createHorizontalStrut(4));
                add(createBrowseButton("...",new Dimension(20,28)));
        }
        
        public FileChooserPanel(final JFileChooser fileChooser,
                        final File defaultFile, final String label, final String prompt,
                        final boolean isInputMode) {
                this.fileChooser = fileChooser;
                this.prompt = prompt;
                this.isInputMode = isInputMode;
                jtfFile = createTextField(defaultFile);
                
                setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

                // Null or empty text adds no label and no strut.
                if (label != null && !label.equals("")) {
                        add(new JLabel(label));
                        add(Box.createHorizontalStrut(4));
                }
                add(jtfFile);
                add(Box.createHorizontalStrut(4));
                add(createBrowseButton("...",new Dimension(20,28)));
        }

        /**
         * Height is fixed at 28 while the width may stretch from 35 up, so BoxLayout hands spare
         * width to the field rather than to the fixed-size button.
         */
        private JTextField createTextField(final File defaultFile) {
                // A null default leaves both the text and the tooltip empty.
                final JTextField textField = new JTextField(defaultFile == null ? "" : defaultFile.getAbsolutePath());
                textField.setMinimumSize(new Dimension(35, 28));
                textField.setPreferredSize(new Dimension(120, 28));
                textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
                // Caret at the end keeps the tail of a long path in view.
                textField.setCaretPosition(textField.getText().length());
                textField.setToolTipText(defaultFile == null ? "" : defaultFile.getAbsolutePath());
                
                // Enter and focus loss both update the tooltip and make the typed text the
                // chooser's selected file.
                textField.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                                textField.setToolTipText(textField.getText());
                                fileChooser.setSelectedFile(new File(textField.getText()));
                        }
                });
                
                textField.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusLost(FocusEvent e) {
                                textField.setToolTipText(textField.getText());
                                fileChooser.setSelectedFile(new File(textField.getText()));
                        }
                });

                return textField;
        }
        
        /**
         * Minimum, preferred and maximum are the same size, so the layout never stretches the
         * button.
         */
        private JButton createBrowseButton(final String label, final Dimension dimension) {
                final JButton button = new JButton(label);
                button.setToolTipText("Browse filesystem");
                button.setMinimumSize(dimension);
                button.setPreferredSize(dimension);
                button.setMaximumSize(dimension);
                button.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(final ActionEvent e) {
                                final File file = _getFile();
                                if (file != null){
                                        jtfFile.setText(file.getAbsolutePath());
                                        jtfFile.setCaretPosition(jtfFile.getText().length());
                                        jtfFile.setToolTipText(file.getAbsolutePath());
                                } else
                                        jtfFile.setToolTipText(null);
                        }
                });
                
                return button;
        }
        
        public void setFileFilter(final FileFilter filter) {
                this.fileFilter = filter;
        }
        
        /**
         * Returns the chooser's option code, with this panel's filter active only while the dialog
         * is open.
         */
        private int showDialog() {
                // Remembered so the chooser's own filter can be put back afterwards.
                final FileFilter filter = fileChooser.getFileFilter();
                if (fileFilter != null)
                        fileChooser.setFileFilter(fileFilter);
                
                final int returnVal = fileChooser.showDialog(this,prompt);
                
                if (fileFilter != null) {
                        // The selection is read before the old filter is restored and set again
                        // after, so the file the user picked survives the filter switch.
                        final File selectedFile = fileChooser.getSelectedFile();
                        fileChooser.setFileFilter(filter);
                        fileChooser.setSelectedFile(selectedFile);
                }
                
                return returnVal;
        }
        
        /**
         * Returns the approved file, or null when nothing should change.
         */
        private File _getFile() {
                
                // The dialog opens at whatever the field currently holds.
                fileChooser.setSelectedFile(getFile());
                if (isInputMode) {
                        return showDialog() == JFileChooser.APPROVE_OPTION
                                        ? fileChooser.getSelectedFile() : null;
                } else {
                        if (showDialog() != JFileChooser.APPROVE_OPTION)
                                return null;
                        // In output mode an existing file needs an explicit Yes; No, Cancel or
                        // closing the prompt all give null.
                        if (fileChooser.getSelectedFile().exists()) {
                                final int response = JOptionPane.showConfirmDialog(this,
                                                "The selected file already exists. Overwrite it?",
                                                "Overwrite?",
                                                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
                                if (response != JOptionPane.YES_OPTION)
                                        return null;
                        }

                        return fileChooser.getSelectedFile();
                }
        }

        /**
         * Never null: an empty field still yields a File for the empty path.
         */
        public File getFile() {
                return new File(jtfFile.getText());
        }

        public String getFileName() {
                return jtfFile.getText();
        }

        /**
         * The file must not be null. The chooser is not updated here; the next browse click picks
         * the path up through getFile.
         */
        public void setFile(final File file) {
                jtfFile.setText(file.getAbsolutePath());
                jtfFile.setCaretPosition(jtfFile.getText().length());
                jtfFile.setToolTipText(file.getAbsolutePath());
        }
        
        public JTextField getTextField() {
                return jtfFile;
        }

        @Override
        public void setEnabled(boolean enabled) {
                super.setEnabled(enabled);
                // Also hands the flag to GuiUtil.setEnabled with this panel.
                GuiUtil.setEnabled(this, enabled);
        }
}
