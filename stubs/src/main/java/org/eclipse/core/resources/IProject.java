// Stand-in for the Eclipse workspace's project handle (the real bundle needs a running workbench).
package org.eclipse.core.resources;

public interface IProject {

    String getName();
}
