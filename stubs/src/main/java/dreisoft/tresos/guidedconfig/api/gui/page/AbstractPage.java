// Stand-in for the host's wizard page: the host binds it to a backend and lets it make its controls
// with a widget factory bound to the backend's root memento.
package dreisoft.tresos.guidedconfig.api.gui.page;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPage {

    private AbstractBackend backend;
    private WidgetFactory widgetFactory;

    public abstract String doGetId();

    public abstract String doGetTitle();

    public abstract String doGetDescription();

    protected abstract void doCreateControls(Composite parent);

    /** Binds the page to the backend and makes its controls in the parent. */
    public void createControls(AbstractBackend pageBackend, Composite parent) {
        this.backend = pageBackend;
        doCreateControls(parent);
    }

    public WidgetFactory getWidgetFactory() {
        if (widgetFactory == null) {
            widgetFactory = new WidgetFactory(backend.getMemento());
        }
        return widgetFactory;
    }
}
