// Stand-in for the host's ECU configuration context: the configuration root of the open project.
package dreisoft.tresos.guidedconfig.api.context;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public final class ECUConfigContext {

    private static final ECUConfigContext INSTANCE = new ECUConfigContext();

    private DCtxt context;

    private ECUConfigContext() {
    }

    public static ECUConfigContext getInstance() {
        return INSTANCE;
    }

    public DCtxt getDCtxt() {
        return context;
    }

    public void setDCtxt(DCtxt context) {
        this.context = context;
    }
}
