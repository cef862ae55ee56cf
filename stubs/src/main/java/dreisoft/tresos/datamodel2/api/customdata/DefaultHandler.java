// Stand-in for the host's handler of a custom data entry in the configuration editor: by default its
// value is edited in a plain text cell editor.
package dreisoft.tresos.datamodel2.api.customdata;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

public class DefaultHandler {

    public CellEditor getCellEditor(Composite parent) {
        return new TextCellEditor(parent);
    }
}
