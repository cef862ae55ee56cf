// Stand-in for the Eclipse workspace (the real bundle needs a running workbench).
package org.eclipse.core.resources;

public interface IWorkspace {

    IWorkspaceRoot getRoot();
}
