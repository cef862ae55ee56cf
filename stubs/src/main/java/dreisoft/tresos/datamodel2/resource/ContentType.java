// Stand-in for the host's content type of a resource, for example "asc:4.0.3".
package dreisoft.tresos.datamodel2.resource;

public class ContentType {

    private final String id;

    public ContentType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
