// Stand-in for the Eclipse debug UI's variable selection dialog (the real bundle needs a running
// workbench): it offers the variables that a path in a configuration project may use.
package org.eclipse.debug.ui;

import dreisoft.tresos.launcher2.project.ConfigurationProject;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class StringVariableSelectionDialog extends Dialog {

    private List variables;
    private String expression;

    public StringVariableSelectionDialog(Shell parent) {
        super(parent);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Select Variable");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        variables = new List(area, SWT.BORDER | SWT.SINGLE);
        // Offers only these two variables and takes no argument, unlike Eclipse, which lists every
        // registered variable.
        variables.setItems(ConfigurationProject.VARIABLES);
        variables.select(0);
        variables.setLayoutData(new GridData(GridData.FILL_BOTH));
        return area;
    }

    @Override
    protected void okPressed() {
        expression = "${" + variables.getItem(variables.getSelectionIndex()) + "}";
        super.okPressed();
    }

    /** The chosen variable as ${name}, or null when none was chosen. */
    public String getVariableExpression() {
        return expression;
    }
}
