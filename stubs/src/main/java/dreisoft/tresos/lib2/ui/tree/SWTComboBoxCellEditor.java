// Stand-in for the host library's combo box cell editor: a JFace cell editor over an SWT combo whose
// value is the chosen or typed text. When it is not writeable only the items can be chosen.
package dreisoft.tresos.lib2.ui.tree;

import java.util.Arrays;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SWTComboBoxCellEditor extends CellEditor {

    private Combo combo;
    private boolean writeable = true;

    public SWTComboBoxCellEditor(Composite parent) {
        super(parent);
    }

    @Override
    protected Control createControl(Composite parent) {
        combo = new Combo(parent, SWT.DROP_DOWN);
        combo.addVerifyListener(e -> {
            String text = combo.getText();
            String result = text.substring(0, e.start) + e.text + text.substring(e.end);
            e.doit = writeable || Arrays.asList(combo.getItems()).contains(result);
        });
        combo.addModifyListener(e -> valueChanged(isValueValid(), isCorrect(combo.getText())));
        combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                fireApplyEditorValue();
            }
        });
        return combo;
    }

    public void setItems(String[] items) {
        combo.setItems(items);
    }

    public void setWriteable(boolean writeable) {
        this.writeable = writeable;
    }

    @Override
    protected Object doGetValue() {
        return combo.getText();
    }

    @Override
    protected void doSetFocus() {
        combo.setFocus();
    }

    @Override
    protected void doSetValue(Object value) {
        combo.setText(value == null ? "" : value.toString());
    }
}
