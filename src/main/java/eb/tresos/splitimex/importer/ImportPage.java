/*
 * Builds the import page of a guided-config wizard: it reports a fixed id, title and description,
 * and `doCreateControls` fills one titled, vertical group with a folder browser, a file-pattern
 * text field, an include/exclude combo, an import-strategy combo and a restore checkbox. Every
 * widget is made through the page's `WidgetFactory` with a widget id and a memento key, and the
 * code reads back stored values by that key. Where no value is stored, it pushes a default into
 * the widget's controller. The final layout call runs only after all children exist.
 */
package eb.tresos.splitimex.importer;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.splitimex.controllers.BrowseFolderWidget;
import eb.tresos.splitimex.controllers.BrowseFolderWidgetController;
import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;
import eb.tresos.splitimex.utils.Constants;

import org.eclipse.swt.widgets.Composite;

public class ImportPage extends AbstractPage {
    
    /**
     * Key handed to the browse controller; it is a different string from
     * `MEMENTOID_BROWSER_TEXT_IMPORT`, which the browse widget itself receives.
     */
    private static final String BROWSE_MEMENTO = "BrowseMemento";
    /**
     * Widget id of the page's single group; its value differs from `Constants.WIDGETID_GROUP`.
     */
    private static final String GROUP_WIDGET = "GroupWidget";
    
    @Override
    public String doGetId() {
        return Constants.IMPORT_ID;
    }

    @Override
    public String doGetTitle() {
        return SplitableImpExpNLS.TITLE_IMPORT();
    }

    @Override
    public String doGetDescription() {
        return SplitableImpExpNLS.TOOLTIP_IMPORT();
    }

    @Override
    protected void doCreateControls(Composite parent) {
       
        WidgetFactory factory = getWidgetFactory();

        // The parent is adapted to the display's form toolkit before any child is created, so the
        // group and its widgets are added to an already adapted composite.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);

        SWTGroup group = factory.createGroup(parent, GROUP_WIDGET,
        WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, SplitableImpExpNLS.IMPORT_TITLE_GROUP());

        SWTLabel label = factory.createLabel(group,
                Constants.WIDGETID_IMPORT_BROWSE_LABEL, Constants.WIDGETID_IMPORT_BROWSE_LABEL,
                SplitableImpExpNLS.LABEL_IMPORT_BROWSE());
         label.setToolTipText(SplitableImpExpNLS.TOOLTIP_OUTPUT_FOLDER());
        
        BrowseFolderWidget browseFolderWidget = new BrowseFolderWidget(Constants.WIDGETID_IMPORT_BROWSE_FIELD, group,
                Constants.MEMENTOID_BROWSER_TEXT_IMPORT, factory);
        
        // The browse widget gets its own controller, which must be registered with the factory
        // like the include/exclude combo's controller below.
        BrowseFolderWidgetController browseFolderWidgetController = new BrowseFolderWidgetController(browseFolderWidget, BROWSE_MEMENTO);
        factory.registerWidgetController(browseFolderWidgetController);
        
        factory.createSpacer(group, 2, 1);
        
        label = factory.createLabel(group, Constants.WIDGETID_EXCLUDE_OR_INCLUDE_FILE_LABEL, 
                Constants.WIDGETID_EXCLUDE_OR_INCLUDE_FILE_LABEL,
                SplitableImpExpNLS.LABEL_FILE_PATTERNS());
         
         SWTText patternsTextField = factory.createText(group, Constants.WIDGETID_EXCLUDE_OR_INCLUDE_TEXT,
                     Constants.WIDGETID_EXCLUDE_OR_INCLUDE_TEXT, WidgetFactory.TextFormat.TEXT);
        // The pattern field uses `WIDGETID_EXCLUDE_OR_INCLUDE_TEXT` as both widget id and memento
        // key, so the lookup uses that same string.
        String oldValue = patternsTextField.getController().getMemento()
                                             .getString(Constants.WIDGETID_EXCLUDE_OR_INCLUDE_TEXT);
         // Both a missing and an empty stored pattern fall back to `*_STUDIO_CALCULATED.arxml`, so
         // a field left blank shows the default again the next time the page is built.
         if(oldValue == null || oldValue.equals("")) {
             patternsTextField.getController().doSetValue(Constants.EXCLUDE_PATTERNS_DEFAULT);
         }
        
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_EXCLUDED());
        
        label = factory.createLabel(group, Constants.WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX_LABEL,
                Constants.WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX_LABEL,
                SplitableImpExpNLS.LABEL_EXCLUDE_OR_INCLUDE());
        
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_EXCLUDE_INCLUDE_COMBO());
         SWTComboBox includeOrExcludeCombo = factory.createCombo(group, Constants.WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX,
                 Constants.MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX, WidgetFactory.TextFormat.TEXT, 
                 new String[] { Constants.INCLUDE_FILE_PATTERN, Constants.EXCLUDE_FILE_PATTERN});
         // Unlike the pattern field, only a missing value (null) triggers the `Exclude` default;
         // an empty stored string is left as it is.
         oldValue = includeOrExcludeCombo.getController().getMemento().getString(Constants.MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX);
         if(oldValue == null) {
             includeOrExcludeCombo.getController().doSetValue(Constants.EXCLUDE_FILE_PATTERN);
         }
         factory.registerWidgetController(includeOrExcludeCombo.getController());
         
         
         label = factory.createLabel(group, Constants.WIDGETID_IMPORT_STRATEGY_LABEL,
                 Constants.WIDGETID_IMPORT_STRATEGY_LABEL,
                 SplitableImpExpNLS.LABEL_IMPORT_STRATEGY());
         label.setToolTipText(SplitableImpExpNLS.TOOLTIP_IMPORT_STRATEGY());
         // The strategy combo offers only `Merge`; `IMPORT_STRATEGY_REPLACE` is not among its
         // items.
         SWTComboBox strategyCombo = factory.createCombo(group, Constants.WIDGETID_IMPORT_STRATEGY_COMBO,
                 Constants.MEMENTOID_IMPORT_STRATEGY_COMBO, WidgetFactory.TextFormat.TEXT,
                 new String[] { Constants.IMPORT_STRATEGY_MERGE } );
         String strategyComboValue = strategyCombo.getController().getMemento()
                 .getString(Constants.MEMENTOID_IMPORT_STRATEGY_COMBO);

        // With no stored strategy the combo starts on `Merge`, its only choice.
        if (strategyComboValue == null) {
            strategyCombo.getController().doSetValue(Constants.IMPORT_STRATEGY_MERGE);
        }

        // The restore label and checkbox use their `MEMENTOID_` constants as both widget id and
        // memento key.
        label = factory.createLabel(group, Constants.MEMENTOID_RESTORE_IMPORTERINFO_LABEL,
                Constants.MEMENTOID_RESTORE_IMPORTERINFO_LABEL, SplitableImpExpNLS.LABEL_RESTORE_IMPORTERINFO());
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_RESTORE_IMPORTERINFO());
        factory.createCheckBox(group, Constants.MEMENTOID_RESTORE_IMPORTERINFO_CHECKBOX,
                Constants.MEMENTOID_RESTORE_IMPORTERINFO_CHECKBOX);

        // Laid out last so that sizes are computed with every child of the group present.
        factory.layout(parent);

    }

}
