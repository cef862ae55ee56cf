// Stand-in for the host data model's context: a view on one node with its place in the tree and the
// attributes it has or inherits.
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.node.IAttributeConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.lib2.util.InvalidOperationException;

import java.util.ArrayList;
import java.util.List;

public class DCtxt {

    /** Access to the node's attributes. */
    public class Any {

        /** The node's own values of the custom attribute, else those of its nearest ancestor. */
        public String[] getCustomAttributeValues(String name) {
            for (INode n = node; n != null; n = n.getParent()) {
                String[] values = ownValues(n, name);
                if (values != null) {
                    return values;
                }
            }
            return null;
        }

        public boolean isCustomAttributeValueSet(String name) {
            return ownValues(node, name) != null;
        }

        /**
         * The origin flags: 2 manually edited (no importer info), 4 default, 8 calculated, 12
         * calculated default, 16 pre-configured, 32 recommended, 64 imported by a named importer.
         */
        public int getImporterInfo() {
            String[] info;
            try {
                info = node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_IMPORT_INFO);
            } catch (InvalidOperationException e) {
                info = null;
            }
            if (info == null || info.length == 0) {
                return 2;
            }
            int flags = 0;
            for (String origin : info) {
                switch (origin) {
                    case "@DEF" -> flags |= 4;
                    case "@CALC" -> flags |= 8;
                    case "@PRE" -> flags |= 16;
                    case "@REC" -> flags |= 32;
                    default -> flags |= 64;
                }
            }
            return flags;
        }
    }

    public final INode node;
    public final Any any = new Any();

    public DCtxt(INode node) {
        this.node = node;
    }

    private static String[] ownValues(INode node, String name) {
        CustomDataAttribute custom = (CustomDataAttribute) node.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA);
        if (custom == null || !custom.getEntries().containsKey(name)) {
            return null;
        }
        return custom.getCustomAttributeEntry(name).getValues().toArray(new String[0]);
    }

    public DCtxt getParent() {
        return node.getParent() == null ? null : new DCtxt(node.getParent());
    }

    /** A fresh list of contexts of the node's children. */
    public List<DCtxt> getChildren() {
        List<DCtxt> children = new ArrayList<>();
        node.getChilds().forEach(child -> children.add(new DCtxt(child)));
        return children;
    }

    /** 1 container, 2 variable, 3 reference, 4 choice, 5 list. */
    public int getKind() {
        if (node instanceof ListDataNode) {
            return 5;
        }
        if (node instanceof ChoiceDataNode) {
            return 4;
        }
        if (node instanceof ReferenceDataNode) {
            return 3;
        }
        return node instanceof ContainerDataNode ? 1 : 2;
    }

    /** The node's path of the given kind; every kind gives the names from the root down. */
    public String getPath(String kind) {
        return node.getPath();
    }
}
