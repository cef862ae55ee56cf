// Stand-in for the host's custom data attribute: named entries, each with a list of values, such as
// the split tag of a node.
package dreisoft.tresos.datamodel2.asc.attribute;

import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.node.INode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomDataAttribute implements IAttribute {

    public static class CustomAttributeEntry {
        private final List<String> values = new ArrayList<>();

        public List<String> getValues() {
            return values;
        }
    }

    private final Map<String, CustomAttributeEntry> entries = new LinkedHashMap<>();

    @Override
    public String getName() {
        return IAutosarConstants.ATTR_CUSTOM_DATA;
    }

    public Map<String, CustomAttributeEntry> getEntries() {
        return entries;
    }

    /** All values of all entries. */
    @Override
    public String[] getValues(INode node) {
        List<String> all = new ArrayList<>();
        entries.values().forEach(entry -> all.addAll(entry.getValues()));
        return all.toArray(new String[0]);
    }

    public void addValueToCustomAttribute(String name, String value) {
        entries.computeIfAbsent(name, n -> new CustomAttributeEntry()).values.add(value);
    }

    /** The named entry; an entry without values when the attribute has none of that name. */
    public CustomAttributeEntry getCustomAttributeEntry(String name) {
        CustomAttributeEntry entry = entries.get(name);
        return entry == null ? new CustomAttributeEntry() : entry;
    }
}
