// Stand-in for the Eclipse workspace root (the real bundle needs a running workbench).
package org.eclipse.core.resources;

public interface IWorkspaceRoot {

    /** The handle of the project of that name, whether it is open or not. */
    IProject getProject(String name);
}
