/*
 * Extensions the importer accepts, each stored with its leading dot so that it can be matched
 * against the end of a file name.
 */
package eb.tresos.splitimex.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * File extensions the importer reads, with the dot.
 */
public enum ESupportedFileExtensions {

    ARXML(Constants.FILE_EXTENSION_ARXML), XDM(".xdm");

    private final String extension;

    ESupportedFileExtensions(String extension) {
        this.extension = extension;
    }

    /**
     * Builds a new mutable list in declaration order, giving ARXML's extension first and then
     * ".xdm".
     */
    public static List<String> stringValues() {
        List<String> values = new ArrayList<String>();
        for (ESupportedFileExtensions value : values()) {
            values.add(value.extension);
        }
        return values;
    }
}
