// Stand-in for the host's launcher plug-in: it holds the preferences in a JFace preference store.
package dreisoft.tresos.launcher2.plugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public final class PlugInLauncher2 {

    private static final PlugInLauncher2 DEFAULT = new PlugInLauncher2();

    private final IPreferenceStore preferenceStore = new PreferenceStore();

    private PlugInLauncher2() {
    }

    public static PlugInLauncher2 getDefault() {
        return DEFAULT;
    }

    public IPreferenceStore getPreferenceStore() {
        return preferenceStore;
    }
}
