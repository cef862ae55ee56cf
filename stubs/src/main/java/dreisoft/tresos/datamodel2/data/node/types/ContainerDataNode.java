// Stand-in for the host data model's container node.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.INode;

public class ContainerDataNode extends INode {

    public ContainerDataNode(String name) {
        super(name);
    }
}
