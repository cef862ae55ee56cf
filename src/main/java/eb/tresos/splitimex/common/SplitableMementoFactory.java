package eb.tresos.splitimex.common;

import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.splitimex.utils.SplitableUtil;

public class SplitableMementoFactory extends AbstractMementoFactory {
	public static final SplitableMementoFactory INSTANCE = new SplitableMementoFactory();

	private static final String BASE_PATH = "splitconfig";
	/**
	 * This is read once when the class loads, so a later change to the default version does not
	 * reach mementos created afterwards.
	 */
	private static final String AUTOSAR_VERSION = SplitableUtil.getDefaultAutosarVersion();

	@Override
	public Memento getMemento(Memento parent, String id) {
		Memento memento = new Memento(id, this);

		// Only a root memento, one without a parent, is seeded with defaults. Child mementos start
		// empty.
		if (parent == null) {
			memento.setBoolean("AutoCalculated", false);
			memento.setBoolean("Default", false);
			memento.setBoolean("Imported", false);
			memento.setBoolean("ManuallyEdited", true);
			memento.setBoolean("PreConfigured", false);
			memento.setBoolean("Recommended", false);

			// Import and export both default to the same relative "splitconfig" folder, which
			// matches the base path that BrowseFolder starts with.
			memento.setString("TextFieldImportMementoId", BASE_PATH);
			memento.setString("TextFieldExportMementoId", BASE_PATH);
			memento.setString("MementoIncludeOrExportFilePattern", "Exclude");
			memento.setString("TextFieldForExcludedOrIncludedPatterns", "*_STUDIO_CALCULATED.arxml");
			memento.setString("MementoImportStrategy", "Merge");
			memento.setString("MementoAutosarVersionComboBox", AUTOSAR_VERSION);
		}

		return memento;
	}

}
