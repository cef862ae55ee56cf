// Stand-in for the host's AUTOSAR reader options: those given as system properties named
// dreisoft.asc.<option>, in a map that callers may add to.
package dreisoft.tresos.datamodel2.utility;

import java.util.HashMap;
import java.util.Map;

public class AscReaderOptions {

    private final Map<String, String> options = new HashMap<>();

    public static AscReaderOptions createFromSystemProperties() {
        AscReaderOptions result = new AscReaderOptions();
        result.options.putAll(systemOptions());
        return result;
    }

    static Map<String, String> systemOptions() {
        Map<String, String> options = new HashMap<>();
        System.getProperties().forEach((key, value) -> {
            if (key.toString().startsWith("dreisoft.asc.")) {
                options.put(key.toString().substring("dreisoft.asc.".length()), value.toString());
            }
        });
        return options;
    }

    public Map<String, String> getOptionsMap() {
        return options;
    }
}
