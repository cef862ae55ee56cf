// Stand-in for the host data model's node attribute: a name and the values it gives a node.
package dreisoft.tresos.datamodel2.data.attribute;

import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.util.InvalidOperationException;

public interface IAttribute {

    String getName();

    String[] getValues(INode node) throws InvalidOperationException;

    /** A plain attribute with fixed values. */
    static IAttribute of(String name, String... values) {
        return new IAttribute() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String[] getValues(INode node) {
                return values.clone();
            }
        };
    }
}
