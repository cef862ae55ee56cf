// Stand-in for the host data model's attribute names.
package dreisoft.tresos.datamodel2.data.node;

public interface IAttributeConstants {

    /** The origin of a value: none for a manually edited one, @DEF, @CALC, @PRE, @REC or an importer's name. */
    String ATTR_IMPORT_INFO = "IMPORTER_INFO";

    /** The definition a node is configured from. */
    String ATTR_DEF = "DEF";
}
