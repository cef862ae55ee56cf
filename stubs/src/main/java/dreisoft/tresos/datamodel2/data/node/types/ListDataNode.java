// Stand-in for the host data model's list node.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.INode;

public class ListDataNode extends INode {

    public ListDataNode(String name) {
        super(name);
    }
}
