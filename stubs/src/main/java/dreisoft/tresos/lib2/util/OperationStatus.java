// Stand-in for the host library's operation status: a code with parameters and a severity, and
// the statuses added below it. Its message comes from the bundle the status names.
package dreisoft.tresos.lib2.util;

import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

public class OperationStatus {

    private final String code;
    private final int severity;
    private final Object[] parameters;
    private final List<OperationStatus> children = new ArrayList<>();

    public OperationStatus(String code, int severity, Object[] parameters) {
        this.code = code;
        this.severity = severity;
        this.parameters = parameters == null ? new Object[0] : parameters;
    }

    public static OperationStatus getOkStatus() {
        return new OperationStatus("OK", IStatus.OK, null);
    }

    /** The highest severity of this status and all statuses below it. */
    public int getSeverity() {
        int max = severity;
        for (OperationStatus child : children) {
            max = Math.max(max, child.getSeverity());
        }
        return max;
    }

    /** True when nothing here or below is an error. */
    public boolean isOk() {
        return getSeverity() < IStatus.ERROR;
    }

    /** True when nothing here or below is more than OK. */
    public boolean isAbsolutelyOk() {
        return getSeverity() == IStatus.OK;
    }

    public void addStatus(OperationStatus status) {
        children.add(status);
    }

    protected void moveFrom(OperationStatus other) {
        if (other.severity != IStatus.OK) {
            children.add(other);
        } else {
            children.addAll(other.children);
            other.children.clear();
        }
    }

    public List<OperationStatus> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getResourceBundleName() {
        return null;
    }

    /** The bundle's text for the code's key with the parameters filled in, else code and parameters. */
    public String getMessage() {
        String key = OperationStatusRegistry.getKey(getClass(), code);
        String text = key == null ? null : ResourceHandler.getString(getResourceBundleName(), key);
        if (text == null) {
            return parameters.length == 0 ? code : code + " " + Arrays.toString(parameters);
        }
        return MessageFormat.format(text, parameters);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
