// Stand-in for the host's validation result: a status for the value under one memento key.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class ValidationResult {

    private final String mementoId;
    private final APIOperationStatus status;

    public ValidationResult(String mementoId, APIOperationStatus status) {
        this.mementoId = mementoId;
        this.status = status;
    }

    public APIOperationStatus getStatus() {
        return status;
    }
}
