// Stand-in for the host's project manager: the open configuration projects by name.
package dreisoft.tresos.launcher2.project;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IProject;

public final class ProjectManager {

    private static final Map<String, ConfigurationProject> PROJECTS = new ConcurrentHashMap<>();

    private ProjectManager() {
    }

    static void register(ConfigurationProject project) {
        PROJECTS.put(project.getName(), project);
    }

    public static Collection<ConfigurationProject> getConfigurationProjects() {
        return PROJECTS.values();
    }

    /** The open project of that name, or null. */
    public static ConfigurationProject getConfigurationProject(IProject project) {
        return project == null ? null : PROJECTS.get(project.getName());
    }
}
