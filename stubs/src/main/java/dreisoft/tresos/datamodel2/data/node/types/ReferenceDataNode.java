// Stand-in for the host data model's reference node.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.INode;

public class ReferenceDataNode extends INode {

    public ReferenceDataNode(String name) {
        super(name);
    }
}
