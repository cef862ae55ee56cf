// Stand-in for the host's AUTOSAR writer options: those given as system properties named
// dreisoft.asc.<option>, in a map that callers may add to.
package dreisoft.tresos.datamodel2.utility;

import java.util.HashMap;
import java.util.Map;

public class AscWriterOptions {

    private final Map<String, String> options = new HashMap<>();

    public static AscWriterOptions createFromSystemProperties(boolean defaults) {
        AscWriterOptions result = new AscWriterOptions();
        result.options.putAll(AscReaderOptions.systemOptions());
        return result;
    }

    public Map<String, String> getOptionsMap() {
        return options;
    }
}
