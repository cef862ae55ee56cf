// Stand-in for the host library's registry of message bundles, looked up by a short name.
package dreisoft.tresos.lib2.util;

import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceHandler {

    private static final Map<String, ResourceBundle> BUNDLES = new ConcurrentHashMap<>();

    private ResourceHandler() {
    }

    public static void registerResourceBundle(String name, String baseName, ClassLoader loader) {
        BUNDLES.put(name, ResourceBundle.getBundle(baseName, Locale.ROOT, loader));
    }

    /** The text for the key in the named bundle, or null when either is unknown. */
    public static String getString(String name, String key) {
        ResourceBundle bundle = name == null ? null : BUNDLES.get(name);
        try {
            return bundle == null ? null : bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
