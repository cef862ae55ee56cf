// Stand-in for the host's attribute helpers: a node is read-only when its READONLY attribute is true.
package dreisoft.tresos.datamodel2.utility;

import dreisoft.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Arrays;

public final class AttributeUtility {

    public static final String ATTR_READONLY = "READONLY";

    private AttributeUtility() {
    }

    public static boolean isReadOnly(INode node, ImplConfigClassAttribute.ConfigClass.TYPE type, int flags,
            OperationStatus status) {
        try {
            String[] values = node.getAttributeValueAsStringArray(ATTR_READONLY);
            return values != null && Arrays.asList(values).contains("true");
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return false;
        }
    }
}
