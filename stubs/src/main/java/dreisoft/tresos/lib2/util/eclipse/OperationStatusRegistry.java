// Stand-in for the host library's registry of status codes: each code of a status class has a
// message key and a severity.
package dreisoft.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IStatus;

public final class OperationStatusRegistry {

    private record Entry(String key, int severity) {
    }

    private static final Map<String, Entry> CODES = new ConcurrentHashMap<>();

    private OperationStatusRegistry() {
    }

    /** Registers the code name of the class with its message key and severity; returns the code. */
    public static String register(Class<?> statusClass, String name, String key, int severity) {
        CODES.put(statusClass.getName() + "#" + name, new Entry(key, severity));
        return name;
    }

    public static int getSeverity(Class<?> statusClass, String code) {
        Entry entry = CODES.get(statusClass.getName() + "#" + code);
        return entry == null ? IStatus.ERROR : entry.severity();
    }

    public static String getKey(Class<?> statusClass, String code) {
        Entry entry = CODES.get(statusClass.getName() + "#" + code);
        return entry == null ? null : entry.key();
    }
}
