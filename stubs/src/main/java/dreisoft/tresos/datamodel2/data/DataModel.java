// Stand-in for the host's data model: a tree of nodes below an unnamed root.
package dreisoft.tresos.datamodel2.data;

import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.lib2.util.InvalidOperationException;

public class DataModel {

    private final INode root = new ContainerDataNode("");

    public DataModel() throws InvalidOperationException {
    }

    public INode getRoot() {
        return root;
    }
}
