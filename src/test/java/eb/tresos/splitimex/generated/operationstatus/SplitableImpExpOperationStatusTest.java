/*
 * Checks that the plug-in's generated statuses carry the severity registered for their code and
 * the message text from the bundle with its arguments filled in.
 */
package eb.tresos.splitimex.generated.operationstatus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.Test;

class SplitableImpExpOperationStatusTest {

    @Test
    void statusesCarryTheRegisteredSeverityAndTheBundleText() {
        SplitableImpExpOperationStatus wrote = SplitableImpExpOperationStatus.WROTE_FILE("/out/Can.Timing.arxml");
        assertEquals(IStatus.INFO, wrote.getSeverity());
        // A status that the factory rebuilds from the code alone, with null arguments, must have
        // the same severity as the one built by the named method.
        assertEquals(wrote.getSeverity(), new SplitableImpExpOperationStatus.SplitableImpExpOperationStatusFactory()
                .newStatus(wrote.getCode(), null).getSeverity());
        assertEquals("Wrote file /out/Can.Timing.arxml", wrote.getMessage());
        // An INFO status still counts as OK, which lets a run report written files without
        // failing.
        assertTrue(wrote.isOk());

        SplitableImpExpOperationStatus noFolder = SplitableImpExpOperationStatus.NO_OUTPUT_FOLDER();
        assertEquals(IStatus.ERROR, noFolder.getSeverity());
        assertEquals("No output folder is set.", noFolder.getMessage());
        assertFalse(noFolder.isOk());
    }
}
