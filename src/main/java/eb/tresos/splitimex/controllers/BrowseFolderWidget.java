package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * The folder field of the pages: text, Browse and Variables in one row, the text bound to the given
 * memento id.
 */
public class BrowseFolderWidget extends BrowseFolder {

	public BrowseFolderWidget(String widgetId, Composite parent, String mementoId, WidgetFactory factory) {
		// One column more than DEFAULT_COLUMNS_NUMBER, so the text, Browse and Variables fit in
		// one row.
		super(parent, SWT.NONE, SWT.NONE, DEFAULT_COLUMNS_NUMBER + 1, mementoId, factory);
		// Tagged with the widget id so the field can be found by that id.
		setData(WidgetFactory.WIDGET_ID, widgetId);
		// Takes the spare width of the row but no extra height.
		setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}
}
