// Stand-in for the host's resource manager: the loaded resources by their address.
package dreisoft.tresos.datamodel2.resource;

import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceManager {

    public static final ResourceManager INSTANCE = new ResourceManager();

    private final Map<URI, AbstractResource> resources = new ConcurrentHashMap<>();

    private ResourceManager() {
    }

    /** The resource of the address, made when there is none yet. */
    public AbstractResource getResource(URI uri, OperationStatus status) {
        AbstractResource resource = resources.get(uri);
        if (resource == null) {
            try {
                resource = new AbstractResource(uri);
            } catch (InvalidOperationException e) {
                status.addStatus(e.getStatus());
                return null;
            }
            resources.put(uri, resource);
        }
        return resource;
    }

    public void removeResource(URI uri, OperationStatus status) {
        resources.remove(uri);
    }
}
