/*
 * Accepts only file names that start with "dat-cache-" and end with ".json", such as
 * "dat-cache-abc.json", whatever the directory.
 */
package app.cache.playlist;

import java.io.File;
import java.io.FilenameFilter;

public class CacheFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {

        return name.startsWith("dat-cache-") && name.endsWith(".json");

    }

}
