/*
 * Checks the split tag handler of the configuration editor: the tags it offers are collected from
 * the open project, and the cell editor it returns depends on whether there are any. Each test
 * opens its project in a temporary folder before making the handler, which is then expected to
 * find the tags there.
 */
package eb.tresos.splitimex.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eb.tresos.splitimex.TestProjects;
import eb.tresos.splitimex.swt.SplitTagSWTComboBoxCellEditor;

import java.nio.file.Path;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SplitTagHandlerTest {

    @TempDir
    Path tmp;

    private final Shell shell = new Shell(Display.getDefault());

    @AfterEach
    void closeShell() {
        shell.dispose();
    }

    @Test
    void offersEachTagOfTheProjectOnceSortedInAWriteableCombo() throws Exception {
        TestProjects.open(tmp, "<var name=\"X\" value=\"1\" splittag=\"Zeta\"/><container name=\"C\" splittag=\"Mid\">"
            + "<var name=\"Y\" value=\"2\" splittag=\"Alpha\"/><var name=\"Z\" value=\"3\" splittag=\"Zeta\"/></container>");
        SplitTagHandler handler = new SplitTagHandler();
        // Zeta, used on two variables, is offered once; Mid comes from a container; the list is
        // sorted by name.
        assertArrayEquals(new String[] { "Alpha", "Mid", "Zeta" }, handler.getPossibleValues());

        CellEditor editor = handler.getCellEditor(shell);
        assertTrue(editor instanceof SplitTagSWTComboBoxCellEditor);
        Combo combo = (Combo) editor.getControl();
        assertArrayEquals(handler.getPossibleValues(), combo.getItems());
        // A text that is not among the items is still returned as the editor's value, so new tags
        // can be typed.
        combo.setText("NewTag");
        assertEquals("NewTag", editor.getValue());
    }

    @Test
    void aProjectWithoutTagsGetsTheDefaultEditor() throws Exception {
        TestProjects.open(tmp, "<var name=\"X\" value=\"1\"/>");
        // With no tag in the project, the handler falls back to the inherited plain text cell
        // editor.
        assertTrue(new SplitTagHandler().getCellEditor(shell) instanceof TextCellEditor);
    }
}
