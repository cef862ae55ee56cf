// Stand-in for the host's AUTOSAR node types and attribute names.
package dreisoft.tresos.datamodel2.asc.attribute;

public interface IAutosarConstants {

    String TYPE_ELEMENTS = "ELEMENTS";

    String TYPE_DATA_TOP_LEVEL_PACKAGES = "TOP-LEVEL-PACKAGES";

    String TYPE_MAP = "MAP";

    String ATTR_CUSTOM_DATA = "CUSTOM_DATA";
}
