// Stand-in for the host's description of a table column: its label, the memento key of its values,
// its width and the text shown where a row has no value.
package dreisoft.tresos.guidedconfig.api.gui.form;

public class SWTColumnDescription {

    private final String label;
    private final String mementoId;
    private final int width;
    private final String defaultText;
    private boolean editable = true;

    public SWTColumnDescription(String label, String mementoId, int width, String defaultText) {
        this.label = label;
        this.mementoId = mementoId;
        this.width = width;
        this.defaultText = defaultText;
    }

    public String getLabel() {
        return label;
    }

    public String getMementoId() {
        return mementoId;
    }

    public int getWidth() {
        return width;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
