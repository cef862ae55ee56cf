/*
 * Offers an editable combo box of every split tag already used in the current project, so a node's
 * split tag can be chosen from existing values or typed anew. getCellEditor asks
 * getPossibleValues, which walks each module configuration's DCtxt tree through collectSplitTags
 * into one shared set, so duplicates collapse before sorting. When the project has no split tags
 * yet, the superclass editor is used instead.
 */
package eb.tresos.splitimex.handler;

import dreisoft.tresos.datamodel2.api.customdata.DefaultHandler;
import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.launcher2.api.project.ModuleConfiguration;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.ui.tree.SWTComboBoxCellEditor;

import eb.tresos.splitimex.swt.SplitTagSWTComboBoxCellEditor;
import eb.tresos.splitimex.utils.Constants;
import eb.tresos.splitimex.utils.SplitableUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class SplitTagHandler extends DefaultHandler {
   
    @Override
    public CellEditor getCellEditor(Composite parent) {
        // getPossibleValues walks the whole project on each call, and here it is called twice:
        // once for the emptiness test and once to fill the items.
        if (getPossibleValues().length > 0) {
            SWTComboBoxCellEditor swtComboBoxCellEditor = new SplitTagSWTComboBoxCellEditor(parent);
            swtComboBoxCellEditor.setItems(getPossibleValues());
            // allowOtherValues returns true, so the combo box accepts tags that are not in the
            // list.
            swtComboBoxCellEditor.setWriteable(allowOtherValues());
            return swtComboBoxCellEditor;
        }
        return super.getCellEditor(parent);
    }
    
    public String[] getPossibleValues() {
        ConfigurationProject project = ProjectManager.getConfigurationProject(SplitableUtil.getCurrentPrj());
        String projectName = project.getName();
        Set<String> currentlyUsedSplitTags = new HashSet<String>();
        List<ModuleConfiguration> moduleConfigurations = Project.get(projectName).getModuleConfigurations();
        for(ModuleConfiguration moduleConfiguration : moduleConfigurations) {
            List<DCtxt> configurations = moduleConfiguration.getConfigurations();
            for(DCtxt dCtxt : configurations) {
                collectSplitTags(dCtxt, currentlyUsedSplitTags);
            }
        }
        // Natural String order is case-sensitive: {"b", "A", "a"} sorts to ["A", "a", "b"].
        ArrayList<String> splitTagsSortedLexically = new ArrayList<String>(currentlyUsedSplitTags);
        Collections.sort(splitTagsSortedLexically);
        return splitTagsSortedLexically.toArray(new String[splitTagsSortedLexically.size()]);
    }

    protected void collectSplitTags(DCtxt dCtxt, Set<String> currentlyUsedSplitTags) {
        String[] splitTags = dCtxt.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);
        // A null or empty array adds nothing, but the node's children are still visited.
        if (splitTags != null && splitTags.length > 0) {
            currentlyUsedSplitTags.addAll(Arrays.asList(splitTags));
        }
        // Depth-first recursion over the whole subtree; a null child list ends that branch.
        List<DCtxt> children = dCtxt.getChildren();
        if (children != null) {
            for(DCtxt child : children) {
                collectSplitTags(child, currentlyUsedSplitTags);
            }
        }
    }

    public boolean allowOtherValues() {
        return true;
    }

}
