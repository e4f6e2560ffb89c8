/*
 * Tests of FileChooserPanel on a JFileChooser whose dialog answers at once: typed paths, approved
 * and cancelled choices, the panel's filter, the overwrite question and the directory picker.
 */
package com.telnerix.lib.gui.components;

import static com.telnerix.lib.gui.Swing.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.telnerix.lib.gui.Swing;

import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JDialog;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Test;

public class FileChooserPanelTest {
    /** Answers showDialog with a fixed option and file, noting the filter and the file it was given. */
    static class AnsweringChooser extends JFileChooser {
        /**
         * Approval unless a test sets another option.
         */
        int option = APPROVE_OPTION;
        File answer;
        File given;
        FileFilter filterWhileOpen;

        @Override
        public int showDialog(Component parent, String approveButtonText) {
            // The selection and filter are recorded before answer replaces the selection, so tests
            // see what the panel passed in.
            given = getSelectedFile();
            filterWhileOpen = getFileFilter();
            // With no answer, the selection is left as the panel set it.
            if (answer != null)
                setSelectedFile(answer);
            return option;
        }
    }

    /**
     * Clicks the panel's last child, which these tests take to be its browse button; a different
     * child order would break every test that uses browse.
     */
    private static void browse(FileChooserPanel panel) {
        Component[] components = panel.getComponents();
        ((JButton) components[components.length - 1]).doClick();
    }

    @Test
    public void typedPathBecomesTheSelectionAndTheChoiceIsWrittenBack() throws Exception {
        edt(() -> {
            AnsweringChooser chooser = new AnsweringChooser();
            FileChooserPanel panel = new FileChooserPanel(chooser, null, "File:", "Open", true);
            panel.getTextField().setText("/tmp/typed.txt");
            // Posting an action event, as Enter does, copies the typed path into the chooser's
            // selection.
            panel.getTextField().postActionEvent();
            assertEquals(new File("/tmp/typed.txt"), chooser.getSelectedFile());
            // The chooser's own filter, noted before the panel's filter is set.
            FileFilter own = chooser.getFileFilter();
            FileFilter text = new FileNameExtensionFilter("Text", "txt");
            panel.setFileFilter(text);
            chooser.answer = new File("/tmp/chosen.txt");
            browse(panel);
            // The dialog started from the typed file and used the panel's filter only while open;
            // afterwards the chooser's own filter is back and the panel shows the chosen file's
            // absolute path.
            assertEquals(new File("/tmp/typed.txt"), chooser.given);
            assertSame(text, chooser.filterWhileOpen);
            assertSame(own, chooser.getFileFilter());
            assertEquals(chooser.answer.getAbsolutePath(), panel.getFileName());
        });
    }

    @Test
    public void cancelledDialogChangesNothing() throws Exception {
        edt(() -> {
            AnsweringChooser chooser = new AnsweringChooser();
            FileChooserPanel panel = new FileChooserPanel(chooser, new File("/tmp/kept.txt"), "", "Open", true);
            // showDialog still sets the other file on the chooser, but a cancel must leave the
            // panel's file as it was.
            chooser.option = JFileChooser.CANCEL_OPTION;
            chooser.answer = new File("/tmp/other.txt");
            browse(panel);
            assertEquals(new File("/tmp/kept.txt"), panel.getFile());
        });
    }

    @Test
    public void outputModeAsksBeforeOverwritingAnExistingFile() throws Exception {
        // A real file, created off the event thread, so that the existence check finds it.
        File existing = File.createTempFile("chooser", ".txt");
        existing.deleteOnExit();
        edt(() -> {
            AnsweringChooser chooser = new AnsweringChooser();
            FileChooserPanel panel = new FileChooserPanel(chooser, null, "Save:", "Save", false);
            chooser.answer = existing;
            JDialog[] asked = new JDialog[1];
            // The overwrite question is modal, so the answer is set up before browse. Disposing
            // the dialog without choosing must leave the panel's name empty.
            Swing.answerDialog(dialog -> {
                asked[0] = dialog;
                dialog.dispose();
            });
            browse(panel);
            assertNotNull(asked[0]);
            assertEquals("", panel.getFileName());
        });
    }

    @Test
    public void twoArgumentConstructorPicksDirectories() throws Exception {
        edt(() -> {
            AnsweringChooser chooser = new AnsweringChooser();
            // The current directory is set before the panel is built, because the panel reads it
            // when it is created.
            chooser.setCurrentDirectory(new File("/tmp"));
            FileChooserPanel panel = new FileChooserPanel(chooser);
            assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
            assertEquals(new File("/tmp").getAbsolutePath(), panel.getFileName());
        });
    }
}
