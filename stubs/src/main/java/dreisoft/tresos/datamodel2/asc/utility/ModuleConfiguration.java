// Stand-in for the host's lookup of module configurations in a data model: containers of type
// MODULE-CONFIGURATION, each below a node that carries the configuration's name.
package dreisoft.tresos.datamodel2.asc.utility;

import dreisoft.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;

public final class ModuleConfiguration {

    public static final String TYPE_MODULE_CONFIGURATION = "MODULE-CONFIGURATION";

    private ModuleConfiguration() {
    }

    public static List<ContainerDataNode> getAll(DataModel model, OperationStatus status) {
        List<ContainerDataNode> found = new ArrayList<>();
        collect(model.getRoot(), found);
        return found;
    }

    private static void collect(INode node, List<ContainerDataNode> found) {
        for (INode child : node.getChilds()) {
            if (child instanceof ContainerDataNode && TYPE_MODULE_CONFIGURATION.equals(child.getNodeType())) {
                found.add((ContainerDataNode) child);
            } else {
                collect(child, found);
            }
        }
    }

    /** The configuration of that package path and name, or null. */
    public static ContainerDataNode get(DataModel model, String packagePath, String configName,
            OperationStatus status) {
        for (ContainerDataNode config : getAll(model, status)) {
            try {
                if (config.getParent().getName().equals(configName)
                    && ARPackageInternal.getQualifiedName(config).equals(packagePath)) {
                    return config;
                }
            } catch (InvalidOperationException e) {
                status.addStatus(e.getStatus());
            }
        }
        return null;
    }
}
