/*
 * Backend that hands out the shared SplitableMementoFactory instance, so its mementos receive that
 * factory's root defaults.
 */
package eb.tresos.splitimex.common;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;

public class AbstractSplitableBackend extends AbstractBackend {

	@Override
	public AbstractMementoFactory doGetMementoFactory() {
		return SplitableMementoFactory.INSTANCE;
	}

}
