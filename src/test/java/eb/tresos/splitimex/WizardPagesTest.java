/*
 * Builds the export and import pages inside a real SWT shell and checks what they leave in their
 * backend's memento. It also drives the import page's folder field from outside: it sets a value
 * through its controller and answers the variables dialog that the field opens. No project is
 * opened, so only the pages' own defaults and the widgets' bindings are exercised.
 */
package eb.tresos.splitimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.WidgetController;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.splitimex.controllers.BrowseFolderWidget;
import eb.tresos.splitimex.export.ExportBackend;
import eb.tresos.splitimex.export.ExportPage;
import eb.tresos.splitimex.importer.ImportBackend;
import eb.tresos.splitimex.importer.ImportPage;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WizardPagesTest {

    private Shell shell = new Shell(Display.getDefault());

    @AfterEach
    void closeShell() {
        shell.dispose();
    }

    /**
     * createControls builds the page's widgets under the shell, and the test expects each widget
     * to have written its initial value into the memento by the time this returns.
     */
    private Memento show(AbstractBackend backend, AbstractPage page) {
        page.createControls(backend, shell);
        return backend.getMemento();
    }

    /**
     * Depth-first search in child order: a child is tested before its own children, so the first
     * match in that order wins; returns null when no control matches.
     */
    private static <T extends Control> T find(Composite parent, Class<T> type) {
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T inner = child instanceof Composite ? find((Composite) child, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    void pagesLeaveTheirDefaultsInTheMemento() {
        Memento export = show(new ExportBackend(), new ExportPage());
        assertTrue(export.getBoolean("ManuallyEdited"));
        for (String filter : new String[] { "AutoCalculated", "Default", "Imported", "PreConfigured", "Recommended" }) {
            assertFalse(export.getBoolean(filter), filter);
        }
        assertEquals("false", export.getString("storeImporterInfoCheckbox"));
        assertEquals("4.0.3", export.getString("MementoAutosarVersionComboBox"));
        assertEquals("splitconfig", export.getString("TextFieldExportMementoId"));

        // The export page's controls are thrown away with the old shell, so that find on the new
        // shell can only reach the import page's widgets.
        shell.dispose();
        shell = new Shell(Display.getDefault());
        Memento imports = show(new ImportBackend(), new ImportPage());
        assertEquals("*_STUDIO_CALCULATED.arxml", imports.getString("TextFieldForExcludedOrIncludedPatterns"));
        assertEquals("Exclude", imports.getString("MementoIncludeOrExportFilePattern"));
        assertEquals("Merge", imports.getString("MementoImportStrategy"));
        assertEquals("splitconfig", imports.getString("TextFieldImportMementoId"));
        assertFalse(imports.getBoolean("restoreImporterInfoCheckbox"));
        // SWT's setSelection does not fire listeners, so the Selection event is sent by hand to
        // run the same path as a user's click, which is what writes the memento.
        for (Control child : find(shell, SWTGroup.class).getChildren()) {
            if ("restoreImporterInfoCheckbox".equals(child.getData(WidgetFactory.WIDGET_ID))) {
                ((Button) child).setSelection(true);
                child.notifyListeners(SWT.Selection, new Event());
            }
        }
        assertTrue(imports.getBoolean("restoreImporterInfoCheckbox"), "the restore checkbox sets what the backend reads");
    }

    @Test
    void browseFieldShowsAFolderBelowItsBasePathRelativeAndAppendsAVariable() {
        Memento memento = show(new ImportBackend(), new ImportPage());
        BrowseFolderWidget field = find(shell, BrowseFolderWidget.class);
        Text text = find(field, Text.class);
        WidgetController controller = (WidgetController) field.getData(WidgetController.class.getName());

        // The value is "in" below the folder "splitconfig", joined with the platform separator;
        // the field is expected to show and store only "in", the part below its base path.
        controller.doSetValue(new File("splitconfig", "in").getPath());
        assertEquals("in", text.getText());
        assertEquals("in", memento.getString("TextFieldImportMementoId"));

        Display display = shell.getDisplay();
        // The variables dialog is modal, so the Selection event below does not return while it is
        // open; this runnable runs from inside the dialog's event loop and checks every 50 ms for
        // a shell with that title before pressing its default button.
        Runnable pressOk = new Runnable() {
            @Override
            public void run() {
                for (Shell dialog : display.getShells()) {
                    if ("Select Variable".equals(dialog.getText())) {
                        dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
                        return;
                    }
                }
                display.timerExec(50, this);
            }
        };
        // Queued before the button is pressed so that it is waiting when the dialog's event loop
        // starts.
        display.asyncExec(pressOk);
        for (Control child : field.getChildren()) {
            if (child instanceof Button && "Variables...".equals(((Button) child).getText())) {
                child.notifyListeners(SWT.Selection, new Event());
            }
        }
        // The variable chosen in the dialog is appended to the text already there, and the memento
        // follows the text.
        assertEquals("in${project_loc}", memento.getString("TextFieldImportMementoId"));
        assertEquals("in${project_loc}", text.getText());
    }
}
