// Stand-in for the host's API view of a project and its module configurations.
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.internal.ContextHelper;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;

import java.util.ArrayList;
import java.util.List;

public class Project {

    private final ConfigurationProject project;

    public Project(ConfigurationProject project) {
        this.project = project;
    }

    /** The open project whose data the context lies in, or null. */
    public static Project get(DCtxt context) {
        INode root = ContextHelper.getNode(context);
        while (root != null && root.getParent() != null) {
            root = root.getParent();
        }
        for (ConfigurationProject open : ProjectManager.getConfigurationProjects()) {
            if (open.getDataModel().getRoot() == root) {
                return new Project(open);
            }
        }
        return null;
    }

    /** The open project of that name, or null. */
    public static Project get(String name) {
        for (ConfigurationProject open : ProjectManager.getConfigurationProjects()) {
            if (open.getName().equals(name)) {
                return new Project(open);
            }
        }
        return null;
    }

    public String getName() {
        return project.getName();
    }

    public List<ModuleConfiguration> getModuleConfigurations() {
        List<ModuleConfiguration> result = new ArrayList<>();
        for (ConfigurationProject.ConfigFile file : project.getConfigFiles()) {
            result.add(new ModuleConfiguration(file.config().getParent().getName(), file.enabled(),
                    new DCtxt(file.config())));
        }
        return result;
    }
}
