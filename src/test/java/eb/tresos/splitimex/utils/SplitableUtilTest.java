/*
 * Checks SplitableUtil's helpers: reading a split tag out of a file name, the list of AUTOSAR
 * versions and its default, and input file listing on a folder that cannot be listed.
 */
package eb.tresos.splitimex.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SplitableUtilTest {

    @Test
    void splitTagIsTheTextBetweenTheFirstAndLastDot() {
        // "Can.Tag1.arxml" gives Tag1, while "A.b.c.arxml" keeps the inner dot and gives "b.c". A
        // name with one dot or none has no tag and gives null.
        assertEquals("Tag1", SplitableUtil.fetchSplitTag("Can.Tag1.arxml"));
        assertEquals("b.c", SplitableUtil.fetchSplitTag("A.b.c.arxml"));
        assertNull(SplitableUtil.fetchSplitTag("Can_STUDIO_CALCULATED.arxml"));
        assertNull(SplitableUtil.fetchSplitTag("Can"));
    }

    @Test
    void autosarVersionsLeaveOutTheMixedMarkerAndDefaultTo403() {
        // Four versions in ascending order, with 4.0.3 first and also the default.
        assertArrayEquals(new String[] { "4.0.3", "4.2.2", "4.3.1", "4.4.0" }, SplitableUtil.getAutosarVersionTypes());
        assertEquals("4.0.3", SplitableUtil.getDefaultAutosarVersion());
    }

    @Test
    void aFolderWhoseListingFailsGivesNoInputFiles(@TempDir Path tmp) {
        // The folder is gone by the time it is listed, so its listing fails as on an I/O error.
        File folder = new File(tmp.toFile(), "splitconfig") {
            @Override
            public boolean isDirectory() {
                return true;
            }
        };
        // Both the exclude and the include variant return an empty list here, rather than null or
        // an exception.
        assertEquals(List.of(), SplitableUtil.getAcceptedInputFilesToExclude(folder, Set.of()));
        assertEquals(List.of(), SplitableUtil.getAcceptedInputFilesToInclude(folder, Set.of()));
    }
}
