package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.lib2.generated.nls.Lib2NLS;
import dreisoft.tresos.lib2.util.Files;

import java.io.File;
import java.util.regex.Matcher;

import org.eclipse.debug.ui.StringVariableSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;

public class BrowseFolder extends Composite {
	public final static int DEFAULT_COLUMNS_NUMBER = 2;

	// Layout "members"
	private GridLayout layout;

	private SWTText fileName;
	private Button browseButton;
	private Button variablesButton;

	private Dialog dialog;

	private String basePath = "splitconfig";

	/**
	 * Represents the path typed in the textbox or selected via dialog. The
	 * value may be relative to the base path or absolute.
	 */
	private String selectedPath = null;

	private String textID;

	public BrowseFolder(Composite parent, int style, int styleFileDialog, int numOfColumns, String textID,
			WidgetFactory factory) {
		super(parent, style);

		this.textID = textID;

		createControls(styleFileDialog, numOfColumns, textID, factory);
	}

	/**
	 * Builds the text field, the directory dialog and the browse and variables
	 * buttons.
	 * 
	 * @param styleFileDialog
	 *            style of the directory dialog
	 */
	protected void createControls(int styleFileDialog, int numOfColumns, String textID, WidgetFactory factory) {
		// verify basePath
		if (basePath != null) {
			File f = new File(basePath);
			if (f.exists()) {
				setBasePath(f.getPath());
				// The base path is only replaced by its separator-harmonized form when the folder
				// exists. Otherwise the raw relative value is kept.
				basePath = getBasePath(); // get normalized basePath
			}
		}

		layout = new GridLayout(numOfColumns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		// *************************************
		// text
		fileName = factory.createText(this, "TextFieldId", textID, WidgetFactory.TextFormat.TEXT);
		setTooltipText(Lib2NLS.TXT_SELECT_FILE());

		// This has to run after the text widget is created, because the last path is read from
		// that widget's memento. With an empty or missing entry it falls back to the base path.
		setFile(getLastTextPath());

		// *************************************
		// browse dialog
		dialog = new DirectoryDialog(getShell(), styleFileDialog);
		((DirectoryDialog) dialog).setFilterPath(selectedPath);
		dialog.setText(Lib2NLS.TXT_SELECT_FILE());

		// *************************************
		// button
		browseButton = new Button(this, SWT.PUSH);
		browseButton.setText(Lib2NLS.ACTION_BROWSE());
		browseButton.setToolTipText(Lib2NLS.TXT_BROWSE_DESCRIPTION());
		browseButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		browseButton.addSelectionListener(getSelectionAdapter());

		variablesButton = new Button(this, SWT.PUSH);
		variablesButton.setText(Lib2NLS.ACTION_VARIABLES());
		variablesButton.setToolTipText(Lib2NLS.TXT_VARIABLES_DESCRIPTION());
		variablesButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));

		variablesButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				StringVariableSelectionDialog stringVariableSelectionDialog = new StringVariableSelectionDialog(
						getShell());

				if (stringVariableSelectionDialog.open() == Window.OK) {
					String variable = stringVariableSelectionDialog.getVariableExpression();
					if (variable != null) {
						// The variable expression is appended to the stored text rather than
						// replacing it. When the memento has no value yet, the result starts with
						// "null".
						String oldValue = getTextWidget().getController().getMemento().getString(textID);
						getTextWidget().getController().doSetValue(oldValue + variable);
					}
				}

			}
		});

	}

	/**
	 * Sets a new text of the internally used text field.
	 * 
	 * @param text
	 *            the new text
	 */
	private void setText(String text) {
		// This skips the controller update when the widget data already equals the text, which
		// avoids a redundant value change.
		if (text.equals(fileName.getData())) {
			return;
		}
		fileName.getController().doSetValue(text);
	}

	public String getLastTextPath() {

		if (fileName.getController().getMemento().getString(textID) == null
				|| fileName.getController().getMemento().getString(textID).isEmpty()) {
			return basePath;
		} else {
			return fileName.getController().getMemento().getString(textID);
		}
	}

	/**
	 * Returns an adapter which does react on widget selected events of the
	 * browse button. The dialog's filter path is initialized with the path of
	 * the currently selected file.
	 * 
	 * @return the selection adapter of the browse button
	 */
	private SelectionAdapter getSelectionAdapter() {
		return new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// make sure the dialog is filtered on the selected path
				String filterPath = null;

				if (selectedPath != null) {
					File f = new File(selectedPath);

					// check if the selected path is absolute, otherwise combine
					// with the basePath
					if (f.exists()) {
						filterPath = selectedPath;
					}

					if (filterPath == null && getBasePath() != null) {
						f = new File(getBasePath() + File.separatorChar + selectedPath);

						if (f.exists()) {
							filterPath = f.getPath();
						}
					}
				}

				if (dialog instanceof DirectoryDialog) {
					((DirectoryDialog) dialog).setFilterPath(filterPath);

					// open() returns null on cancel, and setFile ignores null, so cancelling keeps
					// the current value.
					String file = ((DirectoryDialog) dialog).open();
					setFile(file);
				}
				setFocus();
			}
		};
	}

	/**
	 * @return the base path if set
	 */
	public String getBasePath() {
		return basePath;
	}

	/**
	 * Set the base path of the BrowseFolder.
	 * 
	 * @param path
	 *            The base path
	 */
	public void setBasePath(String path) {
		this.basePath = harmonizePathSep(path);
	}

	public void setTooltipText(String text) {
		if (fileName.isDisposed()) {
			return;
		}

		setToolTipText(text);
		fileName.setToolTipText(text);
	}

	public void addFocusListener(FocusListener listener) {
		fileName.addFocusListener(listener);
		// The browse button is not registered here, so focus events come only from the text field
		// and the variables button.
		variablesButton.addFocusListener(listener);

	}

	@Override
	public void setEnabled(boolean enabled) {
		if (fileName.isDisposed() || browseButton.isDisposed()) {
			return;
		}

		super.setEnabled(enabled);
		fileName.setEnabled(enabled);
		browseButton.setEnabled(enabled);

		// The variables button is checked separately, so the other two widgets are still updated
		// when only it is disposed.
		if (variablesButton.isDisposed()) {
			return;
		}
		variablesButton.setEnabled(enabled);

	}

	@Override
	public boolean setFocus() {
		if (!fileName.isDisposed()) {
			return fileName.setFocus();
		}

		return super.setFocus();
	}

	/**
	 * Sets a new initial file.
	 * 
	 * @param file
	 *            The initial file
	 */
	public void setFile(String file) {
		if (fileName.isDisposed()) {
			return;
		}

		if (file == null) {
			return;
		}

		// The text shows the path relative to the base path with platform separators, but
		// selectedPath keeps the raw value as chosen.
		String filePath = harmonizePathSep(makePathRelative(file));
		setText(filePath);
		selectedPath = file;
	}

	/**
	 * Makes the given file absolute path relative if possible to the basePath.
	 * 
	 * @param file
	 *            the file path
	 * @return the given file path relative to the base path
	 */
	private String makePathRelative(String file) {
		if (basePath != null) {
			String filePath = new File(file).getPath();
			// The path equal to the base path itself stays unchanged rather than becoming an empty
			// relative path. This is a plain string prefix test, so "splitconfig2" also matches
			// "splitconfig".
			if (!filePath.equals(basePath) && filePath.startsWith(basePath)) {
				return Files.getRelativePath(basePath, filePath, file);
			}
		}
		return file;
	}

	/**
	 * @return the underlying text widget used to show the file name in
	 */
	protected SWTText getTextWidget() {
		return fileName;
	}

	/**
	 * @param path
	 *            Path which determines the FileSeparator.
	 * @return Path with correct FileSeparator.
	 */
	private String harmonizePathSep(String path) {
		// Backslashes and then forward slashes are both mapped to File.separator. quoteReplacement
		// keeps a "\" separator from being read as an escape.
		String removedBackslash = path.replaceAll("\\\\", Matcher.quoteReplacement(File.separator));
		return removedBackslash.replaceAll("/", Matcher.quoteReplacement(File.separator));
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point superSize = super.computeSize(wHint, hHint, changed);

		// Once the variables button is disposed, the composite reports zero size.
		if (variablesButton.isDisposed()) {
			return new Point(0, 0);
		}

		// The variables button is a column of the layout, so its width is already in the layout's.
		return superSize;
	}
}
