// Stand-in for the host's resource: the data model of one loaded file.
package dreisoft.tresos.datamodel2.resource;

import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

public class AbstractResource extends DataModel {

    private final URI uri;
    private ContentType contentType;

    public AbstractResource(URI uri) throws InvalidOperationException {
        this.uri = uri;
    }

    public void setContentType(ContentType contentType, OperationStatus status) {
        this.contentType = contentType;
    }
}
