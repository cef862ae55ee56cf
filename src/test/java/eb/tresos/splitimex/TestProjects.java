package eb.tresos.splitimex;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;

/**
 * Writes small projects for the tests and reads back what the plug-in wrote.
 */
public final class TestProjects {

    /** The path of a module configuration named Can, to which the tests' paths are relative. */
    public static final String CONFIG_PATH = "/AUTOSAR/TOP-LEVEL-PACKAGES/P/ELEMENTS/Can/MODULE-CONFIGURATION";

    /**
     * Can: General tagged A with V1 (inherits A), V2 (tagged B), V3 (calculated), V4 (default);
     * Set with list L (entry 0 tagged A, entry 1 untagged), V5 (untagged) and V6 (read-only).
     */
    public static final String CAN = """
            <container name="General" splittag="A">
              <var name="V1" value="1"/>
              <var name="V2" value="2" splittag="B"/>
              <var name="V3" value="3" IMPORTER_INFO="@CALC"/>
              <var name="V4" value="4" IMPORTER_INFO="@DEF"/>
            </container>
            <container name="Set">
              <list name="L">
                <var name="0" value="a" splittag="A"/>
                <var name="1" value="b"/>
              </list>
              <var name="V5" value="5"/>
              <var name="V6" value="6" READONLY="true"/>
            </container>
            """;

    private TestProjects() {
    }

    /** A module configuration file in the stand-in's format. */
    public static String config(String name, boolean enabled, String body) {
        // Nests the body at AUTOSAR/TOP-LEVEL-PACKAGES/P/ELEMENTS/<name>/MODULE-CONFIGURATION,
        // which for Can is CONFIG_PATH; enabled is written as "true" or "false".
        return "<model version=\"4.0.3\" enabled=\"" + enabled + "\"><container name=\"AUTOSAR\">"
            + "<list name=\"TOP-LEVEL-PACKAGES\" type=\"TOP-LEVEL-PACKAGES\"><container name=\"P\">"
            + "<list name=\"ELEMENTS\" type=\"ELEMENTS\"><choice name=\"" + name + "\" value=\"MODULE-CONFIGURATION\">"
            + "<container name=\"MODULE-CONFIGURATION\" type=\"MODULE-CONFIGURATION\" DEF=\"/Defs/" + name + "\">"
            + body + "</container></choice></list></container></list></container></model>";
    }

    /** Opens a project in a new folder with the enabled Can above and a disabled Dio. */
    public static ConfigurationProject open(Path parent) throws Exception {
        return open(parent, CAN);
    }

    /** Opens a project in a new folder with an enabled Can of that content and a disabled Dio. */
    public static ConfigurationProject open(Path parent, String can) throws Exception {
        // The files go to prj/config and the project opens at prj, its parent.
        Path folder = Files.createDirectories(parent.resolve("prj").resolve("config"));
        Files.writeString(folder.resolve("Can.xdm"), config("Can", true, can));
        // Dio is disabled so the tests can check that a disabled configuration is not exported.
        Files.writeString(folder.resolve("Dio.xdm"), config("Dio", false, "<var name=\"D1\" value=\"1\"/>"));
        return ConfigurationProject.open(folder.getParent().toFile(), OperationStatus.getOkStatus());
    }

    /** The node at the path relative to the Can configuration of the project. */
    public static INode node(ConfigurationProject project, String path) {
        INode node = project.getDataModel().getRoot();
        // substring(1) drops the leading slash so split gives no empty first name; an empty path
        // gives the Can configuration node itself.
        for (String name : (CONFIG_PATH + path).substring(1).split("/")) {
            node = node.getChild(name);
        }
        return node;
    }

    /** The paths of the leaves in a written file, relative to the Can configuration. */
    public static TreeSet<String> leaves(File file) throws Exception {
        DataModel model = new DataModel();
        // Reads into a fresh model, so only what the file holds is listed.
        ASLoadSaveUtility.read(file, model.getRoot(), true, OperationStatus.getOkStatus());
        TreeSet<String> paths = new TreeSet<>();
        collect(model.getRoot(), paths);
        return paths;
    }

    private static void collect(INode node, TreeSet<String> paths) {
        // Any childless node counts, so a container written without its values shows up as a leaf.
        if (node.getChilds().isEmpty()) {
            // replace strips CONFIG_PATH; a leaf outside Can keeps its full path.
            paths.add(node.getPath().replace(CONFIG_PATH, ""));
        }
        node.getChilds().forEach(child -> collect(child, paths));
    }
}
