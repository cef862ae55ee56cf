package eb.tresos.splitimex.swt;

import dreisoft.tresos.lib2.ui.tree.SWTComboBoxCellEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Combo box cell editor for the split tag of a node.
 */
public class SplitTagSWTComboBoxCellEditor extends SWTComboBoxCellEditor {

    public SplitTagSWTComboBoxCellEditor(Composite parent) {
        // Adds nothing to the host editor; its own type marks the split tag editor.
        super(parent);
    }
}
