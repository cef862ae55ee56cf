// Stand-in for the host's document context: a new document for one file, into which contexts of the
// project are copied and which is then written to its file.
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Map;

public class RCtxt {

    public static class Options {
        private boolean existingNodesOnly = true;

        /** With true, a merge copies nothing below an ancestor that the document lacks. */
        public void setExistingNodesOnly(boolean existingNodesOnly) {
            this.existingNodesOnly = existingNodesOnly;
        }
    }

    public final Options opt = new Options();
    private final Location location;
    private final DataModel document;

    private RCtxt(Location location) throws InvalidOperationException {
        this.location = location;
        this.document = new DataModel();
    }

    public static RCtxt create(Location location) {
        try {
            return new RCtxt(location);
        } catch (InvalidOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies the context's subtree, with the chain of its ancestors, into the document. */
    public void merge(DCtxt context, Map<String, String> options, OperationStatus status) {
        context.node.copyWithAncestors(document.getRoot(), opt.existingNodesOnly);
    }

    /** The context of an "ASPath:" path in the document, "ASPath:/" being its root; null when missing. */
    public DCtxt get(String path) {
        INode node = document.getRoot();
        for (String name : path.substring(path.indexOf(':') + 1).split("/")) {
            if (node != null && !name.isEmpty()) {
                node = node.getChild(name);
            }
        }
        return node == null ? null : new DCtxt(node);
    }

    /** Writes the document to its file; importer info only with writeImporterInfoAttributes=true. */
    public void save(DCtxt context, Map<String, String> options, OperationStatus status) {
        String contentType = location.getContentType();
        boolean importerInfo = options != null && "true".equals(options.get("writeImporterInfoAttributes"));
        ASLoadSaveUtility.save(location.getFile(), document.getRoot(), contentType.substring(contentType.indexOf(':') + 1),
                null, importerInfo, status);
    }
}
