// Stand-in for the host's text widget of a wizard page, an SWT Text.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Composite;

public class SWTText extends Text {

    public SWTText(Composite parent, int style) {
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
