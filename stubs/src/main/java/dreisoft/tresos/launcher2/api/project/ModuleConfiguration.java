// Stand-in for the host's API view of one module configuration of a project.
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import java.util.List;

public class ModuleConfiguration {

    private final String name;
    private final boolean enabled;
    private final DCtxt configuration;

    public ModuleConfiguration(String name, boolean enabled, DCtxt configuration) {
        this.name = name;
        this.enabled = enabled;
        this.configuration = configuration;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The configuration's context, the root of its data. */
    public List<DCtxt> getConfigurations() {
        return List.of(configuration);
    }
}
