package eb.tresos.splitimex.export;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.Location;
import dreisoft.tresos.datamodel2.api.model.RCtxt;
import dreisoft.tresos.datamodel2.api.model.internal.ContextHelper;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.datamodel2.utility.AscWriterOptions;
import dreisoft.tresos.datamodel2.utility.AttributeUtility;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.api.project.ModuleConfiguration;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.ResourceUtils;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.common.AbstractSplitableBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.Constants;
import eb.tresos.splitimex.utils.SplitableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * Export backend for separated configuration value elements
 * 
 */
public class ExportBackend extends AbstractSplitableBackend {

    /**
     * This is a pair of module name and associated split tag value.<br>
     * First parameter is the module name and the second is the split tag value
     */
    private class TagModuleNamePair {
        TagModuleNamePair(String moduleName, String splitTag) {
            this.splitTag = splitTag;
            this.moduleName = moduleName;
        }

        String splitTag;
        String moduleName;
    }

    private static final String      REST_SPLITTAG = "Rest";
    private static final String[]    FILTER_ENTRY  = { Constants.MEMENTOID_FILTER_CALCULATED_CHECKBOX,
        Constants.MEMENTOID_FILTER_DEFAULT_CHECKBOX, Constants.MEMENTOID_FILTER_IMPORTED_CHECKBOX,
        Constants.MEMENTOID_FILTER_MANUAL_CHECKBOX, Constants.MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX,
        Constants.MEMENTOID_FILTER_RECOMMENDED_CHECKBOX };
    private Map<TagModuleNamePair, Set<String>> dataMap;

    @Override
    public void doShowPage(AbstractPage page) {
        super.doShowPage(page);
        createTagsTable();
    }

    private void createTagsTable() {

        dataMap = new LinkedHashMap<TagModuleNamePair, Set<String>>();

        Project prj = obtainProjectFromEcuConfigContext();
        if (prj == null) {
            return;
        }

        List<ModuleConfiguration> moduleConfigurations = prj.getModuleConfigurations();
        for (ModuleConfiguration modCfg : moduleConfigurations) {

            if (!modCfg.isEnabled()) {
                continue;
            }
            List<DCtxt> cfgCtxts = modCfg.getConfigurations();
            Assert.isNotNull(cfgCtxts);
            if (cfgCtxts.isEmpty()) {
                continue;
            }
            // Each enabled module configuration is expected to hold exactly one configuration
            // context, the root of its bundle.
            Assert.isTrue(cfgCtxts.size() == 1);

            // modCfgDCtxt is the root node for all
            // elements in a particular splittable bundle.
            DCtxt modCfgDCtxt = cfgCtxts.get(0);
            String modCfgName = modCfg.getName();
            // Rather getting the value of this attribute at the module config
            // level is by default expected to not fail
            String[] tags = modCfgDCtxt.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);
            if ((tags != null) && tags.length != 0) {
                addTagToMap(modCfgName, tags[0], modCfgDCtxt);
            } else {
                addTagToMap(modCfgName, REST_SPLITTAG, modCfgDCtxt);
            }
            // Split tag values of all the configuration elements in Bundle
            parseChildren(modCfgDCtxt.getChildren(), modCfgName);
        }

        createTableRows();
    }

    /**
     * Method to collect split tag values from all the elements belonging to
     * selected bundle.
     * 
     * @param nodes
     *            - List of context nodes - to check for split tags.
     * @param moduleName
     *            - Module configuration name.
     */
    protected void parseChildren(List<DCtxt> nodes, String moduleName) {

        if (nodes == null) {
            return;
        }

        for (DCtxt dCtxt : nodes) {
            String[] tags = dCtxt.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);
            boolean splitTagDirectlySet = isSplitTagSetExplicitly(dCtxt);
            // Set tag to CALC if it is a CALC node and there is no explicitly
            // set splittag
            if (((dCtxt.any.getImporterInfo() == 8)
                 || (dCtxt.any.getImporterInfo() == 12))
                && (dCtxt.getKind() != 5) && !splitTagDirectlySet) {

                addTagToMap(moduleName, Constants.LABEL_ATTR_CALCULATED, dCtxt);
                // Otherwise take the tag from the attribute if present
            } else if ((tags != null) && (tags.length > 0)) {
                String tag = tags[0];
                addTagToMap(moduleName, tag, dCtxt);
            }
            // The recursion descends into every child, whether or not the current node got a tag,
            // so tags deep in the tree are still found.
            parseChildren(dCtxt.getChildren(), moduleName);
        }
    }

    private void addTagToMap(String moduleName, String splitTag, DCtxt dCtxt) {
        String path = dCtxt.getPath(Constants.PATH_XPATH);
        // Get the set of paths of nodes having given 'splitTag' and
        // 'moduleName'
        Set<String> toAddTo = null;
        // This is a linear search because TagModuleNamePair does not override equals or hashCode,
        // so a map lookup with a new pair would never match an existing key.
        for (Map.Entry<TagModuleNamePair, Set<String>> entry : dataMap.entrySet()) {
            TagModuleNamePair tagModuleNamePair = entry.getKey();
            if (moduleName.equals(tagModuleNamePair.moduleName) && splitTag.equals(tagModuleNamePair.splitTag)) {
                toAddTo = entry.getValue();
                break;
            }
        }

        // If associated set is null then create an empty one
        if (toAddTo == null) {
            // The linked set keeps paths in discovery order, which fixes the row order of the
            // table built from it.
            toAddTo = new LinkedHashSet<String>();
            dataMap.put(new TagModuleNamePair(moduleName, splitTag), toAddTo);
        }
        toAddTo.add(path);
    }

    private void createTableRows() {
        Memento rootMemento = getMemento();
        Memento tableMemento = rootMemento.setMemento(Constants.MEMENTO_TABLE);
        // first remove all old children
        tableMemento.unsetAllChildren();

        // Populate the memento with split tag values and their associated path
        // values and create table
        for (Map.Entry<TagModuleNamePair, Set<String>> entry : dataMap.entrySet()) {
            TagModuleNamePair tagModuleNamePair = entry.getKey();
            String splitTag = tagModuleNamePair.splitTag;
            // Unique split tag value
            Memento tagsMemento = tableMemento.setMemento();
            tagsMemento.setString(Constants.MEMENTO_COLUMN_TAG, splitTag);
            tagsMemento.setString(Constants.MEMENTO_COLUMN_FILE, getFileName(tagModuleNamePair.moduleName, splitTag));

            // set associated path values corresponding to split tag
            for (String path : entry.getValue()) {
                Memento pathMemento = tableMemento.setMemento();
                pathMemento.setString(Constants.MEMENTO_COLUMN_PATH, path);
            }
        }
    }

    public List<ValidationResult> doValidate() {
        ArrayList<ValidationResult> result = new ArrayList<ValidationResult>();
        // Validation stops at the first problem found, so at most one path error is reported,
        // besides any status error from resolving the path.
        String outputFolder = getMemento().getString(Constants.MEMENTOID_BROWSER_TEXT_EXPORT);
        if ((outputFolder != null) && !outputFolder.isEmpty()) {

            APIOperationStatus status = getOkStatus();
            File file = getConfigurationProject().getPathInProject(outputFolder, status);

            // check ok status from above
            checkStatus(result, status);
            if (file == null) {
                result.add(
                        new ValidationResult(Constants.MEMENTOID_BROWSER_TEXT_EXPORT,
                                SplitableImpExpOperationStatus.OUTPUT_PATH_NOT_VALID()));
                return result;
            }
            if (file.exists() && !file.isDirectory()) {
                result.add(
                        new ValidationResult(Constants.MEMENTOID_BROWSER_TEXT_EXPORT,
                                SplitableImpExpOperationStatus.OUTPUT_PATH_NO_FOLDER()));
                return result;
            }
        } else {
            result.add(new ValidationResult(Constants.MEMENTOID_BROWSER_TEXT_EXPORT,
                    SplitableImpExpOperationStatus.NO_OUTPUT_FOLDER()));
            return result;
        }

        return result;
    }

    public APIOperationStatus getOkStatus() {
        return SplitableImpExpOperationStatus.getOkStatus();
    }

    public void checkStatus(ArrayList<ValidationResult> result, APIOperationStatus status) {
        if (!status.isOk()) {
            result.add(new ValidationResult(Constants.MEMENTOID_BROWSER_TEXT_EXPORT, status));
        }
    }

    public ConfigurationProject getConfigurationProject() {
        return ProjectManager.getConfigurationProject(SplitableUtil.getCurrentPrj());
    }

    public List<APIOperationStatus> doRun() {

        ArrayList<APIOperationStatus> operationStatus = new ArrayList<APIOperationStatus>();

        // No null check is done here, unlike createTagsTable; doRun expects a project to be
        // resolvable.
        Project prj = obtainProjectFromEcuConfigContext();
        // Perform export operation for each enabled module configuration
        List<ModuleConfiguration> moduleConfigurations = prj.getModuleConfigurations();
        for (ModuleConfiguration modCfg : moduleConfigurations) {
            if (!modCfg.isEnabled()) {
                continue;
            }
            List<DCtxt> cfgCtxts = modCfg.getConfigurations();
            Assert.isNotNull(cfgCtxts);
            doExport(modCfg.getName(), cfgCtxts, operationStatus);
        }
        refreshSelectedProject();
        return operationStatus;
    }

    /**
     * Method for refreshing the selected configurationProject and its resources
     */
    private void refreshSelectedProject() {
        // obtain the current configuration project
        ConfigurationProject configurationProject = getConfigurationProject();
        // refresh resources under configurationProject
        ResourceUtils.refreshResource(configurationProject.getProject());
    }

    /**
     * Retrieve the Project from ECUConfigContext
     * 
     * @return the matching project
     */
    public Project obtainProjectFromEcuConfigContext() {
        ECUConfigContext ecuConfigContext = ECUConfigContext.getInstance();
        DCtxt ecuCfgDCtxt = ecuConfigContext.getDCtxt();
        return Project.get(ecuCfgDCtxt);
    }

    /**
     * Maps each checked checkbox in the memento to the importer info values it selects;
     * AutoCalculated stands for both 8 and 12, the values treated as calculated elsewhere in this
     * class. Nothing checked gives an empty set, and then mapRelativeSplitTag assigns no tag
     * through the filter branch.
     */
    protected HashSet<Integer> getFilter() {
        HashSet<Integer> filter = new HashSet<Integer>();
        for (String s : FILTER_ENTRY) {
            if (getMemento().getBoolean(s)) {
                switch (s) {
                    case Constants.MEMENTOID_FILTER_CALCULATED_CHECKBOX:
                        filter.add(8);
                        filter.add(12);
                        break;
                    case Constants.MEMENTOID_FILTER_DEFAULT_CHECKBOX:
                        filter.add(4);
                        break;
                    case Constants.MEMENTOID_FILTER_IMPORTED_CHECKBOX:
                        filter.add(64);
                        break;
                    case Constants.MEMENTOID_FILTER_MANUAL_CHECKBOX:
                        filter.add(2);
                        break;
                    case Constants.MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX:
                        filter.add(16);
                        break;
                    case Constants.MEMENTOID_FILTER_RECOMMENDED_CHECKBOX:
                        filter.add(32);
                        break;
                    default:
                        break;
                }
            }
        }
        return filter;
    }

    /**
     * method to perform export operation
     * 
     * @param configName
     *            - bundle name
     * @param cfgCtxts
     *            - model
     * @param result
     *            - status of operation
     */
    protected void doExport(String configName, List<DCtxt> cfgCtxts, ArrayList<APIOperationStatus> result) {
        Map<String, String> optionsMap = null;
        if (cfgCtxts.isEmpty()) {
            return;
        }

        Assert.isTrue(cfgCtxts.size() == 1);
        DCtxt modCfgDCtxt = cfgCtxts.get(0);

        Map<String, Set<String>> taggedXPaths = new HashMap<String, Set<String>>();

        HashSet<Integer> filter = getFilter();

        // Collect only leaf-nodes with split-tags
        collectTaggedLeafs(modCfgDCtxt, taggedXPaths, filter);

        // get export output folder path
        String uiExportPath = getMemento().getString(Constants.MEMENTOID_BROWSER_TEXT_EXPORT);

        File pathInProject = getConfigurationProject().getPathInProject(uiExportPath, getOkStatus());
        // Get selected autosar version
        String uiAutosarVersion = getMemento().getString(Constants.MEMENTOID_AUTOSAR_VERSION_COMBOBOX);
        String contentType = "asc:" + uiAutosarVersion;
        for (Map.Entry<String, Set<String>> entry : taggedXPaths.entrySet()) {
            String splitTag = entry.getKey();
            Set<String> xPaths = entry.getValue();

            // File-name convention:
            // <BundleName>.<tagName>.arxml
            File outfile = new File(
                    pathInProject.getAbsolutePath() + File.separator + getFileName(configName, splitTag));
            Location location = new Location(outfile, contentType);

            // Create DCtxt for location
            RCtxt outCtxt = RCtxt.create(location);

            outCtxt.opt.setExistingNodesOnly(false);

            APIOperationStatus status = getOkStatus();
            // Merge selected elements from modCfgDCtxt and store it for given
            // location
            outCtxt.merge(modCfgDCtxt, null, status);
            // A status that is OK but not absolutely OK still carries warnings worth reporting;
            // only a real failure aborts the export, and then no later tag file of this bundle is
            // written.
            if (!status.isAbsolutelyOk()) {
                result.add(status);
                if (!status.isOk()) {
                    return;
                }
                // if the status is not really okay, add the status but OK now
                status = APIOperationStatus.getOkStatus();
            }

            // Removal starts at the document root, so everything outside the collected paths for
            // this tag is pruned before the save.
            ArrayList<APIOperationStatus> listOfResults = removeOthers(outCtxt.get("ASPath:/"), xPaths,
                    splitTag);
            result.addAll(listOfResults);

            if (isStoreParameterStateInformationChecked()) {
                AscWriterOptions options = AscWriterOptions.createFromSystemProperties(false);
                optionsMap = options.getOptionsMap();
                optionsMap.put("writeImporterInfoAttributes", "true");
            }

            // Save copied document with location URI
            outCtxt.save(modCfgDCtxt, optionsMap, status);
            if (!status.isAbsolutelyOk()) {
                result.add(status);
                if (!status.isOk()) {
                    return;
                }
            }

            // Created file information should be displayed on console
            result.add(SplitableImpExpOperationStatus.WROTE_FILE(outfile.getAbsolutePath()));

        }
    }

    /**
     * method returns the file name of each split tag value
     * 
     * @param moduleCfgName
     *            string
     * @param splittag
     *            string
     * @return filename
     */
    private String getFileName(String moduleCfgName, String splittag) {

        String separator = ".";

        // The underscore keeps the calculated file name apart from the names of user tags, which
        // are always joined with a dot.
        if (Constants.LABEL_ATTR_CALCULATED.equals(splittag)) {
            separator = "_";
        }

        return moduleCfgName + separator + splittag + Constants.FILE_EXTENSION_ARXML;
    }

    /**
     * method to check if node of type ListDataNode is valid or not.
     * 
     * Invalid list dataNodes: 1. AUTOSAR/ELEMENTS/<all packages> 2.
     * AUTOSAR/DATA-TYPES/<all PACKAGES> 3. Maps with key value pairs as index
     * entries
     * 
     * @param parent
     *            - ListDataNode
     * @return true if the list node is valid, else false
     */
    protected boolean isListofValidType(INode parent) {
        // A list counts as valid unless its node type is the elements, top-level data package or
        // map type; the empty-type test is already covered by the second condition.
        if ((parent.getNodeType().equals("") || !IAutosarConstants.TYPE_ELEMENTS.equals(parent.getNodeType()))
            && !IAutosarConstants.TYPE_DATA_TOP_LEVEL_PACKAGES.equals(parent.getNodeType())
            && !IAutosarConstants.TYPE_MAP.equals(parent.getNodeType())) {
            return true;
        }

        return false;
    }

    /**
     * Remove all elements (subtrees beneath the given document context) whose
     * paths are not part of the given set.
     * 
     * @param from
     *            the context of the document to remove
     * @param xPaths
     *            the set of elements which must not be removed
     */
    protected ArrayList<APIOperationStatus> removeOthers(DCtxt from, Set<String> xPaths, String splitTag) {
        ArrayList<APIOperationStatus> result = new ArrayList<APIOperationStatus>();

        OperationStatus status = getOkStatus();
        // Initialize split tag variable
        String tag = "";
        // get parent and list of all children
        DCtxt parentNode = from.getParent();
        List<DCtxt> children = from.getChildren();
        // if children are available
        if (!children.isEmpty()) {
            // iterate children
            for (DCtxt child : children) {
                // if child is not list then call recursively
                INode childNode = getNodeFromContextHelper(child);
                // Descend recursively unless the child is a non-empty list of a valid type; such
                // lists are pruned entry by entry, so their own entries are not visited.
                if (!((childNode instanceof ListDataNode) && !childNode.getChilds()
                        .isEmpty())
                    || !isListofValidType(childNode)) {
                    result.addAll(removeOthers(child, xPaths, splitTag));
                } else { // if the child is list then remove list entries which
                         // are not part of the selected bundle
                    INode parent = null;
                    removeOtherListEntries(xPaths, child, status);

                    // A list emptied by the pruning is removed as a whole, and if that leaves its
                    // parent empty, the parent goes too unless its own tag matches.
                    if (childNode.getChilds()
                            .isEmpty()) {
                        parent = getNodeFromContextHelper(from);
                        // Flag 3072 is passed to every removeChild call in this class.
                        parent.removeChild(childNode, 3072, status);
                    }
                    if (!status.isOk()) {
                        result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(childNode));
                        return result;
                    }
                    if ((parent != null) && parent.getChilds()
                            .isEmpty()) {
                        removeParentOfList(from, splitTag, status, result);
                    }
                }
            }
        } else { // leaf node
            String xPath = from.getPath(Constants.PATH_XPATH);
            // Get actual datamodel node of context
            INode node = getNodeFromContextHelper(from);

            // if path is not part of the selected split tag then remove from
            // model
            if (!xPaths.contains(xPath)) {
                // A leaf whose XPath is not collected for this tag is removed from the copy.
                node.getParent()
                        .removeChild(node, 3072, status);

                if (!status.isOk()) {
                    result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(node));
                    return result;
                }
            }
        }
        // if parent node exists and has no child nodes left
        if ((parentNode != null) && (parentNode.getChildren()
                .size() == 0)) {
            // Get the datamodel node from context helper
            INode modelDataNode = getNodeFromContextHelper(parentNode);
            // Get datamodel node's parent
            INode parent = modelDataNode.getParent();
            if (isSplitTagSetExplicitly(parentNode)) {
                tag = fetchSplitTag(parentNode);
                if (!tag.equals(splitTag)) {
                    parent.removeChild(modelDataNode, 3072, status);
                }
                if (!status.isOk()) {
                    result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(modelDataNode));
                    return result;
                }
            } else {
                removeParentContainer(xPaths, status, parentNode, modelDataNode, parent, result);
            }
        }

        return result;
    }

    private void removeParentOfList(DCtxt parentOfList, String splitTag, OperationStatus status,
            ArrayList<APIOperationStatus> result) {
        INode modelDataNode = getNodeFromContextHelper(parentOfList);
        if (modelDataNode != null) {
            INode parent = modelDataNode.getParent();
            String tag = fetchSplitTag(parentOfList);
            // fetchSplitTag returns an empty string when no tag applies, so such a parent never
            // equals a real tag and is removed.
            if (!tag.equals(splitTag)) {
                parent.removeChild(modelDataNode, 3072, status);
            }
            if (!status.isOk()) {
                result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(modelDataNode));
            }
        }
    }

    /**
     * remove parent container, or the enclosing empty choice container
     * 
     * @param parentNode
     * @param modelDataNode
     * @param parent
     * @param result
     */
    private void removeParentContainer(Set<String> xPaths, OperationStatus status, DCtxt parentNode,
            INode modelDataNode, INode parent,
            ArrayList<APIOperationStatus> result) {
        // If the parent is an empty choice container, the choice itself is removed in place of the
        // member, so no empty choice is left behind.
        if ((parent != null) && (parent instanceof ChoiceDataNode) && (parent.getChilds()
                .size() == 0)) {
            modelDataNode = parent;
            if (modelDataNode.getParent() != null) {
                parent = modelDataNode.getParent();
            }
        }

        if (!xPaths.contains(parentNode.getPath(Constants.PATH_XPATH))) {
            parent.removeChild(modelDataNode, 3072, status);
        }
        if (!status.isOk()) {
            result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(modelDataNode));
        }
    }

    /**
     * 
     * Remove all entries of the given list whose paths are not part of the
     * given set.
     * 
     * @param node
     *            the list context whose entries are checked
     * @param xPaths
     *            the set of elements which must not be removed
     */
    private void removeOtherListEntries(Set<String> xPaths, DCtxt node, OperationStatus status) {
        String childPath = "";
        // Collect the nodes to be deleted first and remove them afterwards
        // to avoid concurrent modification exception
        List<DCtxt> listToDelete = new ArrayList<DCtxt>();
        // Get the list of nodes under passed list node(Child nodes of List
        // dataNode)
        List<DCtxt> childsOfList = node.getChildren();

        for (DCtxt dctxt : childsOfList) {
            INode child = getNodeFromContextHelper(dctxt);
            // check for VariableDataNode
            if (child instanceof VariableDataNode) {
                childPath = dctxt.getPath(Constants.PATH_XPATH);
                // if child's path is not part of the given set
                if (!xPaths.contains(childPath)) {
                    listToDelete.add(dctxt);
                }
            }
        }
        if (!listToDelete.isEmpty()) {
            for (DCtxt dCtxt : listToDelete) {
                INode childNode = getNodeFromContextHelper(dCtxt);
                childNode.getParent()
                        .removeChild(childNode, 3072, status);
            }
        }
    }

    /**
     * Collect all paths of elements (subtrees beneath the given document
     * context) that have been tagged for separation.
     * 
     * @param from
     *            the location of the document containing the tagged data
     * @param taggedXPaths
     *            the resulting set of configuration value elements paths beneath
     *            their tag names
     * @param filter
     *            the importer info values selected for export
     */
    private void collectTaggedLeafs(DCtxt from, Map<String, Set<String>> taggedXPaths, HashSet<Integer> filter) {

        DCtxt parent = from.getParent();
        INode node = getNodeFromContextHelper(from);
        INode parentNode = getNodeFromContextHelper(parent);

        // check for current context has any children
        List<DCtxt> children = from.getChildren();
        String splitTag = null;
        boolean isNodeExport = true;

        // Check for read only spots which should be excluded
        boolean isReadOnly = AttributeUtility.isReadOnly(node, ImplConfigClassAttribute.ConfigClass.TYPE.VALUE,
                                                         2048, OperationStatus.getOkStatus());

        // If explicitly set check for validity
        if (isSplitTagSetExplicitly(from) && checkForParentType(parentNode) && !isReadOnly) {
            isNodeExport = getActiveChoiceContainter(isNodeExport, parentNode);
            if (isNodeExport) {
                // Get the complete list of values of the custom attribute
                String[] customAttributeValues = from.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);
                // isSplitTagSetExplicitly guarantees at least one value, so index 0 is present.
                splitTag = customAttributeValues[0];
                addToMap(splitTag, taggedXPaths, from.getPath(Constants.PATH_XPATH));
            }
        }

        // Current context has children
        if (!children.isEmpty()) {
            // check if current context is list dataNode or parent of current
            // node is list data node or its a choice container
            if ((node instanceof ListDataNode) || (parentNode instanceof ListDataNode)
                || (node instanceof ChoiceDataNode)) {
                if (!isReadOnly) {
                    // List nodes, list entries and choice containers are recorded with their own
                    // path as well, so removeOthers keeps them and a user tag can take their
                    // parent out of Rest.
                    splitTag = mapRelativeSplitTag(from, filter, splitTag);
                    // add list node to list so that its path can be removed
                    // from REST map.
                    addToMap(splitTag, taggedXPaths, from.getPath(Constants.PATH_XPATH));
                }

                // A user-defined tag on a child takes the parent's path out of the Rest set; once
                // Rest is empty it is dropped, so no empty Rest file is written.
                removeParentFromTaggedLeafs(taggedXPaths, parent, splitTag);
            }

            // recurse into the children
            for (DCtxt child : children) {
                collectTaggedLeafs(child, taggedXPaths, filter);
            }
        } else {
            // Obtain the context path
            String xPath = from.getPath(Constants.PATH_XPATH);
            Assert.isNotNull(xPath);
            if (isNodeExport && !isReadOnly) {
                splitTag = mapRelativeSplitTag(from, filter, splitTag);
            }
            // For a leaf, splitTag may still be the explicit tag or null; with null the leaf is
            // not recorded in any file.
            removeParentFromTaggedLeafs(taggedXPaths, parent, splitTag);
            addToMap(splitTag, taggedXPaths, xPath);
        }
    }

    private void removeParentFromTaggedLeafs(Map<String, Set<String>> taggedXPaths, DCtxt parent, String splitTag) {
        boolean containsKey = taggedXPaths.containsKey(REST_SPLITTAG);
        if (splitTag != null && containsKey && isSplittagUserDefined(splitTag)) {
            // Get paths associated with REST tag
            Set<String> paths = taggedXPaths.get(REST_SPLITTAG);
            paths.remove(parent.getPath(Constants.PATH_XPATH));
            if (paths.isEmpty()) {
                taggedXPaths.remove(REST_SPLITTAG);
            }
        }
    }

    private static boolean isSplittagUserDefined(String splittag) {
        if (splittag.equals(REST_SPLITTAG)) {
            return false;
        }
        return true;
    }

    /**
     * Precedence: an explicit tag first, then only for importer info in the filter: calculated (8,
     * 12 or a calculated ancestor), a single inherited tag, and otherwise Rest. A manually edited
     * container whose descendants are all containers gets no tag.
     */
    private String mapRelativeSplitTag(DCtxt from, HashSet<Integer> filter, String splitTag) {
        String[] tags;
        // get the attribute values of custom attribute splittag
        tags = from.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);
        boolean splitTagDirectlySet = isSplitTagSetExplicitly(from);
        int importInfo = from.any.getImporterInfo();
        // If the tags has less than 1 value it should be ignored
        if ((tags != null) && (tags.length > 0) && splitTagDirectlySet) {
            splitTag = tags[0];
        } else if (filter.contains(importInfo)) {
            if ((importInfo == 8) ||
                (importInfo == 12)
                || hasParentCALCFlag(from)) {
                splitTag = Constants.LABEL_ATTR_CALCULATED;
            } else if ((tags != null) && (tags.length == 1)) {
                splitTag = tags[0];
            } else {
                switch (importInfo) {
                    case 2:
                        INode node = getNodeFromContextHelper(from);
                        boolean typeManuallyEditedContainer = isContainerManuallyEdited(node);
                        if (typeManuallyEditedContainer) {
                            // A null tag means the container is written to no file on its own; its
                            // leaves decide where it goes.
                            splitTag = null;
                        } else {
                            splitTag = REST_SPLITTAG;
                        }
                        break;
                    case 4:
                        splitTag = REST_SPLITTAG;
                        break;
                    case 64:
                        splitTag = REST_SPLITTAG;
                        break;
                    case 16:
                        splitTag = REST_SPLITTAG;
                        break;
                    case 32:
                        splitTag = REST_SPLITTAG;
                        break;
                    default:
                        break;
                }
            }
        }
        return splitTag;
    }

    /**
     * method to add elements into the a map as key value pair.<br>
     * Here splittag the key and path of elements is value.
     */
    private void addToMap(String splitTag, Map<String, Set<String>> taggedXPaths, String xPath) {
        // A null tag is ignored, so untagged nodes are kept out of every export.
        if (splitTag != null) {
            // Get paths associated with the splittag
            Set<String> paths = taggedXPaths.get(splitTag);
            if (paths == null) {
                paths = new HashSet<String>();
                taggedXPaths.put(splitTag, paths);
            }
            paths.add(xPath);
        }
    }

    /**
     * Checks whether the splittag attribute has values and is set explicitly.
     * 
     * @param from
     *            - the context we want to check
     * @return true if the tags were set explicitly, else false
     */
    private boolean isSplitTagSetExplicitly(DCtxt from) {
        String[] tags = from.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);
        // A node must both have values and have the attribute set on itself; inherited values
        // alone do not count.
        return ((tags != null) && (tags.length > 0)) && from.any.isCustomAttributeValueSet(Constants.SPLITTAG_ATTR_ID);
    }

    /**
     * method to check if parent node is valid or not
     * 
     * @param parentNode
     *            - INode
     * @return true if the parent node is valid, else false
     */
    private boolean checkForParentType(INode parentNode) {
        if (!(parentNode instanceof ChoiceDataNode)) {
            if (parentNode.getParent() instanceof ChoiceDataNode) {
                if (isListofValidType(parentNode.getParent())) {
                    // parent is valid
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * check the parent node calc flag has value
     * 
     * @param from
     *            DCtxt
     * @return boolean
     */

    private boolean hasParentCALCFlag(DCtxt from) {
        DCtxt parent = from.getParent();

        if (parent == null) {
            return false;
        }
        boolean splitTagExplicitlySet = isSplitTagSetExplicitly(parent);
        // A manually edited node (importer info 2) is never counted as calculated while any filter
        // is active, so its own tag or Rest applies.
        if ((from.any.getImporterInfo() == 2)
            && (getFilter().size() > 0)) {
            return false;
        }
        if (splitTagExplicitlySet) {
            return false;
        }
        // Nodes of kind 5 are skipped over, so their calculated state is judged by their own
        // ancestors.
        if (parent.getKind() == 5) {
            return hasParentCALCFlag(parent);
        }
        if ((parent.any.getImporterInfo() == 8) ||
            (parent.any.getImporterInfo() == 12)) {
            return true;
        }
        // The search goes up until an explicit tag or the root stops it, returning false in both
        // cases.
        return hasParentCALCFlag(parent);
    }

    boolean isStoreParameterStateInformationChecked() {
        return getMemento().getBoolean(Constants.MEMENTOID_STORE_IMPORTERINFO_CHECKBOX);
    }

    /**
     * Method to fetch the split tag attribute value of the selected element
     * 
     * @param from
     * @return
     */
    protected String fetchSplitTag(DCtxt from) {
        String splittag = "";
        String tags[] = from.any.getCustomAttributeValues(Constants.SPLITTAG_ATTR_ID);

        // Returns an empty string when neither an explicit tag nor the calculated rule applies.
        if ((tags != null) && (tags.length > 0) && isSplitTagSetExplicitly(from)) {
            splittag = tags[0];
        } else if ((from.any.getImporterInfo() == 8
                    || (from.any.getImporterInfo() == 12)
                    || hasParentCALCFlag(from)) && !isSplitTagSetExplicitly(from)) {
            splittag = Constants.LABEL_ATTR_CALCULATED;
        }
        return splittag;
    }

    /**
     * check whether from context active member has value in case of active
     * choice containers. Eg: Active Member A1 has splittag and explicit splittag
     * not set for parent choice container then choice container should be ignored
     * otherwise splittag of member node and choice container node gets mixed. For
     * splittag set explicitly for active member user should be aware.
     * 
     * @param isNodeExport
     *            the current export flag
     * @param node
     *            INode the node we want to check
     * @return boolean
     */
    private boolean getActiveChoiceContainter(boolean isNodeExport, INode node) {
        // Only a node that is the active member of its choice is exported, so tags of inactive
        // alternatives do not mix with the active one.
        if (node.getParent() instanceof ChoiceDataNode) {
            INode childNode = ((ChoiceDataNode) node.getParent())
                    .getContainedNode();
            if (!childNode.getName()
                    .equals(node.getName())) {
                isNodeExport = false;
            }
        }
        return isNodeExport;
    }

    private INode getNodeFromContextHelper(DCtxt from) {
        return ContextHelper.getNode(from);
    }

    /**
     * Check whether a particular node is Manually edited in the choice container
     * node
     * 
     * @param node
     * @return
     */
    private boolean isContainerManuallyEdited(INode node) {
        // True only for a container whose descendants are all containers; an empty container
        // counts as true, and any variable or reference at any depth gives false.
        if (!(node instanceof VariableDataNode) && !(node instanceof ReferenceDataNode)) {
            if (node instanceof ContainerDataNode) {
                List<INode> childs = node.getChilds();
                if (!childs.isEmpty()) {
                    for (INode iNode : childs) {
                        if (!(isContainerManuallyEdited(iNode))) {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
