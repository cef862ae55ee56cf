// Stand-in for the host's AUTOSAR release versions; "*" marks a mixed version.
package dreisoft.tresos.launcher2.module;

public final class ReleaseVersion {

    private static final String[] VERSIONS = { "4.0.3", "4.2.2", "4.3.1", "4.4.0" };

    private final String version;

    private ReleaseVersion(String version) {
        this.version = version;
    }

    /** The versions, with the mixed version marker when asked for. */
    public static ReleaseVersion[] getAvailableReleaseVersions(boolean withMixed) {
        int count = VERSIONS.length + (withMixed ? 1 : 0);
        ReleaseVersion[] result = new ReleaseVersion[count];
        for (int i = 0; i < VERSIONS.length; i++) {
            result[i] = new ReleaseVersion(VERSIONS[i]);
        }
        if (withMixed) {
            result[count - 1] = new ReleaseVersion("*");
        }
        return result;
    }

    @Override
    public String toString() {
        return version;
    }
}
