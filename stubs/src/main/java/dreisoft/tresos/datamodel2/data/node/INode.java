// Stand-in for the host data model's node: a named node with a type, a value, attributes and an
// ordered list of children. The five kinds of node are the subclasses in the types package.
package dreisoft.tresos.datamodel2.data.node;

import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public abstract class INode {

    private String name;
    private String nodeType = "";
    protected String value;
    private INode parent;
    private final List<INode> childs = new ArrayList<>();
    private final Map<String, IAttribute> attributes = new LinkedHashMap<>();

    protected INode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public INode getParent() {
        return parent;
    }

    /** The live list of children. */
    public List<INode> getChilds() {
        return childs;
    }

    public INode getChild(String childName) {
        for (INode child : childs) {
            if (child.getName().equals(childName)) {
                return child;
            }
        }
        return null;
    }

    public void addChild(INode child) {
        child.parent = this;
        childs.add(child);
    }

    public void removeChild(INode child, int flags, OperationStatus status) {
        if (!childs.remove(child)) {
            status.addStatus(new APIOperationStatus("NOT_A_CHILD", IStatus.ERROR, new Object[] { child, this }, false));
            return;
        }
        child.parent = null;
    }

    /** The node's type, "" when it has none. */
    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType == null ? "" : nodeType;
    }

    public String getValue() throws InvalidOperationException {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public IAttribute getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }

    public Map<String, IAttribute> getAttributes() {
        return attributes;
    }

    public void setAttribute(IAttribute attribute, int flags, OperationStatus status) {
        attributes.put(attribute.getName(), attribute);
    }

    public String[] getAttributeValueAsStringArray(String attributeName) throws InvalidOperationException {
        IAttribute attribute = attributes.get(attributeName);
        return attribute == null ? null : attribute.getValues(this);
    }

    /** A copy of this node with its attributes; with deep, its whole subtree too. */
    public INode copy(boolean deep) {
        INode copy;
        try {
            copy = getClass().getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        copy.nodeType = nodeType;
        copy.value = value;
        copy.attributes.putAll(attributes);
        if (deep) {
            for (INode child : childs) {
                copy.addChild(child.copy(true));
            }
        }
        return copy;
    }

    /**
     * Copies the node's subtree below the target root, along the chain of its ancestors, which are
     * found by name or copied without their other children. A node of the same name there is
     * replaced. With existingOnly nothing is copied when an ancestor is missing in the target.
     */
    public INode copyWithAncestors(INode targetRoot, boolean existingOnly) {
        List<INode> chain = new ArrayList<>();
        for (INode n = parent; n != null && n.parent != null; n = n.parent) {
            chain.add(0, n);
        }
        INode target = targetRoot;
        for (INode ancestor : chain) {
            INode next = target.getChild(ancestor.getName());
            if (next == null) {
                if (existingOnly) {
                    return null;
                }
                next = ancestor.copy(false);
                target.addChild(next);
            }
            target = next;
        }
        INode old = target.getChild(name);
        if (old != null) {
            target.childs.remove(old);
        }
        INode copy = copy(true);
        target.addChild(copy);
        return copy;
    }

    /**
     * Merges the input's subtree into this node: containers and choices by name, a variable or
     * reference takes the input's value and attributes, list entries are appended (renamed when
     * their name is taken). Nodes missing here are copied.
     */
    public void merge(INode input) {
        if (input.value != null) {
            value = input.value;
        }
        if (this instanceof VariableDataNode || this instanceof ReferenceDataNode) {
            attributes.clear();
        }
        attributes.putAll(input.attributes);
        for (INode child : input.childs) {
            INode own = this instanceof ListDataNode ? null : getChild(child.name);
            if (own != null && own.getClass() == child.getClass()) {
                own.merge(child);
                continue;
            }
            childs.remove(own);
            INode copy = child.copy(true);
            for (int i = childs.size(); getChild(copy.name) != null; i++) {
                copy.name = String.valueOf(i);
            }
            addChild(copy);
        }
    }

    /** The names from the root down, for example /AUTOSAR/TOP-LEVEL-PACKAGES/Pkg. */
    public String getPath() {
        if (parent == null) {
            return "/";
        }
        String parentPath = parent.getPath();
        return (parentPath.equals("/") ? "" : parentPath) + "/" + name;
    }

    @Override
    public String toString() {
        return getPath();
    }
}
