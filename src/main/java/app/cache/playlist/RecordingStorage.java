package app.cache.playlist;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes recordings can go to: one for each mounted volume on which the app has its
 * own external files directory (no storage permission needed to write there). DvrSetupFragment
 * lists them with their free and total space, and saves the chosen directory as the recording
 * location that RecordingStorageMonitor reads.
 */
public class RecordingStorage {
    /** The state of the primary external storage when the volumes were last read; null before. */
    public static String storageState;
    /** The volumes found by the last read. */
    public static List<StorageVolume> storages = new ArrayList<>();

    /** Reads the volumes. */
    public static synchronized void init(Context context) {
        storageState = Environment.getExternalStorageState();
        StorageManager storageManager = context.getSystemService(StorageManager.class);
        List<StorageVolume> found = new ArrayList<>();
        File[] directories = context.getExternalFilesDirs(null);
        for (int i = 0; i < directories.length; i++) {
            File directory = directories[i];
            if (directory == null) {
                continue;
            }
            String label = null;
            if (storageManager != null && Build.VERSION.SDK_INT >= 24) {
                android.os.storage.StorageVolume volume = storageManager.getStorageVolume(directory);
                if (volume != null) {
                    label = volume.getDescription(context);
                }
            }
            if (label == null) {
                label = i == 0 ? "Internal storage" : "External storage " + i;
            }
            found.add(new StorageVolume(label, directory));
        }
        storages = found;
    }

    /**
     * Reads the volumes again when forced, when they were never read, or when the storage state
     * changed since the last read (a volume was mounted or removed).
     */
    public static synchronized void refresh(Context context, boolean force) {
        if (force || storageState == null
                || !storageState.equals(Environment.getExternalStorageState())) {
            init(context);
        }
    }

    /** One volume: its label and the app's directory on it. Sizes are read when asked. */
    public static class StorageVolume {
        public final String label;
        public final File directory;

        public StorageVolume(String label, File directory) {
            this.label = label;
            this.directory = directory;
        }

        public File getDirectory() {
            return directory;
        }

        /** Bytes the app can still write on the volume. */
        public long getFreeSpace() {
            return directory.getUsableSpace();
        }

        public long getTotalSpace() {
            return directory.getTotalSpace();
        }

        /** Whether the volume is mounted for reading and writing. */
        public boolean isAvailable() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(directory));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof StorageVolume && directory.equals(((StorageVolume) other).directory);
        }

        @Override
        public int hashCode() {
            return directory.hashCode();
        }
    }
}
