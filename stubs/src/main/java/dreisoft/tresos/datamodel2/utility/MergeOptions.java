// Stand-in for the host's merge options, read by ASLoadSaveUtility.importNodes.
package dreisoft.tresos.datamodel2.utility;

public class MergeOptions {

    private final String configurationId;
    private final boolean merge;
    private boolean suppressReadonlyWarnings;
    private boolean replaceConfig;
    private boolean appendConfig;
    private boolean splittableImporter;

    public MergeOptions(String configurationId, boolean merge) {
        this.configurationId = configurationId;
        this.merge = merge;
    }

    public void setSuppressReadonlyWarnings(boolean suppressReadonlyWarnings) {
        this.suppressReadonlyWarnings = suppressReadonlyWarnings;
    }

    /** The matching configuration is replaced whole. */
    public void setReplaceConfig(boolean replaceConfig) {
        this.replaceConfig = replaceConfig;
    }

    public boolean isReplaceConfig() {
        return replaceConfig;
    }

    /** A configuration that the target lacks is added. */
    public void setAppendConfig(boolean appendConfig) {
        this.appendConfig = appendConfig;
    }

    public boolean isAppendConfig() {
        return appendConfig;
    }

    public void setIsSplittableImporter(boolean splittableImporter) {
        this.splittableImporter = splittableImporter;
    }
}
