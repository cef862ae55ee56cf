package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.form.WidgetController;

/**
 * Drives a {@link BrowseFolderWidget}: a value set or refreshed goes through the widget, which shows
 * it relative to its base path and stores it under the widget's text memento id.
 */
public class BrowseFolderWidgetController extends WidgetController {

	private final BrowseFolderWidget widget;

	public BrowseFolderWidgetController(BrowseFolderWidget widget, String mementoId) {
		// Shares the text controller's memento, so a value set here lands where the text stores
		// it.
		super(widget.getTextWidget().getController().getMemento(), mementoId, widget);
		this.widget = widget;
	}

	@Override
	public void doSetValue(Object value) {
		// String.valueOf turns a null value into the text "null".
		widget.setFile(String.valueOf(value));
	}

	@Override
	public void refresh() {
		// Restores the widget's last text path.
		widget.setFile(widget.getLastTextPath());
	}
}
