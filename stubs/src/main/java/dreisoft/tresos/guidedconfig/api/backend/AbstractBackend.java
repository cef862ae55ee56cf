// Stand-in for the host's guided configuration backend: the logic behind a wizard, with the
// wizard's root memento. Before the first backend is made, the host starts its embedded OSGi
// framework and the runtime, so that platform queries such as Platform.inDebugMode() answer.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.internal.runtime.PlatformActivator;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public abstract class AbstractBackend {

    static {
        try {
            Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(
                    Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString()));
            framework.start();
            new PlatformActivator().start(framework.getBundleContext());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Memento memento;
    private String configurationId;

    public abstract AbstractMementoFactory doGetMementoFactory();

    /** The wizard's root memento, made by the backend's factory on first use. */
    public Memento getMemento() {
        if (memento == null) {
            memento = doGetMementoFactory().getMemento(null, configurationId);
        }
        return memento;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    /** Called when the page shows. */
    public void doShowPage(AbstractPage page) {
    }

    public List<ValidationResult> doValidate() {
        return new ArrayList<>();
    }

    public List<APIOperationStatus> doRun() {
        return new ArrayList<>();
    }
}
