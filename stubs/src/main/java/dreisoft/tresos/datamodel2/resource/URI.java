// Stand-in for the host's resource address: a file, with the content type found in it.
package dreisoft.tresos.datamodel2.resource;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;

public final class URI {

    private final File file;

    private URI(File file) {
        this.file = file;
    }

    public static URI createFileURI(File file, boolean absolute, OperationStatus status) {
        return new URI(absolute ? file.getAbsoluteFile() : file);
    }

    public File getFile() {
        return file;
    }

    /** "asc:" and the AUTOSAR version the file records, else the fallback. */
    public ContentType autoDetectContentType(ContentType fallback, OperationStatus status) {
        String version = ASLoadSaveUtility.readVersion(file);
        return version == null ? fallback : new ContentType("asc:" + version);
    }

    public AbstractResource getResource(OperationStatus status) {
        return ResourceManager.INSTANCE.getResource(this, status);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof URI && ((URI) other).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return file.toURI().toString();
    }
}
