/*
 * Imports split configuration files from a folder chosen in the memento into the current
 * configuration project. doValidate checks only the folder setting. doRun picks files by
 * comma-separated globs, which either include or exclude. importUsingInternalAPI then merges every
 * file into a fresh in-memory DataModel, tagging leaf nodes with a split tag taken from each file
 * name and collecting those tags. Before the merged module configurations go into the project
 * model, project list entries carrying an imported tag are removed unless their importer info
 * equals SPLITTABLE_IMP. Configurations match on parent name, package qualified name and
 * definition reference, and statuses gather in the returned lists.
 */
package eb.tresos.splitimex.importer;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.asc.utility.ModuleConfiguration;
import dreisoft.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.node.IAttributeConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.datamodel2.resource.ResourceManager;
import dreisoft.tresos.datamodel2.resource.URI;
import dreisoft.tresos.datamodel2.utility.AscReaderOptions;
import dreisoft.tresos.datamodel2.utility.MergeOptions;
import dreisoft.tresos.datamodel2.utility.SyncAndBindOptions;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.launcher2.importexport.ProjectPathMapping;
import dreisoft.tresos.launcher2.plugin.PlugInLauncher2;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.errorlog.ErrorLog;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.common.AbstractSplitableBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.Constants;
import eb.tresos.splitimex.utils.SplitableUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;

public class ImportBackend extends AbstractSplitableBackend {

    /**
     * Read once per instance; when true, OK statuses are also reported through checkForDebugTrace
     * and addChildren.
     */
    private final boolean DEBUG_TRACE = Platform.inDebugMode();

    private static final String SPLITTABLE_IMP = "SplittableImp"; //$NON-NLS-1$

    /**
     * The result is empty only when the folder setting is non-empty and resolves to an existing
     * directory; a failed path status and a not-valid message can both be added.
     */
    public List<ValidationResult> doValidate() {
        ArrayList<ValidationResult> result = new ArrayList<>();
        String inputFolder = getMemento().getString(Constants.MEMENTOID_BROWSER_TEXT_IMPORT);
        if ((inputFolder != null) && !inputFolder.isEmpty()) {
            APIOperationStatus status = getOkStatus();
            File folder = getConfigurationProject().getPathInProject(inputFolder, status);
            checkStatus(result, status);
            // A null folder from a failed resolution is reported as INPUT_PATH_NOT_VALID, as is a
            // path that does not exist.
            if ((folder != null) && folder.exists()) {
                if (folder.isDirectory() == false) {
                    result.add(new ValidationResult(
                        Constants.MEMENTOID_BROWSER_TEXT_IMPORT,
                        SplitableImpExpOperationStatus.INPUT_PATH_NO_FOLDER()));
                    return result;
                }
            } else {
                result.add(new ValidationResult(
                    Constants.MEMENTOID_BROWSER_TEXT_IMPORT, SplitableImpExpOperationStatus.INPUT_PATH_NOT_VALID()));
                return result;
            }
        } else {
            result.add(new ValidationResult(
                Constants.MEMENTOID_BROWSER_TEXT_IMPORT, SplitableImpExpOperationStatus.NO_INPUT_FOLDER()));
            return result;
        }
        return result;
    }

    public APIOperationStatus getOkStatus() {
        return SplitableImpExpOperationStatus.getOkStatus();
    }

    public void checkStatus(ArrayList<ValidationResult> result, APIOperationStatus status) {
        if (!status.isOk()) {
            result.add(new ValidationResult(Constants.MEMENTOID_BROWSER_TEXT_IMPORT, status));
        }
    }

    public List<APIOperationStatus> doRun() {
        ArrayList<APIOperationStatus> result = new ArrayList<>();
        String basePath = getMemento().getString(Constants.MEMENTOID_BROWSER_TEXT_IMPORT);
        APIOperationStatus status = getOkStatus();
        File inputFolder = getConfigurationProject().getPathInProject(basePath, status);

        // Warnings are reported and the run continues; an error status stops it here.
        if (!status.isAbsolutelyOk()) {
            result.add(status);
            if (!status.isOk()) {
                return result;
            }
        }

        String excludeOrIncludePattern = getMemento().getString(Constants.MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX);
        // Any other combo value, including null, means the pattern list includes files.
        boolean doExclude = Constants.EXCLUDE_FILE_PATTERN.equals(excludeOrIncludePattern);
        String excludeOrIncludePatternText = getMemento().getString(Constants.WIDGETID_EXCLUDE_OR_INCLUDE_TEXT);

        List<File> inputFiles = getInputFiles(inputFolder, excludeOrIncludePatternText, doExclude);
        if (inputFiles.isEmpty()) {
            result.add(SplitableImpExpOperationStatus.NO_INPUTFILES(basePath));
            return result;
        }

        // Only reached with at least one input file; import results are appended to the same list.
        importUsingInternalAPI(result, inputFiles);

        return result;
    }

    /**
     * Order matters: merge all inputs, find the configurations to import, remove stale tagged
     * entries from the project, then import the merged nodes into the project model.
     */
    private void importUsingInternalAPI(ArrayList<APIOperationStatus> result, List<File> inputFiles) {
        Set<String> splitTagsImported = new LinkedHashSet<>();
        ConfigurationProject project = getConfigurationProject();
        DataModel projectModel = project.getDataModel();
        DataModel mergedInput = mergeInputFiles(inputFiles, result, splitTagsImported);
        // A null model means the DataModel could not be created; mergeInputFiles has already
        // reported that.
        if (mergedInput == null) {
            return;
        }
        APIOperationStatus status = getOkStatus();
        List<ContainerDataNode> configsToImport = getImportableModuleConfigsFromInput(mergedInput, projectModel, status);
        // Null only when the project's module configurations could not be read.
        if (configsToImport == null) {
            result.add(status);
            return;
        }
        // No project configuration has a match in the merged input, so the import ends without
        // adding any status.
        if (configsToImport.isEmpty()) {
            return;
        }

        // Uses the tags gathered during merging; an empty tag set removes nothing.
        removeDuplicatesFromMatchingConfigurations(mergedInput, projectModel, splitTagsImported, status);

        ASLoadSaveUtility.importNodes(configsToImport, projectModel, getMergeOptions(), null, status);

        if (!status.isAbsolutelyOk()) {
            result.add(status);
            if (!status.isOk()) {
                return;
            }
        }

        checkForDebugTrace(result, status, DEBUG_TRACE);

    }

    /**
     * Only project configurations that have a matching configuration in the merged input are
     * scanned for duplicates.
     */
    private void removeDuplicatesFromMatchingConfigurations(DataModel mergedInput, DataModel projectModel,
            Set<String> splitTagsImported, APIOperationStatus status) {
        List<ContainerDataNode> projectConfigs = ModuleConfiguration.getAll(projectModel, status);
        for (ContainerDataNode prjConfig : projectConfigs) {
            ContainerDataNode matchingConfig =
                getMatchingConfig(mergedInput, prjConfig, status);
            if(matchingConfig != null) {
                List<INode> childsNodes = prjConfig.getChilds();
                removeDuplicateElementsFromProjectModel(childsNodes, splitTagsImported, status);
            }
        }
    }

    /**
     * Entries directly under each ListDataNode are checked for removal, and recursion then walks
     * every child node to reach lists nested at any depth.
     */
    private void removeDuplicateElementsFromProjectModel(List<INode> childsNodes,
            Set<String> splitTagsImported, APIOperationStatus status) {
        if(!childsNodes.isEmpty()) {
            for (INode node : childsNodes) {
                if(node instanceof ListDataNode) {
                    List<INode> listEntries = node.getChilds();
                   for(int count =0; count < listEntries.size(); count++) {
                       String importerInfoOfNode = getImporterInfoOfNode(listEntries.get(count), status);
                       List<String> splitTagOfNode = getSplitTagOfNode(listEntries.get(count));
                       if(!splitTagOfNode.isEmpty()) {
                        // Only an entry's first split tag is checked: an entry tagged ["A", "B"]
                        // stays when only "B" was imported.
                        boolean contains = splitTagsImported.contains(splitTagOfNode.get(0));
                        // A null importer info (attribute absent, empty or holding several values)
                        // never equals SPLITTABLE_IMP, so such an entry is removed when its tag
                        // matches.
                        if (contains && !SPLITTABLE_IMP.equals(importerInfoOfNode)) {
                            INode duplictedNode = listEntries.get(count);
                            // The value is read before removal so the status message can name the
                            // removed entry.
                            String value = getDuplicateEntryValue(duplictedNode, status);
                            node.removeChild(duplictedNode, 3072, status);
                            status.addStatus(
                                SplitableImpExpOperationStatus.REMOVE_DUPLICATE_ENTRIES(node, value));
                            // Steps the index back after a removal so the same position is visited
                            // again.
                            count--;
                        }
                       }
                }
                }
                removeDuplicateElementsFromProjectModel(node.getChilds(), splitTagsImported, status);
            }
        }
    }

    /**
     * Returns "" if the value cannot be read, so the removal message is still built.
     */
    private String getDuplicateEntryValue(INode duplictedNode, OperationStatus status) {
        String value = ""; //$NON-NLS-1$
        try {
             value = duplictedNode.getValue();
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
        }
        return value;
    }

    /**
     * Yields the value only when exactly one is present; no attribute, an empty array or several
     * values all give null.
     */
    private String getImporterInfoOfNode(INode iNode, OperationStatus status) {
        String importerName = null;
        try {
            String[] attributeValueAsStringArray = iNode.getAttributeValueAsStringArray(IAttributeConstants.ATTR_IMPORT_INFO);
            if(null != attributeValueAsStringArray &&
                attributeValueAsStringArray.length == 1) {
                for (String importerInfo : attributeValueAsStringArray) {
                    importerName = importerInfo;
                }
            }
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
        }
        return importerName;
    }

    /**
     * A node without the custom-data attribute has no split tag and yields an empty list.
     */
    private List<String> getSplitTagOfNode(INode iNode) {
        IAttribute attribute = iNode.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA);
        if (attribute != null) {
            CustomDataAttribute.CustomAttributeEntry customAttributeEntry =
                ((CustomDataAttribute) attribute).getCustomAttributeEntry(Constants.SPLITTAG_ATTR_ID);
            return customAttributeEntry.getValues();
        }
        return Collections.emptyList();
    }

    protected void checkForDebugTrace(ArrayList<APIOperationStatus> result, 
        APIOperationStatus status, boolean isDebugMode) {
        // Failed statuses are always kept; OK statuses only in debug mode.
        if (!status.isOk() || isDebugMode) {
            result.add(status);
        }
    }

    /**
     * Only the strategy value IMPORT_STRATEGY_REPLACE sets replace; any other value, including
     * null, leaves it off.
     */
    private MergeOptions getMergeOptions() {
        MergeOptions mergeOptions = new MergeOptions(getConfigurationId(), true);
        mergeOptions.setSuppressReadonlyWarnings(isSuppressReadonlyWarnings());
        String strategy = getMemento().getString(Constants.MEMENTOID_IMPORT_STRATEGY_COMBO);
        boolean doReplace = Constants.IMPORT_STRATEGY_REPLACE.equals(strategy);
        mergeOptions.setReplaceConfig(doReplace);
        return mergeOptions;
    }

    /**
     * Each file gets its own IMPORT_FILE status, added to the result first, so its problems show
     * under that file. A failing step skips to the next file instead of aborting. Returns null
     * only if the empty model cannot be created.
     */
    private DataModel mergeInputFiles(List<File> inputFiles, ArrayList<APIOperationStatus> result,
        Set<String> splitTagsImported) {
        DataModel mergedInputModel = null;
        try {
            mergedInputModel = new DataModel();
        } catch (InvalidOperationException ex) {
            APIOperationStatus status = getOkStatus();
            status.moveSubStati(ex.getStatus());
            result.add(status);
            return null;
        }
        ConfigurationProject project = getConfigurationProject();
        DataModel projectModel = project.getDataModel();

        // No configuration id, and append is set, so configurations from later files add to those
        // already merged from earlier ones.
        MergeOptions mergeOptions = new MergeOptions(null, true);
        mergeOptions.setSuppressReadonlyWarnings(isSuppressReadonlyWarnings());
        mergeOptions.setAppendConfig(true);

        mergeOptions.setIsSplittableImporter(true);

        Map<String, String> parserOptions = getParserOptions();

        SyncAndBindOptions syncAndBindOptions = getSyncAndBindOptionsForMergingInputFiles();

        for (File file : inputFiles) {
            APIOperationStatus status = SplitableImpExpOperationStatus.IMPORT_FILE(file.getAbsolutePath());
            result.add(status);
            URI uri = null;
            try {
                uri = SplitableUtil.getURI(file, status);
                if (!status.isOk()) {
                    continue;
                }

                // Every file loads into the one shared merge model.
                AbstractResource resource = ASLoadSaveUtility.load(uri, mergedInputModel, parserOptions, null, status);
                if (!status.isOk()) {
                    continue;
                }

                doAutoPathMapping(resource, project, status);
                if (!status.isOk()) {
                    continue;
                }

                // Only configurations with a counterpart in the project (same name, package and
                // definition) are taken from this file.
                List<ContainerDataNode> configsToImport =
                    getImportableModuleConfigsFromInput(resource, projectModel, status);

                if (!status.isOk()) {
                    continue;
                }

                if (configsToImport.size() == 0) {
                    status.addStatus(SplitableImpExpOperationStatus.NOTHING_TO_IMPORT());
                    continue;
                }

                // Files whose name yields no split tag are still merged, but untagged and not
                // counted in splitTagsImported.
                String splitTag = SplitableUtil.fetchSplitTag(file.getName());

                if (splitTag != null) {
                    for (ContainerDataNode node : configsToImport) {
                        applySplitTagToLeafs(node, splitTag, status);
                    }
                    splitTagsImported.add(splitTag);
                }

                ASLoadSaveUtility.importNodes(configsToImport, mergedInputModel, mergeOptions, syncAndBindOptions, status);
            } finally {
                // Runs on every continue as well, so each loaded resource is unregistered; the URI
                // is null only when getURI threw.
                removeResource(result, uri);
            }
        }
        return mergedInputModel;
    }
    
    
    protected void removeResource(ArrayList<APIOperationStatus> result, URI uri) {
        if(uri != null) {
            APIOperationStatus s = getOkStatus();
            ResourceManager.INSTANCE.removeResource(uri, s);
            if (!s.isOk()) {
                result.add(s);
            }
        }
    }

    /**
     * Tags every VariableDataNode and every empty ContainerDataNode below the node, recursing
     * through all children. Each tag gets its own status, attached to the file status only when it
     * failed or in debug mode.
     */
    private void applySplitTagToLeafs(INode node, String splitTag, APIOperationStatus status) {
        List<INode> children = node.getChilds();
        if (!children.isEmpty()) {
            for (INode child : children) {
                if (child instanceof VariableDataNode
                    || (child instanceof ContainerDataNode && child.getChilds().isEmpty())) {
                    APIOperationStatus s = getOkStatus();
                    setSplitTag(child, splitTag, s);
                    addChildren(status, s, DEBUG_TRACE);
                }
                applySplitTagToLeafs(child, splitTag, status);
            }
        }
    }

    protected void addChildren(APIOperationStatus status, APIOperationStatus s, boolean isDebugMode) {
        if (!s.isOk() || isDebugMode) {
            status.addChildren(s);
        }
    }


    private void doAutoPathMapping(AbstractResource resource, ConfigurationProject cfgProject,
        OperationStatus status) {
        ProjectPathMapping mapping =
            new ProjectPathMapping(Collections.singletonList(resource), cfgProject, "auto"); //$NON-NLS-1$
        mapping.performPathMapping(resource, status);
    }

    /**
     * Returns null when the project's configurations cannot be read; otherwise the matches come in
     * project-configuration order.
     */
    protected List<ContainerDataNode> getImportableModuleConfigsFromInput(DataModel input, DataModel projectModel,
        OperationStatus status) {
        List<ContainerDataNode> projectConfigs = ModuleConfiguration.getAll(projectModel, status);
        if (!status.isOk()) {
            return null;
        }

        List<ContainerDataNode> nodesToImport = new ArrayList<>();
        for (ContainerDataNode prjConfig : projectConfigs) {
            ContainerDataNode matchingConfig =
                getMatchingConfig(input, prjConfig, status);
            if (matchingConfig != null) {
                nodesToImport.add(matchingConfig);
            }
        }
        return nodesToImport;
    }

    protected ContainerDataNode getMatchingConfig(DataModel from,
        ContainerDataNode forNode, OperationStatus status) {
        // The name comes from the parent of the module configuration node, and the package from
        // its qualified name.
        String configName = getConfigName(forNode);
        String packageName = getPackageName(forNode, status);
        if (!status.isOk()) {
            return null;
        }
        ContainerDataNode node = ModuleConfiguration.get(from, packageName, configName, status);
        if (!status.isOk()) {
            return null;
        }
        // Finding a configuration by package and name is not enough; its definition reference must
        // also equal the project's.
        if(node != null) {
            if(hasEqualDefAttribute(forNode, node, status)) {
                return node;
            }
        }
        return null;
    }

    private void setSplitTag(INode node, String splitTag, OperationStatus status) {
        CustomDataAttribute attr = new CustomDataAttribute();
        attr.addValueToCustomAttribute(Constants.SPLITTAG_ATTR_ID, splitTag);
        node.setAttribute(attr, 1024, status);
        status.addStatus(SplitableImpExpOperationStatus.SET_SPLITTAG_TO(splitTag, node));
    }

    private String getConfigName(ContainerDataNode moduleConfigNode) {
        return moduleConfigNode.getParent().getName();
    }

    private static String getPackageName(INode node, OperationStatus status) {
        try {
            return ARPackageInternal.getQualifiedName(node);
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
        }
        return null;
    }

    /**
     * Compares only the first value of each definition attribute; a read failure counts as unequal
     * and is recorded in the status.
     */
    private boolean hasEqualDefAttribute(ContainerDataNode node1, ContainerDataNode node2,
        OperationStatus status) {
        IAttribute attr1 = node1.getAttribute(IAttributeConstants.ATTR_DEF);
        IAttribute attr2 = node2.getAttribute(IAttributeConstants.ATTR_DEF);
        String ref1 = null;
        String ref2 = null;
        try {
            ref1 = attr1.getValues(node1)[0];
            ref2 = attr2.getValues(node2)[0];
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return false;
        }
        return ref1 != null && ref2 != null && ref1.equals(ref2);
    }

    /**
     * Built from an options map with one flag, then set to preserve the configuration without
     * forced binding; used only when merging input files.
     */
    private SyncAndBindOptions getSyncAndBindOptionsForMergingInputFiles() {
        Map<String, String> options = new HashMap<>();
        options.put("_NO_SyncNoAddNodes", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        SyncAndBindOptions fromMap = SyncAndBindOptions.getFromOptionsMap(options);
        fromMap.setPreserveConfiguration();
        fromMap.setForceBind(false);
        return fromMap;
    }

    private boolean isSuppressReadonlyWarnings() {
        IPreferenceStore preferenceStore = PlugInLauncher2.getDefault().getPreferenceStore();
        // Read from the launcher plug-in's preferences and applied to both the merge-phase and
        // project-phase merge options.
        return preferenceStore.getBoolean("_SF_SuppressReadOnlyWarnings"); //$NON-NLS-1$
    }

    private Map<String, String> getParserOptions() {
        Map<String, String> options = new HashMap<>();
        options.put("Validate", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        // When the restore checkbox is set, the map is replaced entirely by reader options from
        // system properties, so the "Validate" entry above is lost. Reading importer-info
        // attributes lets getImporterInfoOfNode see values in the loaded input.
        if (isRestoreParameterStateInformationChecked()) {
            AscReaderOptions readerOptions = AscReaderOptions.createFromSystemProperties();
            options = readerOptions.getOptionsMap();
            options.put("readImporterInfoAttributes", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return options;
    }

    public ConfigurationProject getConfigurationProject() {
        return ProjectManager.getConfigurationProject(SplitableUtil.getCurrentPrj());
    }

    /**
     * Splits the pattern text on commas with optional surrounding spaces, e.g. "*.arxml , a?.xdm"
     * gives ["*.arxml", "a?.xdm"]. An I/O error on any glob is logged and yields an empty list,
     * which doRun reports as NO_INPUTFILES.
     */
    protected List<File> getInputFiles( File inputFolder, String excludeOrIncludePatternText, boolean doExclude ) {
        List<File> inputFiles = new ArrayList<File>();
        Set<File> matchedFiles = new HashSet<File>();
        String[] filesArray = excludeOrIncludePatternText.split( "\\s*,\\s*" ); //$NON-NLS-1$
        for( String globPattern : filesArray ) {
          // Each glob is matched only against direct entries of the input folder; the collected
          // set is used for both exclude and include.
          try (DirectoryStream<Path> dirStream = Files.newDirectoryStream( inputFolder.toPath(), globPattern )) {
            dirStream.forEach( path -> matchedFiles.add( path.toFile() ) );
          }
          catch( IOException ex ) {
            ErrorLog.INSTANCE.log( ex );
            return Collections.emptyList();
          }
        }
        // The matched set is passed unchanged; SplitableUtil decides whether it selects files or
        // removes them from the folder's accepted files.
        if( doExclude ) {
          inputFiles = SplitableUtil.getAcceptedInputFilesToExclude( inputFolder, matchedFiles );
        } else {
          inputFiles = SplitableUtil.getAcceptedInputFilesToInclude( inputFolder, matchedFiles );
        }
        return inputFiles;
      }

    protected boolean isRestoreParameterStateInformationChecked() {
        return getMemento().getBoolean(Constants.MEMENTOID_RESTORE_IMPORTERINFO_CHECKBOX);
    }
    
}
