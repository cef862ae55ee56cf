// Stand-in for the host's group widget of a wizard page, an SWT Group.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Composite;

public class SWTGroup extends Group {

    public SWTGroup(Composite parent, int style) {
        super(parent, style);
    }

    @Override
    protected void checkSubclass() {
        // a plain subclass, allowed
    }
}
