// Stand-in for the host library's texts used by the folder browse field.
package dreisoft.tresos.lib2.generated.nls;

public final class Lib2NLS {

    private Lib2NLS() {
    }

    public static String TXT_SELECT_FILE() {
        return "Select a folder";
    }

    public static String ACTION_BROWSE() {
        return "Browse...";
    }

    public static String TXT_BROWSE_DESCRIPTION() {
        return "Choose the folder in a dialog";
    }

    public static String ACTION_VARIABLES() {
        return "Variables...";
    }

    public static String TXT_VARIABLES_DESCRIPTION() {
        return "Append a variable to the path";
    }
}
