/*
 * Creates mementos for the split import/export settings. A memento without a parent is seeded with
 * filter checkbox, path, pattern, import strategy and AUTOSAR version defaults, while child
 * mementos get none.
 */
package eb.tresos.splitimex.common;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.splitimex.utils.Constants;
import eb.tresos.splitimex.utils.SplitableUtil;

public class SplitableMementoFactory extends AbstractMementoFactory {
	public static final SplitableMementoFactory INSTANCE = new SplitableMementoFactory();

	private static final String BASE_PATH = "splitconfig";
	/**
	 * Read once when the class loads, so every root memento gets the same default version.
	 */
	private static final String AUTOSAR_VERSION = SplitableUtil.getDefaultAutosarVersion();

	@Override
	public Memento getMemento(Memento parent, String id) {
		Memento memento = new Memento(id, this);

		// Only root mementos get defaults; a child memento is returned with just its id and this
		// factory.
		if (parent == null) {
			memento.setBoolean(Constants.MEMENTOID_FILTER_CALCULATED_CHECKBOX, false);
			memento.setBoolean(Constants.MEMENTOID_FILTER_DEFAULT_CHECKBOX, false);
			memento.setBoolean(Constants.MEMENTOID_FILTER_IMPORTED_CHECKBOX, false);
			// Of the six filter checkboxes, only the manual one starts checked.
			memento.setBoolean(Constants.MEMENTOID_FILTER_MANUAL_CHECKBOX, true);
			memento.setBoolean(Constants.MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX, false);
			memento.setBoolean(Constants.MEMENTOID_FILTER_RECOMMENDED_CHECKBOX, false);

			// Import and export browse fields both start at the same relative base path.
			memento.setString(Constants.MEMENTOID_BROWSER_TEXT_IMPORT, BASE_PATH);
			memento.setString(Constants.MEMENTOID_BROWSER_TEXT_EXPORT, BASE_PATH);
			memento.setString(Constants.MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX, Constants.EXCLUDE_FILE_PATTERN);
			memento.setString(Constants.WIDGETID_EXCLUDE_OR_INCLUDE_TEXT, Constants.EXCLUDE_PATTERNS_DEFAULT);
			memento.setString(Constants.MEMENTOID_IMPORT_STRATEGY_COMBO, Constants.IMPORT_STRATEGY_MERGE);
			memento.setString(Constants.MEMENTOID_AUTOSAR_VERSION_COMBOBOX, AUTOSAR_VERSION);
		}

		return memento;
	}

}
