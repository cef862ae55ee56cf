// Stand-in for the host's configuration project. A project is a folder whose config/ folder holds one
// file per module configuration, in the stand-in's XML format (see ASLoadSaveUtility); a file whose
// root says enabled="false" holds a disabled configuration. Opening a project makes it the current one.
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.asc.utility.ModuleConfiguration;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

public class ConfigurationProject {

    /** The variables a path in the project may use, as ${name}. */
    public static final String[] VARIABLES = { "project_loc", "workspace_loc" };

    /** One configuration file of the project. */
    public record ConfigFile(File file, String version, boolean enabled, ContainerDataNode config) {
    }

    private final File folder;
    private final DataModel dataModel;
    private final List<ConfigFile> configFiles = new ArrayList<>();

    private ConfigurationProject(File folder) throws InvalidOperationException {
        this.folder = folder.getAbsoluteFile();
        this.dataModel = new DataModel();
    }

    /** Opens the project in the folder, registers it and makes it the current project. */
    public static ConfigurationProject open(File folder, OperationStatus status) throws InvalidOperationException {
        ConfigurationProject project = new ConfigurationProject(folder);
        File[] files = new File(folder, "config").listFiles((dir, name) -> name.endsWith(".xdm"));
        if (files == null) {
            throw new InvalidOperationException(
                    new APIOperationStatus("NO_PROJECT", IStatus.ERROR, new Object[] { folder }, false));
        }
        Arrays.sort(files);
        for (File file : files) {
            DataModel fileModel = new DataModel();
            var root = ASLoadSaveUtility.read(file, fileModel.getRoot(), true, status);
            if (root == null) {
                continue;
            }
            for (ContainerDataNode config : ModuleConfiguration.getAll(fileModel, status)) {
                INode copy = config.copyWithAncestors(project.dataModel.getRoot(), false);
                project.configFiles.add(new ConfigFile(file, root.getAttribute("version"),
                        !"false".equals(root.getAttribute("enabled")), (ContainerDataNode) copy));
            }
        }
        ProjectManager.register(project);
        ECUConfigContext.getInstance().setDCtxt(new DCtxt(project.dataModel.getRoot()));
        return project;
    }

    /** Writes each module configuration back to its file. */
    public void save(OperationStatus status) throws InvalidOperationException {
        for (ConfigFile configFile : configFiles) {
            DataModel fileModel = new DataModel();
            configFile.config().copyWithAncestors(fileModel.getRoot(), false);
            ASLoadSaveUtility.save(configFile.file(), fileModel.getRoot(), configFile.version(), configFile.enabled(),
                    true, status);
        }
    }

    public String getName() {
        return folder.getName();
    }

    public File getFolder() {
        return folder;
    }

    public IProject getProject() {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(getName());
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public List<ConfigFile> getConfigFiles() {
        return configFiles;
    }

    /**
     * The file of a path in the project: ${project_loc} and ${workspace_loc} are resolved, and a
     * relative path lies in the project folder. An unknown variable gives an error and null.
     */
    public File getPathInProject(String path, OperationStatus status) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put(VARIABLES[0], folder.getPath());
        values.put(VARIABLES[1], folder.getParent());
        Matcher matcher = Pattern.compile("\\$\\{([^}]*)\\}").matcher(path);
        StringBuilder resolved = new StringBuilder();
        while (matcher.find()) {
            String value = values.get(matcher.group(1));
            if (value == null) {
                status.addStatus(new APIOperationStatus("UNKNOWN_VARIABLE", IStatus.ERROR,
                        new Object[] { matcher.group() }, false));
                return null;
            }
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(resolved);
        File file = new File(resolved.toString());
        return file.isAbsolute() ? file : new File(folder, resolved.toString());
    }
}
