/*
 * Static accessors over the split import and export texts, each returning the string stored in one
 * resource bundle under the key spelled exactly like the method name. The bundle is loaded once,
 * when the class is first used, so every call after that is a lookup in memory. A key that the
 * bundle lacks makes ResourceBundle.getString throw MissingResourceException when that method is
 * called, not when the class loads. Renaming a method therefore also means renaming its key in the
 * bundle's properties, or the page that asks for the text fails at runtime.
 */
package eb.tresos.splitimex.generated.nls;

import java.util.ResourceBundle;

/**
 * Texts of the split import and export pages, one method per key of the texts bundle.
 */
public class SplitableImpExpNLS {

    /**
     * Resolved for the JVM's default locale when the class initialises; a missing bundle makes
     * that first use throw MissingResourceException, and the loaded bundle is kept for the life of
     * the class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle
            .getBundle("eb.tresos.splitimex.generated.resources.SplitableImpExpNLS");

    /**
     * Texts of the export page: its title, tooltip, data group, browse label, AUTOSAR version
     * label and the importer-info store checkbox.
     */
    public static String TITLE_EXPORT() {
        return BUNDLE.getString("TITLE_EXPORT");
    }

    public static String TOOLTIP_EXPORT() {
        return BUNDLE.getString("TOOLTIP_EXPORT");
    }

    public static String TITLE_EXPORT_DATA_GROUP() {
        return BUNDLE.getString("TITLE_EXPORT_DATA_GROUP");
    }

    public static String LABEL_BROWSE() {
        return BUNDLE.getString("LABEL_BROWSE");
    }

    public static String LABEL_AUTOSAR_VERSION() {
        return BUNDLE.getString("LABEL_AUTOSAR_VERSION");
    }

    public static String LABEL_STORE_IMPORTERINFO() {
        return BUNDLE.getString("LABEL_STORE_IMPORTERINFO");
    }

    public static String TOOLTIP_STORE_IMPORTERINFO() {
        return BUNDLE.getString("TOOLTIP_STORE_IMPORTERINFO");
    }

    /**
     * Texts of the filter group, one label per value origin that the export filters offer.
     */
    public static String FILTER_TITLE_GROUP() {
        return BUNDLE.getString("FILTER_TITLE_GROUP");
    }

    public static String LABEL_FILTER_DEFAULT() {
        return BUNDLE.getString("LABEL_FILTER_DEFAULT");
    }

    public static String LABEL_FILTER_PRECONFIGURED() {
        return BUNDLE.getString("LABEL_FILTER_PRECONFIGURED");
    }

    public static String LABEL_FILTER_RECOMMENDED() {
        return BUNDLE.getString("LABEL_FILTER_RECOMMENDED");
    }

    public static String LABEL_FILTER_CALCULATED() {
        return BUNDLE.getString("LABEL_FILTER_CALCULATED");
    }

    public static String LABEL_FILTER_IMPORTED() {
        return BUNDLE.getString("LABEL_FILTER_IMPORTED");
    }

    public static String LABEL_FILTER_MANUAL() {
        return BUNDLE.getString("LABEL_FILTER_MANUAL");
    }

    /**
     * Headings of the preview table and its tag, file and path columns.
     */
    public static String TITLE_GROUP_TABLE_VALUES() {
        return BUNDLE.getString("TITLE_GROUP_TABLE_VALUES");
    }

    public static String LABEL_COLUMN_TAG() {
        return BUNDLE.getString("LABEL_COLUMN_TAG");
    }

    public static String LABEL_COLUMN_FILE() {
        return BUNDLE.getString("LABEL_COLUMN_FILE");
    }

    public static String LABEL_COLUMN_PATH() {
        return BUNDLE.getString("LABEL_COLUMN_PATH");
    }

    /**
     * Texts of the import page, from its title down to the restore checkbox for importer info.
     */
    public static String TITLE_IMPORT() {
        return BUNDLE.getString("TITLE_IMPORT");
    }

    public static String TOOLTIP_IMPORT() {
        return BUNDLE.getString("TOOLTIP_IMPORT");
    }

    public static String IMPORT_TITLE_GROUP() {
        return BUNDLE.getString("IMPORT_TITLE_GROUP");
    }

    public static String LABEL_IMPORT_BROWSE() {
        return BUNDLE.getString("LABEL_IMPORT_BROWSE");
    }

    public static String TOOLTIP_OUTPUT_FOLDER() {
        return BUNDLE.getString("TOOLTIP_OUTPUT_FOLDER");
    }

    public static String LABEL_FILE_PATTERNS() {
        return BUNDLE.getString("LABEL_FILE_PATTERNS");
    }

    public static String TOOLTIP_EXCLUDED() {
        return BUNDLE.getString("TOOLTIP_EXCLUDED");
    }

    public static String LABEL_EXCLUDE_OR_INCLUDE() {
        return BUNDLE.getString("LABEL_EXCLUDE_OR_INCLUDE");
    }

    public static String TOOLTIP_EXCLUDE_INCLUDE_COMBO() {
        return BUNDLE.getString("TOOLTIP_EXCLUDE_INCLUDE_COMBO");
    }

    public static String LABEL_IMPORT_STRATEGY() {
        return BUNDLE.getString("LABEL_IMPORT_STRATEGY");
    }

    public static String TOOLTIP_IMPORT_STRATEGY() {
        return BUNDLE.getString("TOOLTIP_IMPORT_STRATEGY");
    }

    public static String LABEL_RESTORE_IMPORTERINFO() {
        return BUNDLE.getString("LABEL_RESTORE_IMPORTERINFO");
    }

    public static String TOOLTIP_RESTORE_IMPORTERINFO() {
        return BUNDLE.getString("TOOLTIP_RESTORE_IMPORTERINFO");
    }

}
