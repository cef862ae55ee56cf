// Stand-in for the host's start: it opens a project folder and shows the split export or import
// wizard page in a window, or the split tag cell editor of one node, as the host would.
//   export <project folder> | import <project folder> | tags <project folder> <XPath>
// On Finish the backend validates; errors are printed and shown and nothing runs, else it runs and
// every status is printed with its severity. An import or a new tag is saved to the project.
// Once the window is gone the program ends, though the host's OSGi framework still runs.
package dreisoft.tresos.launcher2;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.export.ExportBackend;
import eb.tresos.splitimex.export.ExportPage;
import eb.tresos.splitimex.handler.SplitTagHandler;
import eb.tresos.splitimex.importer.ImportBackend;
import eb.tresos.splitimex.importer.ImportPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public final class Launcher {

    private static final String[] SEVERITIES = { "OK", "INFO", "WARNING", "WARNING", "ERROR" };

    private Launcher() {
    }

    public static void main(String[] args) throws InvalidOperationException {
        if (args.length < 2 || (args[0].equals("tags") && args.length < 3)) {
            System.err.println("usage: export <project folder> | import <project folder> | tags <project folder> <XPath>");
            System.exit(2);
        }
        OperationStatus status = OperationStatus.getOkStatus();
        ConfigurationProject project = ConfigurationProject.open(new File(args[1]), status);
        print(status, "");
        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setLayout(new GridLayout(1, false));
        Composite buttons = new Composite(shell, SWT.NONE);
        if (args[0].equals("tags")) {
            showTagEditor(shell, buttons, project, args[2]);
        } else {
            showWizard(shell, buttons, project, args[0].equals("import"));
        }
        buttons.moveBelow(null);
        buttons.setLayout(new RowLayout());
        buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
        Button cancel = new Button(buttons, SWT.PUSH);
        cancel.setText("Cancel");
        cancel.addListener(SWT.Selection, e -> shell.close());
        shell.pack();
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
        System.exit(0);
    }

    private static void showWizard(Shell shell, Composite buttons, ConfigurationProject project, boolean isImport) {
        AbstractBackend backend = isImport ? new ImportBackend() : new ExportBackend();
        AbstractPage page = isImport ? new ImportPage() : new ExportPage();
        backend.setConfigurationId(isImport ? "SplitableImportWizard" : "SplitableExportWizard");
        shell.setText(page.doGetTitle());
        new Label(shell, SWT.WRAP).setText(page.doGetDescription());
        Composite body = new Composite(shell, SWT.NONE);
        body.setLayout(new GridLayout(1, false));
        body.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        page.createControls(backend, body);
        backend.doShowPage(page);
        page.getWidgetFactory().refresh();

        Button finish = new Button(buttons, SWT.PUSH);
        finish.setText("Finish");
        shell.setDefaultButton(finish);
        finish.addListener(SWT.Selection, e -> {
            List<String> errors = new ArrayList<>();
            for (ValidationResult result : backend.doValidate()) {
                print(result.getStatus(), "");
                if (!result.getStatus().isOk()) {
                    errors.add(result.getStatus().getMessage());
                }
            }
            if (!errors.isEmpty()) {
                MessageBox box = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
                box.setText(page.doGetTitle());
                box.setMessage(String.join("\n", errors));
                box.open();
                return;
            }
            for (APIOperationStatus status : backend.doRun()) {
                print(status, "");
            }
            if (isImport) {
                save(project);
            }
            shell.close();
        });
    }

    private static void showTagEditor(Shell shell, Composite buttons, ConfigurationProject project, String xPath) {
        INode node = project.getDataModel().getRoot();
        for (String name : xPath.split("/")) {
            node = name.isEmpty() || node == null ? node : node.getChild(name);
        }
        if (node == null) {
            System.err.println("No node at " + xPath);
            System.exit(1);
        }
        INode target = node;
        shell.setText("splittag of " + xPath);
        new Label(shell, SWT.NONE).setText("splittag of " + xPath);
        CellEditor editor = new SplitTagHandler().getCellEditor(shell);
        editor.getControl().setVisible(true);
        editor.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        DCtxt context = new DCtxt(target);
        editor.setValue(context.any.isCustomAttributeValueSet("splittag")
                ? context.any.getCustomAttributeValues("splittag")[0] : "");
        Runnable apply = () -> {
            String tag = String.valueOf(editor.getValue()).trim();
            if (tag.isEmpty()) {
                target.getAttributes().remove(IAutosarConstants.ATTR_CUSTOM_DATA);
            } else {
                CustomDataAttribute attribute = new CustomDataAttribute();
                attribute.addValueToCustomAttribute("splittag", tag);
                target.setAttribute(attribute, 0, OperationStatus.getOkStatus());
            }
            System.out.println("splittag of " + xPath + ": " + (tag.isEmpty() ? "(none)" : tag));
            save(project);
            shell.close();
        };
        editor.addListener(new ICellEditorListener() {
            @Override
            public void applyEditorValue() {
                apply.run();
            }

            @Override
            public void cancelEditor() {
                shell.close();
            }

            @Override
            public void editorValueChanged(boolean oldValidState, boolean newValidState) {
                // applied on Enter or Apply
            }
        });
        Button applyButton = new Button(buttons, SWT.PUSH);
        applyButton.setText("Apply");
        applyButton.addListener(SWT.Selection, e -> apply.run());
    }

    private static void save(ConfigurationProject project) {
        OperationStatus status = OperationStatus.getOkStatus();
        try {
            project.save(status);
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
        }
        print(status, "");
        System.out.println("Saved project " + project.getFolder());
    }

    /** Prints the status's severity and message, and those below it indented. */
    private static void print(OperationStatus status, String indent) {
        boolean plainOk = status.getCode().equals("OK");
        if (!plainOk) {
            System.out.println(indent + SEVERITIES[Math.min(status.getSeverity(), 4)] + " " + status.getMessage());
        }
        for (OperationStatus child : status.getChildren()) {
            print(child, plainOk ? indent : indent + "  ");
        }
    }
}
