// Stand-in for the file-picker library's StorageHelper (package filepicker.lib.picker; no registry
// serves the library): the device's storage volumes, read from the platform's StorageManager, with
// the members FilePickerActivity calls.
package filepicker.lib.picker;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StorageHelper {
    /** The root folder of each mounted volume, null before initialize. */
    public static List<File> roots;
    /** The mounted volumes. */
    public static List<Volume> volumes = new ArrayList<>();
    /** Whether a picker is showing the volumes (set false when it stops). */
    public static boolean active;

    private StorageHelper() {
    }

    /** Reads the mounted volumes anew. */
    public static void initialize(Context context) {
        List<Volume> found = new ArrayList<>();
        List<File> rootList = new ArrayList<>();
        StorageManager manager = context.getSystemService(StorageManager.class);
        for (StorageVolume volume : manager.getStorageVolumes()) {
            File directory = volume.getDirectory();
            if (directory != null) {
                found.add(new Volume(volume, directory));
                rootList.add(directory);
            }
        }
        volumes = found;
        roots = rootList;
        active = true;
    }

    public static void setActive(Context context, boolean isActive) {
        active = isActive;
    }

    /** One mounted volume and its root folder. */
    public static final class Volume {
        private final StorageVolume volume;
        private final File root;

        Volume(StorageVolume volume, File root) {
            this.volume = volume;
            this.root = root;
        }

        public boolean isRemovable() {
            return volume.isRemovable();
        }

        public File getRoot() {
            return root;
        }

        public String getAbsolutePath() {
            return root.getAbsolutePath();
        }

        public String getCanonicalPath() throws IOException {
            return root.getCanonicalPath();
        }

        public String getPath() {
            return root.getPath();
        }
    }
}
