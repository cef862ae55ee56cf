// Stand-in for the host data model's choice node.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.INode;

public class ChoiceDataNode extends INode {

    public ChoiceDataNode(String name) {
        super(name);
    }

    /** The chosen member: the child named by the choice's value, else its first child. */
    public INode getContainedNode() {
        INode chosen = getChild(String.valueOf(value));
        return chosen != null || getChilds().isEmpty() ? chosen : getChilds().get(0);
    }
}
