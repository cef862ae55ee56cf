/*
 * Builds the export page of the wizard as three titled groups stacked on the parent in creation
 * order: export settings (output folder browser, AUTOSAR version combo, importer-info checkbox), a
 * filter group of six label and checkbox pairs, and a tree table of tag, file and path columns.
 * Each input widget is created with a memento id under which its value is kept. The importer-info
 * and manual-filter checkboxes get a first-time default only when their memento holds no string
 * yet. The three column descriptions are static and so shared by every page instance.
 */
package eb.tresos.splitimex.export;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.GroupDecoration;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.GroupLayout;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TreeTableFlags;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.splitimex.controllers.BrowseFolderWidget;
import eb.tresos.splitimex.controllers.BrowseFolderWidgetController;
import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;
import eb.tresos.splitimex.utils.Constants;
import eb.tresos.splitimex.utils.SplitableUtil;

import org.eclipse.swt.widgets.Composite;

public class ExportPage extends AbstractPage {
    /**
     * Width of the tag column only; the file and path columns pass 200 and 500 directly.
     */
    private static final int COLUMN_WIDTH = 100;

    /**
     * Tag column, drawn in tree format. It is built once per class load and reused on every
     * doCreateControls call.
     */
    private static final SWTTreeColumnDescription TREE_COLUMN_TAGS = new SWTTreeColumnDescription(SplitableImpExpNLS.LABEL_COLUMN_TAG(),
            Constants.MEMENTO_COLUMN_TAG, TextFormat.TREE, COLUMN_WIDTH, null, "empty", null, false,
            new String[] { "methpro_obj.gif", "purple.gif", "html_tag_obj.gif" }, new boolean[] { true, false }, false,
            new boolean[] { true });

    /**
     * File column, built with the shorter constructor in tree format at width 200;
     * doCreateControls makes it read-only before the table is built.
     */
    private static final SWTTreeColumnDescription TREE_COLUMN_FILE = new SWTTreeColumnDescription(SplitableImpExpNLS
            .LABEL_COLUMN_FILE(), Constants.MEMENTO_COLUMN_FILE, TextFormat.TREE, 200, "error: invalid tag");

    /**
     * Path column, typed as the base SWTColumnDescription although built as a tree column, in
     * plain text format at width 500.
     */
    private static final SWTColumnDescription TREE_COLUMN_PATH = new SWTTreeColumnDescription(SplitableImpExpNLS
            .LABEL_COLUMN_PATH(), Constants.MEMENTO_COLUMN_PATH, TextFormat.TEXT, 500, null, "no path", null, false,
            new String[] { "methpro_obj.gif", "purple.gif", "html_tag_obj.gif" }, new boolean[] { false }, false,
            new boolean[] { false });

    @Override
    public String doGetId() {

        return Constants.EXPORT_ID;
    }

    @Override
    public String doGetTitle() {

        return SplitableImpExpNLS.TITLE_EXPORT();
    }

    @Override
    public String doGetDescription() {

        // The page description is the export tooltip text, not a separate string.
        return SplitableImpExpNLS.TOOLTIP_EXPORT();
    }

    @Override
    protected void doCreateControls(Composite parent) {
        WidgetFactory factory = getWidgetFactory();
        // The toolkit is looked up for the parent's display, and the parent is adapted before any
        // group is added to it.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);
        // First of three groups on the parent; the filter and tag groups follow below it in
        // creation order.
        SWTGroup group = factory.createGroup(parent, "GroupWidget2", GroupDecoration.TITLE, GroupLayout.VERTICAL,
                SplitableImpExpNLS.TITLE_EXPORT_DATA_GROUP());


        // This label passes the same constant as both its widget id and its memento id.
        SWTLabel label = factory.createLabel(group, Constants.WIDGETID_BROWSE_LABEL, Constants.WIDGETID_BROWSE_LABEL,
                SplitableImpExpNLS.LABEL_BROWSE());
        label.setToolTipText("Browse for the output folder");
        // The browse widget keeps its folder text under the export memento id. Its controller,
        // built with "BrowseMemento", is registered with the same factory that creates the other
        // widgets.
        BrowseFolderWidget browseFolderWidget = new BrowseFolderWidget(Constants.WIDGETID_BROWSE_FIELD, group,
                Constants.MEMENTOID_BROWSER_TEXT_EXPORT, factory);

        BrowseFolderWidgetController browseFolderWidgetController = new BrowseFolderWidgetController(
                browseFolderWidget, "BrowseMemento");
        factory.registerWidgetController(browseFolderWidgetController);

        factory.createSpacer(group, 2, 1);
        label = factory.createLabel(group, Constants.WIDGETID_AUTOSAR_VERSION_LABEL,
                Constants.MEMENTO_AUTOSAR_VERSION_LABEL, SplitableImpExpNLS.LABEL_AUTOSAR_VERSION());
        label.setToolTipText("Set the AUTOSAR version");

        // Combo entries come from SplitableUtil.getAutosarVersionTypes, and the selection is kept
        // under its own memento id.
        SWTComboBox comboBox = factory.createCombo(group, Constants.WIDGETID_AUTOSAR_VERSION_COMBOBOX,
                Constants.MEMENTOID_AUTOSAR_VERSION_COMBOBOX, TextFormat.TEXT, SplitableUtil.getAutosarVersionTypes());
        comboBox.setVisible(true);

        label = factory.createLabel(group, Constants.MEMENTOID_STORE_IMPORTERINFO_LABEL,
                Constants.MEMENTOID_STORE_IMPORTERINFO_LABEL, SplitableImpExpNLS.LABEL_STORE_IMPORTERINFO());
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_STORE_IMPORTERINFO());
        SWTCheckBox checkbox = factory.createCheckBox(group, Constants.MEMENTOID_STORE_IMPORTERINFO_CHECKBOX,
                Constants.MEMENTOID_STORE_IMPORTERINFO_CHECKBOX);
        // A null memento string means this checkbox has never been stored. Only then is it set to
        // false, so a choice saved in an earlier session is not overwritten when the page is
        // rebuilt.
        String oldValue = checkbox.getController().getMemento()
                .getString(Constants.MEMENTOID_STORE_IMPORTERINFO_CHECKBOX);
        if (oldValue == null) {
            checkbox.getController().doSetValue(false);
        }

        // Second group holding six filter label and checkbox pairs; each pair uses one constant as
        // both widget id and memento id. Of the six, only the manual checkbox below gets a
        // first-time default.
        SWTGroup filter = factory.createGroup(parent, "GroupWidget4", GroupDecoration.TITLE, GroupLayout.VERTICAL,
                SplitableImpExpNLS.FILTER_TITLE_GROUP());

        factory.createLabel(filter, Constants.MEMENTOID_FILTER_DEFAULT_LABEL, Constants.MEMENTOID_FILTER_DEFAULT_LABEL,
                SplitableImpExpNLS.LABEL_FILTER_DEFAULT());
        factory.createCheckBox(filter, Constants.MEMENTOID_FILTER_DEFAULT_CHECKBOX,
                Constants.MEMENTOID_FILTER_DEFAULT_CHECKBOX);

        factory.createLabel(filter, Constants.MEMENTOID_FILTER_PRECONFIG_LABEL, Constants.MEMENTOID_FILTER_PRECONFIG_LABEL,
                SplitableImpExpNLS.LABEL_FILTER_PRECONFIGURED());
        factory.createCheckBox(filter, Constants.MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX,
                Constants.MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX);

        factory
                .createLabel(filter, Constants.MEMENTOID_FILTER_RECOMMENDED_LABEL,
                        Constants.MEMENTOID_FILTER_RECOMMENDED_LABEL, SplitableImpExpNLS.LABEL_FILTER_RECOMMENDED());
        factory.createCheckBox(filter, Constants.MEMENTOID_FILTER_RECOMMENDED_CHECKBOX,
                Constants.MEMENTOID_FILTER_RECOMMENDED_CHECKBOX);

        factory
                .createLabel(filter, Constants.MEMENTOID_FILTER_CALCULATED_LABEL,
                        Constants.MEMENTOID_FILTER_CALCULATED_LABEL, SplitableImpExpNLS.LABEL_FILTER_CALCULATED());
        factory.createCheckBox(filter, Constants.MEMENTOID_FILTER_CALCULATED_CHECKBOX,
                Constants.MEMENTOID_FILTER_CALCULATED_CHECKBOX);

        factory.createLabel(filter, Constants.MEMENTOID_FILTER_IMPORTED_LABEL, Constants.MEMENTOID_FILTER_IMPORTED_LABEL,
                SplitableImpExpNLS.LABEL_FILTER_IMPORTED());
        factory.createCheckBox(filter, Constants.MEMENTOID_FILTER_IMPORTED_CHECKBOX,
                Constants.MEMENTOID_FILTER_IMPORTED_CHECKBOX);

        factory.createLabel(filter, Constants.MEMENTOID_FILTER_MANUAL_LABEL, Constants.MEMENTOID_FILTER_MANUAL_LABEL,
                SplitableImpExpNLS.LABEL_FILTER_MANUAL());
        // The checkbox variable is reused so that the memento check below applies to the manual
        // filter and not to the importer-info checkbox.
        checkbox = factory.createCheckBox(filter, Constants.MEMENTOID_FILTER_MANUAL_CHECKBOX,
                Constants.MEMENTOID_FILTER_MANUAL_CHECKBOX);

        oldValue = checkbox.getController().getMemento().getString(Constants.MEMENTOID_FILTER_MANUAL_CHECKBOX);
        if (oldValue == null) {
            // Unlike the importer-info checkbox, the manual filter starts checked when no value
            // was stored.
            checkbox.getController().doSetValue(true);
        }

        SWTGroup tagGroup = factory.createGroup(parent, "GroupWidget3", GroupDecoration.TITLE, GroupLayout.VERTICAL,
                SplitableImpExpNLS.TITLE_GROUP_TABLE_VALUES());

        // This mutates the static column description, so the change applies to every instance. It
        // must happen before colDescs is handed to createTreeTable so the table sees a read-only
        // file column.
        TREE_COLUMN_FILE.setEditable(false);

        // Array order fixes the on-screen column order: tag, then file, then path.
        SWTColumnDescription[] colDescs = { TREE_COLUMN_TAGS, TREE_COLUMN_FILE, TREE_COLUMN_PATH };

        SWTTreeTable table = factory.createTreeTable(tagGroup, Constants.WIDGETID_TAGS_TABLE, Constants.MEMENTO_TABLE,
                Constants.TAGS_TABLE_LABEL, 10, colDescs, new TreeTableFlags[] {
                TreeTableFlags.SHOW_READONLY_ROW_CONTENT, TreeTableFlags.HIDE_DEFAULT_ICONS,
                TreeTableFlags.HIDE_COLUMN_TYPE_ICON });

        // Row lines are turned off after creation, overriding the table's own setting.
        table.setLinesVisible(false);
        // Layout runs once, after every group and widget exists, so the sizes reflect the complete
        // contents.
        factory.layout(parent);

    }


}
