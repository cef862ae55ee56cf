// Stand-in for the host's widget controller: it binds one widget to one key of a memento, shows the
// memento's value in the widget and writes the user's changes back.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class WidgetController {

    private final Memento memento;
    private final String mementoId;
    private final Control control;
    private boolean refreshing;

    public WidgetController(Memento memento, String mementoId, Control control) {
        this.memento = memento;
        this.mementoId = mementoId;
        this.control = control;
        control.setData(WidgetController.class.getName(), this);
    }

    public Memento getMemento() {
        return memento;
    }

    /** Stores a value that the user gave the widget; the widget's data is that value too. */
    public void store(Object value) {
        if (refreshing) {
            return;
        }
        if (value instanceof Boolean) {
            memento.setBoolean(mementoId, (Boolean) value);
        } else {
            memento.setString(mementoId, value.toString());
        }
        control.setData(value);
    }

    /** Sets a string or boolean value in the memento and shows it in the widget. */
    public void doSetValue(Object value) {
        store(value);
        refresh();
    }

    /** Shows the memento's value in the widget. */
    public void refresh() {
        refreshing = true;
        try {
            String value = memento.getString(mementoId);
            String text = value == null ? "" : value;
            if (control instanceof Text) {
                ((Text) control).setText(text);
            } else if (control instanceof Combo) {
                ((Combo) control).setText(text);
            } else if (control instanceof Button) {
                ((Button) control).setSelection(memento.getBoolean(mementoId));
            } else if (control instanceof SWTTreeTable) {
                ((SWTTreeTable) control).showRows(memento.setMemento(mementoId));
            }
            control.setData(value);
        } finally {
            refreshing = false;
        }
    }
}
