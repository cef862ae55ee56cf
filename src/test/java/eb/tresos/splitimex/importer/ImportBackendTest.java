/*
 * Drives the import backend against a project whose splitconfig folder the tests fill with module
 * configuration files. It checks path validation, which files the include and exclude patterns
 * select, how a round trip through an export changes values, tags and list entries, and when
 * importer info is taken from the files. Messages are gathered from the whole tree of returned
 * statuses because per-file reports sit below the top-level ones.
 */
package eb.tresos.splitimex.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.TestProjects;
import eb.tresos.splitimex.export.ExportBackend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportBackendTest {

    @TempDir
    Path tmp;

    private ConfigurationProject project;
    private Path input;
    private ImportBackend backend;

    @BeforeEach
    void openProject() throws Exception {
        project = TestProjects.open(tmp);
        // splitconfig in the project folder is the folder the backend reads when its text field is
        // left unchanged.
        input = Files.createDirectories(project.getFolder().toPath().resolve("splitconfig"));
        backend = new ImportBackend();
    }

    private void write(String file, String config, String body) throws Exception {
        Files.writeString(input.resolve(file), TestProjects.config(config, true, body));
    }

    /** The messages of the run's statuses and of those below them. */
    private List<String> run() {
        List<String> messages = new ArrayList<>();
        for (APIOperationStatus status : backend.doRun()) {
            collect(status, messages);
        }
        return messages;
    }

    /**
     * Pre-order walk: a status's message comes before the messages of its children.
     */
    private static void collect(OperationStatus status, List<String> messages) {
        messages.add(status.getMessage());
        status.getChildren().forEach(child -> collect(child, messages));
    }

    /**
     * Keeps only the file name from each "Importing file " message; a TreeSet drops duplicates and
     * sorts the names.
     */
    private Set<String> importedFiles() {
        Set<String> files = new TreeSet<>();
        for (String message : run()) {
            if (message.startsWith("Importing file ")) {
                files.add(Path.of(message.substring("Importing file ".length())).getFileName().toString());
            }
        }
        return files;
    }

    @Test
    void validationReportsAMissingOrNonFolderPath() throws Exception {
        Files.writeString(input.resolve("afile"), "");
        // Paths are relative to the project folder; only the first result's code is compared, and
        // null stands for no results.
        String[][] cases = { { "", "NO_INPUT_FOLDER" }, { "missing", "INPUT_PATH_NOT_VALID" },
            { "splitconfig/afile", "INPUT_PATH_NO_FOLDER" }, { "splitconfig", null } };
        for (String[] c : cases) {
            backend.getMemento().setString("TextFieldImportMementoId", c[0]);
            List<ValidationResult> results = backend.doValidate();
            assertEquals(c[1], results.isEmpty() ? null : results.get(0).getStatus().getCode(), c[0]);
        }
    }

    /**
     * Under the default Exclude of "*_STUDIO_CALCULATED.arxml", A and B are imported; the Rest
     * file and the .txt file are skipped even though no pattern names them.
     */
    @Test
    void patternsIncludeOrExcludeFilesButNeverRestFilesOrOtherExtensions() throws Exception {
        for (String file : new String[] { "Can.A.arxml", "Can.B.arxml", "Can.Rest.arxml", "Can_STUDIO_CALCULATED.arxml" }) {
            write(file, "Can", "<var name=\"X\" value=\"1\"/>");
        }
        Files.writeString(input.resolve("Can.C.txt"), "");
        assertEquals(Set.of("Can.A.arxml", "Can.B.arxml"), importedFiles());

        backend.getMemento().setString("MementoIncludeOrExportFilePattern", "Include");
        // Patterns are split on commas with the spaces around them ignored; of the three, only the
        // A file is imported, since Rest files and other extensions are skipped anyway.
        backend.getMemento().setString("TextFieldForExcludedOrIncludedPatterns", "*.A.arxml , *.Rest.arxml,*.txt");
        assertEquals(Set.of("Can.A.arxml"), importedFiles());

        // No file in the folder matches "*.xdm", so the run reports only that no input files were
        // found.
        backend.getMemento().setString("TextFieldForExcludedOrIncludedPatterns", "*.xdm");
        assertEquals(List.of("No input files found in splitconfig."), run());
    }

    /**
     * An export with default settings fills splitconfig, and V1 is then edited to 7 in the A file.
     * Importing sets V1 to 7 and keeps its tag A. List entry "a", tagged A, is removed and added
     * again from the file, so it now follows "b", and the run reports the removal.
     */
    @Test
    void roundTripTakesTheChangedValueWithItsTagAndLeavesNoDuplicatedEntries() throws Exception {
        new ExportBackend().doRun();
        Path a = input.resolve("Can.A.arxml");
        Files.writeString(a, Files.readString(a).replace("name=\"V1\" value=\"1\"", "name=\"V1\" value=\"7\""));

        List<String> messages = run();

        INode v1 = TestProjects.node(project, "/General/V1");
        assertEquals("7", v1.getValue());
        DCtxt context = new DCtxt(v1);
        assertTrue(context.any.isCustomAttributeValueSet("splittag"));
        assertEquals("A", context.any.getCustomAttributeValues("splittag")[0]);
        List<String> entries = new ArrayList<>();
        for (INode entry : TestProjects.node(project, "/Set/L").getChilds()) {
            entries.add(entry.getValue());
        }
        assertEquals(List.of("b", "a"), entries);
        assertTrue(messages.contains("Removed entry a of list " + TestProjects.node(project, "/Set/L")
                + ": its split tag is imported again"), messages.toString());
    }

    @Test
    void aFileOfAnUnknownConfigurationHasNothingToImport() throws Exception {
        write("Lin.A.arxml", "Lin", "<var name=\"X\" value=\"1\"/>");
        assertTrue(run().contains("The file holds no module configuration of this project, nothing is imported."));
    }

    @Test
    void importerInfoComesFromTheFilesOnlyWhenRestoreIsChecked() throws Exception {
        write("Can.A.arxml", "Can", "<container name=\"General\"><var name=\"V1\" value=\"1\" IMPORTER_INFO=\"@CALC\"/></container>");
        run();
        assertEquals(2, new DCtxt(TestProjects.node(project, "/General/V1")).any.getImporterInfo());

        backend.getMemento().setBoolean("restoreImporterInfoCheckbox", true);
        run();
        assertEquals(8, new DCtxt(TestProjects.node(project, "/General/V1")).any.getImporterInfo());
    }
}
