// Stand-in for the host library's API status, the status type the plug-in hands back to the host.
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

public class APIOperationStatus extends OperationStatus {

    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        this(code, severity, parameters, userStatus, new Date());
    }

    public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        super(code, severity, parameters);
    }

    public static APIOperationStatus getOkStatus() {
        return new APIOperationStatus("OK", IStatus.OK, null, false);
    }

    public void addChildren(APIOperationStatus status) {
        addStatus(status);
    }

    /** Takes over the statuses below the given one, or the given one itself when it is not OK. */
    public void moveSubStati(OperationStatus status) {
        moveFrom(status);
    }
}
