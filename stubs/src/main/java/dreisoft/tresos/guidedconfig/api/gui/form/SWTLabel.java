// Stand-in for the host's label widget of a wizard page, an SWT Label.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Composite;

public class SWTLabel extends Label {

    public SWTLabel(Composite parent, int style) {
        super(parent, style);
    }

    @Override
    protected void checkSubclass() {
        // a plain subclass, allowed
    }
}
