// Stand-in for the host data model's access from a context to its node.
package dreisoft.tresos.datamodel2.api.model.internal;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.INode;

public final class ContextHelper {

    private ContextHelper() {
    }

    public static INode getNode(DCtxt context) {
        return context == null ? null : context.node;
    }
}
