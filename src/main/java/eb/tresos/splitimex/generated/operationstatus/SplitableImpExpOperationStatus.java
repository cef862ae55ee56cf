/*
 * Defines the status codes and message objects for the split import/export operations, each code
 * paired with a fixed severity. A static block registers the message resource bundle, and each
 * code constant is then registered with OperationStatusRegistry under a prefixed id. Statuses are
 * made either through the nested factory, which looks the severity up in the registry by code, or
 * through the static methods named after each code, which pass the severity directly along with
 * their message parameters. Every status built here has userStatus set to false.
 */
package eb.tresos.splitimex.generated.operationstatus;

import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.IOperationStatusFactory;
import dreisoft.tresos.lib2.util.ResourceHandler;
import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

public class SplitableImpExpOperationStatus extends APIOperationStatus {

    /**
     * The prefix is joined with an underscore and a number, so CODEPREFIX + "_4" gives
     * "SPLITIMPEXP_4". Across the codes, each suffix from 0 to 16 is used exactly once.
     */
    public static final String CODEPREFIX = "SPLITIMPEXP";

    // the resource bundle is registered before the status codes
    static {
        // The bundle name here must equal the value returned by getResourceBundleName. This
        // class's own class loader is used to find the bundle.
        ResourceHandler.registerResourceBundle("SplitableImpExpOperationStatus",
            "eb.tresos.splitimex.generated.resources.SplitableImpExpOperationStatus",
            SplitableImpExpOperationStatus.class.getClassLoader());
    }

    /**
     * Builds statuses from a code alone, so callers holding only a code string do not need to know
     * its severity.
     */
    public static class SplitableImpExpOperationStatusFactory implements
            IOperationStatusFactory<SplitableImpExpOperationStatus> {

        public SplitableImpExpOperationStatus newStatus(String code, Object[] params) {
            // Severity is read from the registry, so newStatus(CODE_NO_INPUT_FOLDER, params)
            // yields IStatus.ERROR, as registered below.
            return new SplitableImpExpOperationStatus(code, OperationStatusRegistry.getSeverity(
                    SplitableImpExpOperationStatus.class, code), params, false);
        }

        public SplitableImpExpOperationStatus newStatus(String code, Object[] params, Date timestamp) {
            // Same as the two-argument form but stamps the given time instead of using the
            // four-argument constructor.
            return new SplitableImpExpOperationStatus(code, OperationStatusRegistry.getSeverity(
                    SplitableImpExpOperationStatus.class, code), params, false, timestamp);
        }

        public Class<SplitableImpExpOperationStatus> getOperationStatusClass() {
            return SplitableImpExpOperationStatus.class;
        }
    }

    /**
     * register takes the owning class, a key name, the prefixed code and a severity, and its
     * return value is stored in the constant. Java runs static initializers in textual order, so
     * the static block above completes before these fields are set.
     */
    public static final String CODE_IMPORT_FILE = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "IMPORT_FILE", CODEPREFIX + "_0", IStatus.INFO);

    public static final String CODE_WROTE_FILE = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "WROTE_FILE", CODEPREFIX + "_1", IStatus.INFO);

    public static final String CODE_NO_INPUT_FOLDER = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "NO_INPUT_FOLDER", CODEPREFIX + "_2", IStatus.ERROR);

    public static final String CODE_NO_OUTPUT_FOLDER = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "NO_OUTPUT_FOLDER", CODEPREFIX + "_3", IStatus.ERROR);

    public static final String CODE_NOTHING_TO_IMPORT = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "NOTHING_TO_IMPORT", CODEPREFIX + "_4", IStatus.WARNING);

    public static final String CODE_INPUT_PATH_NO_FOLDER = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "INPUT_PATH_NO_FOLDER", CODEPREFIX + "_5", IStatus.ERROR);

    public static final String CODE_INPUT_PATH_NOT_VALID = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "INPUT_PATH_NOT_VALID", CODEPREFIX + "_6", IStatus.ERROR);

    public static final String CODE_NO_INPUTFILES = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "NO_INPUTFILES", CODEPREFIX + "_7", IStatus.WARNING);

    public static final String CODE_NO_AUTOSAR_VERSION = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "NO_AUTOSAR_VERSION", CODEPREFIX + "_8", IStatus.ERROR);

    public static final String CODE_NORMALIZING_SPLITTAGS = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "NORMALIZING_SPLITTAGS", CODEPREFIX + "_9", IStatus.INFO);

    public static final String CODE_SET_SPLITTAG_TO = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "SET_SPLITTAG_TO", CODEPREFIX + "_10", IStatus.INFO);

    public static final String CODE_REMOVED_SPLITTAG = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "REMOVED_SPLITTAG", CODEPREFIX + "_11", IStatus.INFO);

    public static final String CODE_OUTPUT_PATH_NOT_VALID = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "OUTPUT_PATH_NOT_VALID", CODEPREFIX + "_12", IStatus.ERROR);

    public static final String CODE_OUTPUT_PATH_NO_FOLDER = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "OUTPUT_PATH_NO_FOLDER", CODEPREFIX + "_13", IStatus.ERROR);

    public static final String CODE_VERSION_NOT_MATCH_REGEX = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "VERSION_NOT_MATCH_REGEX", CODEPREFIX + "_14", IStatus.ERROR);

    /**
     * Declared before the _15 code although its suffix is _16; declaration order does not affect
     * the codes.
     */
    public static final String CODE_REMOVE_DUPLICATE_ENTRIES = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "REMOVE_DUPLICATE_ENTRIES", CODEPREFIX + "_16", IStatus.WARNING);

    public static final String CODE_CANNOT_REMOVE_NODE = OperationStatusRegistry.register(
            SplitableImpExpOperationStatus.class, "CANNOT_REMOVE_NODE", CODEPREFIX + "_15", IStatus.WARNING);

    /**
     * Used by the factory and by every static method; the public constructor below adds a
     * timestamp.
     */
    protected SplitableImpExpOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    public SplitableImpExpOperationStatus(String code, int severity, Object[] parameters, boolean userStatus,
            Date timestamp) {
        super(code, severity, parameters, userStatus, timestamp);
    }

    /**
     * Must match the name registered in the static block.
     */
    public String getResourceBundleName() {
        return "SplitableImpExpOperationStatus";
    }

    /**
     * placeholder for filename
     */
    public static final SplitableImpExpOperationStatus IMPORT_FILE(String filename) {
        // Each static method repeats the severity its code was registered with; here that is INFO
        // for CODE_IMPORT_FILE, and the file name is the only parameter.
        return new SplitableImpExpOperationStatus(CODE_IMPORT_FILE, IStatus.INFO, new Object[] { filename }, false);
    }

    /**
     * placeholder for filename
     */
    public static final SplitableImpExpOperationStatus WROTE_FILE(String filename) {
        return new SplitableImpExpOperationStatus(CODE_WROTE_FILE, IStatus.INFO, new Object[] { filename }, false);
    }

    public static final SplitableImpExpOperationStatus NO_INPUT_FOLDER() {
        // Codes without placeholders get an empty parameter array rather than null.
        return new SplitableImpExpOperationStatus(CODE_NO_INPUT_FOLDER, IStatus.ERROR, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus NO_OUTPUT_FOLDER() {
        return new SplitableImpExpOperationStatus(CODE_NO_OUTPUT_FOLDER, IStatus.ERROR, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus NOTHING_TO_IMPORT() {
        return new SplitableImpExpOperationStatus(CODE_NOTHING_TO_IMPORT, IStatus.WARNING, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus INPUT_PATH_NO_FOLDER() {
        return new SplitableImpExpOperationStatus(CODE_INPUT_PATH_NO_FOLDER, IStatus.ERROR, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus INPUT_PATH_NOT_VALID() {
        return new SplitableImpExpOperationStatus(CODE_INPUT_PATH_NOT_VALID, IStatus.ERROR, new Object[] {}, false);
    }

    /**
     * placeholder for base_path
     */
    public static final SplitableImpExpOperationStatus NO_INPUTFILES(String basePath) {
        // The base path passed in is the only message parameter.
        return new SplitableImpExpOperationStatus(CODE_NO_INPUTFILES, IStatus.WARNING, new Object[] { basePath }, false);
    }

    public static final SplitableImpExpOperationStatus NO_AUTOSAR_VERSION() {
        return new SplitableImpExpOperationStatus(CODE_NO_AUTOSAR_VERSION, IStatus.ERROR, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus NORMALIZING_SPLITTAGS() {
        return new SplitableImpExpOperationStatus(CODE_NORMALIZING_SPLITTAGS, IStatus.INFO, new Object[] {}, false);
    }

    /**
     * placeholder for SPLITTAG PATH
     */
    public static final SplitableImpExpOperationStatus SET_SPLITTAG_TO(String splitTag, INode node) {
        // Parameters are kept in call order, the tag string at index 0 and the node at index 1.
        return new SplitableImpExpOperationStatus(CODE_SET_SPLITTAG_TO, IStatus.INFO, new Object[] { splitTag, node },
                false);
    }

    /**
     * placeholder for SPLITTAG PATH
     */
    public static final SplitableImpExpOperationStatus REMOVED_SPLITTAG(String splitTag, INode from) {
        // The same layout as SET_SPLITTAG_TO: the tag at index 0 and the node it came from at
        // index 1.
        return new SplitableImpExpOperationStatus(CODE_REMOVED_SPLITTAG, IStatus.INFO,
                new Object[] { splitTag, from }, false);
    }

    public static final SplitableImpExpOperationStatus OUTPUT_PATH_NOT_VALID() {
        return new SplitableImpExpOperationStatus(CODE_OUTPUT_PATH_NOT_VALID, IStatus.ERROR, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus OUTPUT_PATH_NO_FOLDER() {
        return new SplitableImpExpOperationStatus(CODE_OUTPUT_PATH_NO_FOLDER, IStatus.ERROR, new Object[] {}, false);
    }

    public static final SplitableImpExpOperationStatus VERSION_NOT_MATCH_REGEX() {
        return new SplitableImpExpOperationStatus(CODE_VERSION_NOT_MATCH_REGEX, IStatus.ERROR, new Object[] {}, false);
    }

    /**
     * placeholder for duplicated entry value
     */
    public static final SplitableImpExpOperationStatus REMOVE_DUPLICATE_ENTRIES(INode parent, String value) {
        // The parent node comes first and the duplicated value second, even though the doc comment
        // mentions only the value.
        return new SplitableImpExpOperationStatus(CODE_REMOVE_DUPLICATE_ENTRIES, IStatus.WARNING, new Object[] {
                parent, value }, false);
    }

    /**
     * placeholder for node that cannot be removed
     */
    public static final SplitableImpExpOperationStatus CANNOT_REMOVE_NODE(INode node) {
        // The node that could not be removed is the only parameter, with WARNING severity as
        // registered.
        return new SplitableImpExpOperationStatus(CODE_CANNOT_REMOVE_NODE, IStatus.WARNING, new Object[] { node },
                false);
    }

}
