// Stand-in for the host library's file helpers.
package dreisoft.tresos.lib2.util;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class Files {

    private Files() {
    }

    /** The path relative to the base, or the fallback when no relative path can be formed. */
    public static String getRelativePath(String base, String path, String fallback) {
        try {
            Path basePath = Paths.get(base).toAbsolutePath().normalize();
            return basePath.relativize(Paths.get(path).toAbsolutePath().normalize()).toString();
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
