// Stand-in for the host's description of a tree table column. Of the long form's arguments only the
// label, memento key, width and default text matter to the stand-in's table.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;

public class SWTTreeColumnDescription extends SWTColumnDescription {

    public SWTTreeColumnDescription(String label, String mementoId, TextFormat format, int width, String defaultText) {
        super(label, mementoId, width, defaultText);
    }

    public SWTTreeColumnDescription(String label, String mementoId, TextFormat format, int width, String toolTip,
            String defaultText, String editorId, boolean sortable, String[] icons, boolean[] iconFlags,
            boolean multiLine, boolean[] columnFlags) {
        super(label, mementoId, width, defaultText);
    }
}
