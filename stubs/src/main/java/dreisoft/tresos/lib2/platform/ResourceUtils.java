// Stand-in for the host's workspace refresh. The stand-in workspace reads the file system directly,
// so it holds no cached state that could go stale and there is nothing to refresh.
package dreisoft.tresos.lib2.platform;

import org.eclipse.core.resources.IProject;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static void refreshResource(IProject project) {
        // nothing cached, see above
    }
}
