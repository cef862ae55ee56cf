// Stand-in for the host's combobox widget of a wizard page, an SWT Combo.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class SWTComboBox extends Combo {

    public SWTComboBox(Composite parent, int style) {
        super(parent, style);
    }

    @Override
    protected void checkSubclass() {
        // a plain subclass, allowed
    }

    public WidgetController getController() {
        return (WidgetController) getData(WidgetController.class.getName());
    }
}
