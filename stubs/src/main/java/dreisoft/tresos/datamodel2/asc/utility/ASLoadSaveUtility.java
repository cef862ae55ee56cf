// Stand-in for the host's AUTOSAR load and save utility. Files are in one plain XML format of the
// stand-in's own: a <model version=".." enabled=".."> root whose elements container, list, choice,
// var and ref are the nodes, with the XML attributes name, type and value; an upper-case XML
// attribute (DEF, IMPORTER_INFO, READONLY) is a node attribute and any other one a custom data
// entry such as splittag. Several values are separated by blanks.
package dreisoft.tresos.datamodel2.asc.utility;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.node.IAttributeConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.datamodel2.resource.URI;
import dreisoft.tresos.datamodel2.utility.MergeOptions;
import dreisoft.tresos.datamodel2.utility.SyncAndBindOptions;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class ASLoadSaveUtility {

    private static final String[] KINDS = { "container", "list", "choice", "var", "ref" };

    private ASLoadSaveUtility() {
    }

    /** Reads the file into its resource; IMPORTER_INFO is kept only with readImporterInfoAttributes=true. */
    public static AbstractResource load(URI uri, DataModel model, Map<String, String> options, Object monitor,
            OperationStatus status) {
        AbstractResource resource = uri.getResource(status);
        boolean importerInfo = options != null && "true".equals(options.get("readImporterInfoAttributes"));
        if (resource == null || read(uri.getFile(), resource.getRoot(), importerInfo, status) == null) {
            return null;
        }
        return resource;
    }

    /**
     * Merges each configuration into the target's configuration of the same package and name. One
     * that the target lacks is added only with the append option; with the replace option the
     * target's configuration takes the input's content whole.
     */
    public static void importNodes(List<ContainerDataNode> configs, DataModel target, MergeOptions options,
            SyncAndBindOptions syncOptions, OperationStatus status) {
        for (ContainerDataNode config : configs) {
            ContainerDataNode own;
            try {
                own = ModuleConfiguration.get(target, ARPackageInternal.getQualifiedName(config),
                        config.getParent().getName(), status);
            } catch (InvalidOperationException e) {
                status.addStatus(e.getStatus());
                continue;
            }
            if (own == null) {
                if (options.isAppendConfig()) {
                    config.copyWithAncestors(target.getRoot(), false);
                }
                continue;
            }
            if (options.isReplaceConfig()) {
                own.getChilds().clear();
            }
            own.merge(config);
        }
    }

    private static Element parse(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    }

    /** The AUTOSAR version the file records, or null. */
    public static String readVersion(File file) {
        try {
            String version = parse(file).getAttribute("version");
            return version.isEmpty() ? null : version;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the file's nodes below the given root, joining nodes of the same name and kind that are
     * there already. Returns the file's root element, or null with an error status.
     */
    public static Element read(File file, INode root, boolean importerInfo, OperationStatus status) {
        try {
            Element element = parse(file);
            readChildren(element, root, importerInfo);
            return element;
        } catch (Exception e) {
            status.addStatus(new APIOperationStatus("READ_FAILED", IStatus.ERROR, new Object[] { file, e }, false));
            return null;
        }
    }

    private static void readChildren(Element element, INode parent, boolean importerInfo) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof Element)) {
                continue;
            }
            Element e = (Element) child;
            INode node = newNode(e.getTagName(), e.getAttribute("name"));
            INode existing = parent.getChild(node.getName());
            if (existing != null && existing.getClass() == node.getClass()) {
                node = existing;
            } else {
                parent.addChild(node);
            }
            CustomDataAttribute custom = null;
            NamedNodeMap attributes = e.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr attr = (Attr) attributes.item(i);
                String name = attr.getName();
                String[] values = attr.getValue().trim().split("\\s+");
                if (name.equals("type")) {
                    node.setNodeType(attr.getValue());
                } else if (name.equals("value")) {
                    node.setValue(attr.getValue());
                } else if (name.equals(name.toUpperCase())) {
                    if (importerInfo || !name.equals(IAttributeConstants.ATTR_IMPORT_INFO)) {
                        node.setAttribute(IAttribute.of(name, values), 0, null);
                    }
                } else if (!name.equals("name")) {
                    custom = custom == null ? new CustomDataAttribute() : custom;
                    for (String value : values) {
                        custom.addValueToCustomAttribute(name, value);
                    }
                }
            }
            if (custom != null) {
                node.setAttribute(custom, 0, null);
            }
            readChildren(e, node, importerInfo);
        }
    }

    private static INode newNode(String kind, String name) {
        switch (kind) {
            case "list":
                return new ListDataNode(name);
            case "choice":
                return new ChoiceDataNode(name);
            case "var":
                return new VariableDataNode(name);
            case "ref":
                return new ReferenceDataNode(name);
            default:
                return new ContainerDataNode(name);
        }
    }

    /**
     * Writes the nodes below the root to the file, making missing folders. The enabled flag is
     * written when it is given; IMPORTER_INFO only with importerInfo.
     */
    public static void save(File file, INode root, String version, Boolean enabled, boolean importerInfo,
            OperationStatus status) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = document.createElement("model");
            element.setAttribute("version", version);
            if (enabled != null) {
                element.setAttribute("enabled", enabled.toString());
            }
            document.appendChild(element);
            writeChildren(document, element, root, importerInfo);
            file.getAbsoluteFile().getParentFile().mkdirs();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(document), new StreamResult(file));
        } catch (Exception e) {
            status.addStatus(new APIOperationStatus("WRITE_FAILED", IStatus.ERROR, new Object[] { file, e }, false));
        }
    }

    private static void writeChildren(Document document, Element element, INode parent, boolean importerInfo)
            throws InvalidOperationException {
        for (INode node : parent.getChilds()) {
            String kind = node instanceof ListDataNode ? KINDS[1]
                    : node instanceof ChoiceDataNode ? KINDS[2]
                    : node instanceof VariableDataNode ? KINDS[3]
                    : node instanceof ReferenceDataNode ? KINDS[4] : KINDS[0];
            Element e = document.createElement(kind);
            e.setAttribute("name", node.getName());
            if (!node.getNodeType().isEmpty()) {
                e.setAttribute("type", node.getNodeType());
            }
            if (node.getValue() != null) {
                e.setAttribute("value", node.getValue());
            }
            for (IAttribute attribute : node.getAttributes().values()) {
                if (attribute instanceof CustomDataAttribute) {
                    ((CustomDataAttribute) attribute).getEntries()
                            .forEach((name, entry) -> e.setAttribute(name, String.join(" ", entry.getValues())));
                } else if (importerInfo || !attribute.getName().equals(IAttributeConstants.ATTR_IMPORT_INFO)) {
                    e.setAttribute(attribute.getName(), String.join(" ", attribute.getValues(node)));
                }
            }
            element.appendChild(e);
            writeChildren(document, e, node, importerInfo);
        }
    }
}
