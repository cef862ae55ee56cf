// Stand-in for the host data model's variable node.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.INode;

public class VariableDataNode extends INode {

    public VariableDataNode(String name) {
        super(name);
    }
}
