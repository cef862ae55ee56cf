/*
 * Holds page ids, widget ids, memento keys, combo choices, XML attribute names, path fragments and
 * filter ids as string constants. The class has no behaviour: each value matters only because the
 * widgets that store and read it must use the same string.
 */
package eb.tresos.splitimex.utils;

/**
 * Shared widget ids, memento keys and fixed strings.
 */
public class Constants {

    /**
     * Value returned by a page's `doGetId`; `ImportPage` returns `IMPORT_ID`.
     */
    public static final String EXPORT_ID = "ExportPage";
    public static final String IMPORT_ID = "ImportPage";
    public static final String WIDGETID_GROUP = "GroupWidget1";
    /**
     * Widget id and memento key below share the same value.
     */
    public static final String WIDGETID_BROWSER = "Browser1";
    public static final String MEMENTOID_BROWSER = "Browser1";
    /**
     * Memento key `ImportPage` passes to its `BrowseFolderWidget`; the export key is a separate
     * string, so the two pages keep separate folder values.
     */
    public static final String MEMENTOID_BROWSER_TEXT_IMPORT = "TextFieldImportMementoId";
    public static final String MEMENTOID_BROWSER_TEXT_EXPORT = "TextFieldExportMementoId";
    public static final String WIDGETID_AUTOSAR_VERSION_LABEL = "LabelForAutosarVersion";
    public static final String MEMENTO_AUTOSAR_VERSION_LABEL = "MementoForAutosarVersion";
    public static final String WIDGETID_BROWSE_LABEL = "LabelForBrowse";
    public static final String WIDGETID_BROWSE_BUTTON = "ButtonForBrowse";
    public static final String WIDGETID_AUTOSAR_VERSION_COMBOBOX = "ComboBoxForAutosarVersion";
    public static final String WIDGETID_EXCLUDE_OR_INCLUDE_FILE_LABEL = "LabelForTextFieldExcludeOrInclude";
    /**
     * `ImportPage` uses this as both widget id and memento key of the pattern text field.
     */
    public static final String WIDGETID_EXCLUDE_OR_INCLUDE_TEXT = "TextFieldForExcludedOrIncludedPatterns";
    public static final String WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX = "ComboBoxForExcludedOrIncludedPatterns";
    public static final String WIDGETID_BROWSE_FIELD = "BrowseFieldWidget";
    public static final String WIDGETID_IMPORT_BROWSE_FIELD = "BrowseFieldWidgetImport";
    public static final String WIDGETID_IMPORT_BROWSE_LABEL = "BrowseFieldWidgetImportLabel";
    public static final String WIDGETID_IMPORT_STRATEGY_COMBO = "ComboImportStrategy";
    public static final String WIDGETID_IMPORT_STRATEGY_LABEL = "LabelImportStrategy";
    public static final String WIDGETID_TAGS_TABLE = "TagsTable";
    public static final String TAGS_TABLE_LABEL = "Expected files and content";
    public static final String MEMENTO_TABLE = "TableMemento";
    public static final String MEMENTO_COLUMN_TAG = "TagMemento";
    public static final String MEMENTO_COLUMN_FILE = "FileMemento";
    public static final String MEMENTO_COLUMN_PATH = "PathMemento";

    public static final String MEMENTOID_AUTOSAR_VERSION_COMBOBOX = "MementoAutosarVersionComboBox";
    /**
     * `MEMENTOID_BROWSE_FIELD` and `MEMENTOID_BROWSE_BUTTON` hold the identical string, so both
     * names address one memento entry.
     */
    public static final String MEMENTOID_BROWSE_FIELD = "BrowseFieldMemento";
    public static final String MEMENTOID_BROWSE_BUTTON = "BrowseFieldMemento";

    public static final String MEMENTOID_IMPORT_STRATEGY_COMBO = "MementoImportStrategy";
    /**
     * Strategy names shown as combo items; `ImportPage` lists and defaults to `MERGE` only.
     */
    public static final String IMPORT_STRATEGY_REPLACE = "Replace";
    public static final String IMPORT_STRATEGY_MERGE = "Merge";
    /**
     * Memento key of the include/exclude combo; the stored value is one of the two item strings
     * below, and `Exclude` is set when nothing is stored.
     */
    public static final String MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX = "MementoIncludeOrExportFilePattern";
    public static final String INCLUDE_FILE_PATTERN = "Include";
    public static final String EXCLUDE_FILE_PATTERN = "Exclude";


    public static final String XML_ID = "id";
    public static final String XML_CD_V = "cd:v";
    public static final String XML_NAME = "name";
    public static final String FILE_EXTENSION_ARXML = ".arxml";

    /**
     * The Java literal is one backslash followed by `config`.
     */
    public static final String PATH_CONFIG = "\\config";
    public static final String PATH_ASPATH = "ASPath";
    public static final String PATH_XPATH = "XPath";

    /**
     * XML attribute name for the split tag; `SplitableUtil.fetchSplitTag` derives a tag from a
     * file name instead.
     */
    public static final String SPLITTAG_ATTR_ID = "splittag";
    public static final String LABEL_ATTR_ID = "label";
    public static final String LABEL_ATTR_CALCULATED = "STUDIO_CALCULATED";
    /**
     * Prefix text for split tag names.
     */
    public static final String PREFIX_SPLITTAG = "SPLITTAG_";

    /**
     * Widget id of the label placed before the include/exclude combo on the import page.
     */
    public static final String WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX_LABEL = 
            "LabelForComboExcludeOrInclude";

    public static final String MEMENTOID_FILTER_MANUAL_LABEL = "LabelForManual";
    public static final String MEMENTOID_FILTER_CALCULATED_LABEL = "LableForCalculated";
    public static final String MEMENTOID_FILTER_IMPORTED_LABEL = "LableForImported";
    public static final String MEMENTOID_FILTER_DEFAULT_LABEL = "LableForDefault";
    public static final String MEMENTOID_FILTER_RECOMMENDED_LABEL = "LableForRecommended";
    public static final String MEMENTOID_FILTER_PRECONFIG_LABEL = "LableForPreconfigure";
    /**
     * Checkbox ids used for filtering, each paired with one label id above.
     */
    public static final String MEMENTOID_FILTER_MANUAL_CHECKBOX = "ManuallyEdited";
    public static final String MEMENTOID_FILTER_CALCULATED_CHECKBOX = "AutoCalculated";
    public static final String MEMENTOID_FILTER_IMPORTED_CHECKBOX = "Imported";
    public static final String MEMENTOID_FILTER_DEFAULT_CHECKBOX = "Default";
    public static final String MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX = "PreConfigured";
    public static final String MEMENTOID_FILTER_RECOMMENDED_CHECKBOX = "Recommended";
    public static final String MEMENTOID_STORE_IMPORTERINFO_LABEL = "labelforStoreImporterInfo";
    public static final String MEMENTOID_STORE_IMPORTERINFO_CHECKBOX = "storeImporterInfoCheckbox";
    /**
     * Used by `ImportPage` as widget id and memento key of the restore checkbox; the label id is
     * the next constant.
     */
    public static final String MEMENTOID_RESTORE_IMPORTERINFO_CHECKBOX = "restoreImporterInfoCheckbox";
    public static final String MEMENTOID_RESTORE_IMPORTERINFO_LABEL = "labelforReStoreImporterInfo";
    /**
     * Default for the import page's pattern field, used when its memento holds null or an empty
     * string; it combines a leading asterisk with the `STUDIO_CALCULATED` text and the `.arxml`
     * extension defined above.
     */
    public static final String EXCLUDE_PATTERNS_DEFAULT = "*_STUDIO_CALCULATED.arxml";
    
       
}
