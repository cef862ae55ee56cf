// Stand-in for the host's checkbox widget of a wizard page, an SWT Button.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SWTCheckBox extends Button {

    public SWTCheckBox(Composite parent, int style) {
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
