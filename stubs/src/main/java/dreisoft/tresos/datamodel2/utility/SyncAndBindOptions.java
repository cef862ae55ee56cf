// Stand-in for the host's options for binding imported data to module definitions. The stand-in has
// no module definitions to bind to, so the options are only kept.
package dreisoft.tresos.datamodel2.utility;

import java.util.HashMap;
import java.util.Map;

public class SyncAndBindOptions {

    private final Map<String, String> options;
    private boolean preserveConfiguration;
    private boolean forceBind = true;

    private SyncAndBindOptions(Map<String, String> options) {
        this.options = new HashMap<>(options);
    }

    public static SyncAndBindOptions getFromOptionsMap(Map<String, String> options) {
        return new SyncAndBindOptions(options);
    }

    public void setPreserveConfiguration() {
        preserveConfiguration = true;
    }

    public void setForceBind(boolean forceBind) {
        this.forceBind = forceBind;
    }
}
