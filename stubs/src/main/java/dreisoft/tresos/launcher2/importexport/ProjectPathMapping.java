// Stand-in for the host's mapping of imported package paths onto the project's. The stand-in's
// projects and split files use the same package paths, so a resource keeps its paths unchanged.
package dreisoft.tresos.launcher2.importexport;

import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.List;

public class ProjectPathMapping {

    public ProjectPathMapping(List<AbstractResource> resources, ConfigurationProject project, String mode) {
    }

    public void performPathMapping(AbstractResource resource, OperationStatus status) {
        // same package paths, see above
    }
}
