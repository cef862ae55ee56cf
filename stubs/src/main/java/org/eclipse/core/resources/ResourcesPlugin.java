// Stand-in for the Eclipse resources plug-in (the real bundle needs a running workbench): its
// workspace gives a project handle for any name.
package org.eclipse.core.resources;

public final class ResourcesPlugin {

    private ResourcesPlugin() {
    }

    public static IWorkspace getWorkspace() {
        // Each call gives a new workspace, unlike Eclipse, which returns one shared workspace.
        return () -> name -> () -> name;
    }
}
