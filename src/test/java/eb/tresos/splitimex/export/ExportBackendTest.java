/*
 * Drives the export backend against a small project written to a temporary folder and checks the
 * preview table, the validation of the output path and the files a run writes. Most tests change
 * one memento key from its default, run, and read the written ARXML back as the set of leaf paths
 * relative to the Can configuration. Outputs are looked up under splitconfig in the project
 * folder, the path the backend uses when its text field is left unchanged.
 */
package eb.tresos.splitimex.export;

import static eb.tresos.splitimex.TestProjects.CONFIG_PATH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.splitimex.TestProjects;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportBackendTest {

    @TempDir
    Path tmp;

    private File project;
    private ExportBackend backend;

    @BeforeEach
    void openProject() throws Exception {
        open(TestProjects.CAN);
    }

    /**
     * Each call writes a fresh project and makes a new backend, so the memento starts at the page
     * defaults and nothing is carried over from one test to the next.
     */
    private void open(String can) throws Exception {
        project = TestProjects.open(tmp, can).getFolder();
        backend = new ExportBackend();
    }

    /**
     * Keeps only the messages of the top-level statuses that doRun returns.
     */
    private List<String> run() {
        List<String> messages = new ArrayList<>();
        for (APIOperationStatus status : backend.doRun()) {
            messages.add(status.getMessage());
        }
        return messages;
    }

    private File out(String name) {
        return new File(project, "splitconfig/" + name);
    }

    /**
     * The preview is built when the page is shown. A tag row has no PathMemento and is written
     * here as tag and file; every other row is a path. Removing CONFIG_PATH turns the
     * configuration's own path into "". The rows also list V4 (default) and V3 (calculated), which
     * a run with the default filters leaves out.
     */
    @Test
    void previewListsEachTagWithItsFileAndPaths() {
        backend.doShowPage(new ExportPage());
        List<String> rows = new ArrayList<>();
        for (Memento row : backend.getMemento().setMemento("TableMemento").getChildren()) {
            String path = row.getString("PathMemento");
            rows.add(path != null ? path.replace(CONFIG_PATH, "") : row.getString("TagMemento") + " " + row.getString("FileMemento"));
        }
        assertEquals(List.of("Rest Can.Rest.arxml", "", "A Can.A.arxml", "/General", "/General/V1", "/General/V4",
                "/Set/L/0", "B Can.B.arxml", "/General/V2", "STUDIO_CALCULATED Can_STUDIO_CALCULATED.arxml",
                "/General/V3"), rows);
    }

    @Test
    void validationReportsAMissingUnresolvableOrNonFolderPath() throws Exception {
        Files.writeString(project.toPath().resolve("afile"), "");
        // Each case pairs a path typed into the field with the code the last result should carry,
        // null meaning no results; a folder that does not exist yet is accepted, as is an existing
        // folder.
        String[][] cases = { { "", "NO_OUTPUT_FOLDER" }, { "afile", "OUTPUT_PATH_NO_FOLDER" },
            { "${nothing}/out", "OUTPUT_PATH_NOT_VALID" }, { "not/yet/there", null }, { "config", null } };
        for (String[] c : cases) {
            backend.getMemento().setString("TextFieldExportMementoId", c[0]);
            List<ValidationResult> results = backend.doValidate();
            String last = results.isEmpty() ? null : results.get(results.size() - 1).getStatus().getCode();
            assertEquals(c[1], last, c[0]);
            // No error is expected exactly when every result is OK.
            assertEquals(c[1] == null, results.stream().allMatch(r -> r.getStatus().isOk()), c[0]);
        }
    }

    /**
     * With the default filters, only manually edited values go out. That gives A (V1 through
     * General's tag, plus list entry 0), B (V2) and Rest (the untagged L/1 and V5), so three
     * files; read-only V6, default V4 and calculated V3 are missing.
     */
    @Test
    void runWritesOneFileOfTheTaggedValuesPerTag() throws Exception {
        backend.getMemento().setString("MementoAutosarVersionComboBox", "4.2.2");
        assertEquals(3, run().stream().filter(m -> m.startsWith("Wrote file ")).count());

        assertEquals(Set.of("/General/V1", "/Set/L/0"), TestProjects.leaves(out("Can.A.arxml")));
        assertEquals(Set.of("/General/V2"), TestProjects.leaves(out("Can.B.arxml")));
        assertEquals(Set.of("/Set/L/1", "/Set/V5"), TestProjects.leaves(out("Can.Rest.arxml")));
        assertEquals("4.2.2", ASLoadSaveUtility.readVersion(out("Can.A.arxml")));
        // Three files in the folder means no file came from the disabled Dio and no calculated
        // file was written.
        assertEquals(3, out("").list().length, "no file of the disabled configuration, none of calculated values");
    }

    /**
     * With only AutoCalculated on, V3 goes to the calculated file. A still gets the General
     * container, now a leaf, and list entry 0, while Rest has nothing to hold and is not written.
     */
    @Test
    void originFiltersDecideWhichValuesAreExported() throws Exception {
        backend.getMemento().setBoolean("AutoCalculated", true);
        backend.getMemento().setBoolean("ManuallyEdited", false);
        run();
        assertEquals(Set.of("/General/V3"), TestProjects.leaves(out("Can_STUDIO_CALCULATED.arxml")));
        assertEquals(Set.of("/General", "/Set/L/0"), TestProjects.leaves(out("Can.A.arxml")));
        assertFalse(out("Can.Rest.arxml").exists());
    }

    @Test
    void storeCheckboxDecidesWhetherImporterInfoIsWritten() throws Exception {
        backend.getMemento().setBoolean("AutoCalculated", true);
        run();
        assertFalse(Files.readString(out("Can_STUDIO_CALCULATED.arxml").toPath()).contains("IMPORTER_INFO"));

        backend.getMemento().setBoolean("storeImporterInfoCheckbox", true);
        run();
        assertTrue(Files.readString(out("Can_STUDIO_CALCULATED.arxml").toPath()).contains("IMPORTER_INFO=\"@CALC\""));
    }

    /**
     * W is marked default but sits in a calculated container; even with the Default filter on, it
     * ends up in the calculated file, so the container's origin decides.
     */
    @Test
    void valuesBelowACalculatedContainerCountAsCalculated() throws Exception {
        open("<container name=\"C\" IMPORTER_INFO=\"@CALC\"><var name=\"W\" value=\"1\" IMPORTER_INFO=\"@DEF\"/></container>");
        backend.getMemento().setBoolean("Default", true);
        run();
        assertEquals(Set.of("/C/W"), TestProjects.leaves(out("Can_STUDIO_CALCULATED.arxml")));
    }

    /**
     * The choice selects Rx, so only Rx's tagged Id reaches the file of tag X, and the Id under Tx
     * with the same tag is dropped.
     */
    @Test
    void taggedValuesOfAnInactiveChoiceMemberAreNotExported() throws Exception {
        open("<choice name=\"H\" value=\"Rx\"><container name=\"Rx\"><var name=\"Id\" value=\"1\" splittag=\"X\"/>"
            + "</container><container name=\"Tx\"><var name=\"Id\" value=\"2\" splittag=\"X\"/></container></choice>");
        run();
        assertEquals(Set.of("/H/Rx/Id"), TestProjects.leaves(out("Can.X.arxml")));
    }
}
