// Stand-in for the host's AUTOSAR package helper: packages are the entries of TOP-LEVEL-PACKAGES lists.
package dreisoft.tresos.datamodel2.asc.utility.internal;

import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.InvalidOperationException;

import org.eclipse.core.runtime.IStatus;

public final class ARPackageInternal {

    private ARPackageInternal() {
    }

    /** The path of the packages above the node, for example /EcucConfig. */
    public static String getQualifiedName(INode node) throws InvalidOperationException {
        StringBuilder path = new StringBuilder();
        for (INode n = node.getParent(); n != null && n.getParent() != null; n = n.getParent()) {
            if (IAutosarConstants.TYPE_DATA_TOP_LEVEL_PACKAGES.equals(n.getParent().getNodeType())) {
                path.insert(0, "/" + n.getName());
            }
        }
        if (path.length() == 0) {
            throw new InvalidOperationException(
                    new APIOperationStatus("NO_PACKAGE", IStatus.ERROR, new Object[] { node }, false));
        }
        return path.toString();
    }
}
