// Stand-in for the host's tree table: an SWT tree with one column per description and one row per
// child of its memento; a row without a value shows the column's default text.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public class SWTTreeTable extends Tree {

    private final SWTColumnDescription[] columns;

    public SWTTreeTable(Composite parent, int style, SWTColumnDescription[] columns) {
        super(parent, style);
        this.columns = columns;
        setHeaderVisible(true);
        for (SWTColumnDescription description : columns) {
            TreeColumn column = new TreeColumn(this, 0);
            column.setText(description.getLabel());
            column.setWidth(description.getWidth());
        }
    }

    @Override
    protected void checkSubclass() {
        // a plain subclass, allowed
    }

    public void showRows(Memento table) {
        removeAll();
        for (Memento row : table.getChildren()) {
            TreeItem item = new TreeItem(this, 0);
            for (int i = 0; i < columns.length; i++) {
                String value = row.getString(columns[i].getMementoId());
                String text = value != null ? value : columns[i].getDefaultText();
                item.setText(i, text == null ? "" : text);
            }
        }
    }

    public WidgetController getController() {
        return (WidgetController) getData(WidgetController.class.getName());
    }
}
