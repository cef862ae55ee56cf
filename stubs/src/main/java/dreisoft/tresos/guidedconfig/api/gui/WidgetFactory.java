// Stand-in for the host's widget factory of a wizard page: it makes SWT widgets in a two-column grid
// (label, then widget) and binds each value widget to its key of the backend's root memento.
package dreisoft.tresos.guidedconfig.api.gui;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.gui.form.WidgetController;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class WidgetFactory {

    /** The key under which each widget holds its id. */
    public static final String WIDGET_ID = "widgetId";

    public enum TextFormat {
        TEXT, TREE
    }

    public enum GroupDecoration {
        TITLE
    }

    public enum GroupLayout {
        VERTICAL
    }

    public enum TreeTableFlags {
        SHOW_READONLY_ROW_CONTENT, HIDE_DEFAULT_ICONS, HIDE_COLUMN_TYPE_ICON
    }

    private final Memento memento;
    private final Set<WidgetController> controllers = new LinkedHashSet<>();

    public WidgetFactory(Memento memento) {
        this.memento = memento;
    }

    private <T extends Control> T place(T control, String id, boolean grab) {
        control.setData(WIDGET_ID, id);
        control.setLayoutData(new GridData(grab ? SWT.FILL : SWT.BEGINNING, SWT.CENTER, grab, false));
        return control;
    }

    private <T extends Control> T bind(T control, String id, String mementoId) {
        place(control, id, true);
        WidgetController controller = new WidgetController(memento, mementoId, control);
        registerWidgetController(controller);
        controller.refresh();
        return control;
    }

    public SWTGroup createGroup(Composite parent, String id, GroupDecoration decoration, GroupLayout layout,
            String title) {
        SWTGroup group = place(new SWTGroup(parent, SWT.NONE), id, true);
        group.setText(title);
        group.setLayout(new GridLayout(2, false));
        return group;
    }

    public SWTLabel createLabel(Composite parent, String id, String mementoId, String text) {
        SWTLabel label = place(new SWTLabel(parent, SWT.NONE), id, false);
        label.setText(text);
        return label;
    }

    public SWTText createText(Composite parent, String id, String mementoId, TextFormat format) {
        SWTText text = bind(new SWTText(parent, SWT.BORDER | SWT.SINGLE), id, mementoId);
        text.addModifyListener(e -> text.getController().store(text.getText()));
        return text;
    }

    public SWTComboBox createCombo(Composite parent, String id, String mementoId, TextFormat format,
            String[] items) {
        SWTComboBox combo = new SWTComboBox(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setItems(items);
        bind(combo, id, mementoId);
        combo.addModifyListener(e -> combo.getController().store(combo.getText()));
        return combo;
    }

    public SWTCheckBox createCheckBox(Composite parent, String id, String mementoId) {
        SWTCheckBox checkBox = bind(new SWTCheckBox(parent, SWT.CHECK), id, mementoId);
        checkBox.addListener(SWT.Selection, e -> checkBox.getController().store(checkBox.getSelection()));
        return checkBox;
    }

    public void createSpacer(Composite parent, int horizontalSpan, int verticalSpan) {
        Label spacer = new Label(parent, SWT.NONE);
        spacer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, horizontalSpan, verticalSpan));
    }

    public SWTTreeTable createTreeTable(Composite parent, String id, String mementoId, String label, int rows,
            SWTColumnDescription[] columns, TreeTableFlags[] flags) {
        place(new Label(parent, SWT.NONE), null, false).setText(label);
        SWTTreeTable table = bind(new SWTTreeTable(parent, SWT.BORDER | SWT.FULL_SELECTION, columns), id, mementoId);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        data.heightHint = rows * table.getItemHeight();
        table.setLayoutData(data);
        return table;
    }

    public void registerWidgetController(WidgetController controller) {
        controllers.add(controller);
    }

    /** Shows the memento's current values in every registered widget. */
    public void refresh() {
        controllers.forEach(WidgetController::refresh);
    }

    public void layout(Composite parent) {
        parent.layout(true, true);
    }
}
