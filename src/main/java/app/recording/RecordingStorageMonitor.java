/*
 * Tracks whether the recording location is mounted and large enough, and tells listeners when that
 * answer flips. The constructor takes a first snapshot with queryStatus and registers a
 * MountReceiver for media broadcasts. Each broadcast re-queries, stores a differing snapshot in
 * status, and notifies listeners only if the mounted-and-at-least-8-GiB flag kept in
 * hasEnoughSpace changes. getRecordingDirectory and isSpaceAvailable read the cached status, and
 * stopMonitoring must be called to unregister the receiver.
 */
package app.recording;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import app.setup.AppPrefs;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Helper class for monitoring recording storage status.
 *
 */
public class RecordingStorageMonitor {

    public final Context context;
    /**
     * Copy-on-write, so listeners can be added or removed while onReceive iterates, and adding one
     * twice has no effect.
     */
    public final Set<StorageListener> listeners = new CopyOnWriteArraySet<>();
    public MountReceiver receiver;

    /**
     * Latest snapshot from queryStatus; onReceive replaces it only when a new query differs.
     */
    public StorageStatus status;
    /**
     * Reflects total capacity only; free space is checked separately by isSpaceAvailable.
     */
    public boolean hasEnoughSpace;

    public interface StorageListener {
        /**
         * Gets called when whether there is enough storage space has changed.
         */
        public void onSpaceChanged(boolean hasEnoughSpace);
    }

    /**
     * Creates storage monitor. Internally registers a broadcast receiver to receive storage related
     * events and updates the current status in response to them.
     *
     * Note that the caller should call {@link #stopMonitoring()} to prevent a leak.
     *
     * @param context context.
     */
    public RecordingStorageMonitor(Context context) {
        this.context = context;
        status = queryStatus();
        // at least 8 GiB in total
        hasEnoughSpace = status.mounted && status.totalBytes >= 8589934592L;

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: data URI, and an IntentFilter with no data scheme does
        // not match intents that carry data, so without this line none of the actions above would
        // arrive.
        filter.addDataScheme("file");

        receiver = new MountReceiver();
        try {
            this.context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // If registration fails, status and hasEnoughSpace keep their first values because no
            // broadcasts will arrive; the unregister attempt tolerates a receiver that was never
            // registered.
            try {
                this.context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // Not registered.
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns the directory for recorded TV programs.
     */
    public File getRecordingDirectory() {
        // Returns null while the last snapshot has no directory, even if the location has since
        // come back.
        if (status.directory == null) {
            return null;
        }
        final String recordingLocation;
        File f;

        // A stored location other than 'none' is used as given, otherwise the app's own external
        // files directory; a location of '/mnt/usb' that is already canonical gives
        // '/mnt/usb/recording'.
        if (!AppPrefs.getRecordingLocation(context).equals("none")) {
            f = new File(AppPrefs.getRecordingLocation(context));
        } else {
            f = context.getExternalFilesDir(null);
        }

        if (f != null) {
            // Canonicalisation resolves symlinks and '..'; if it fails the method returns null
            // rather than a non-canonical path.
            try {
                recordingLocation =  f.getCanonicalPath();
            } catch (IOException | SecurityException e) {
                return null;
            }
        } else {
            recordingLocation = null;
        }

        return (recordingLocation != null)?
                new File(recordingLocation + "/recording"): null;
    }

    /**
     * Returns whether it is ready to start recording or not.
     */
    public boolean isSpaceAvailable() {
        // Error codes: 3 means no directory, 1 less than 8 GiB total, 2 less than 2 GiB free, 0
        // ready; only 0 gives true. A 16 GiB volume with 1.5 GiB free yields 2 and so false.
        final int error;
        if (status.directory == null) {
            error = 3;
        } else if (status.totalBytes < 8589934592L) {
            error = 1;
        } else {
            try {
                // Free space is read fresh from the cached directory, while total size comes from
                // the last snapshot.
                StatFs stats = new StatFs(status.directory.toString());
                // at least 2 GiB free
                error = (stats.getAvailableBytes() < 2147483648L)
                        ?2
                        :0;
            } catch (IllegalArgumentException e) {
                // The storage mount state was changed
                Log.w("RecordingStorgStatusMgr", "Error getting Dvr Storage Status.", e);
                c.z.j0.v(false);
                return false;
            }
        }
        return error == 0;
    }

    /**
     * Queries the storage status.
     */
    public final StorageStatus queryStatus() {
        final boolean mounted;
        final File directory;

        // Environment.getStorageState is asked about the stored path itself, and 'none' falls back
        // to primary external storage. Only the exact MEDIA_MOUNTED state counts, so a read-only
        // mount is treated as not mounted.
        if (!AppPrefs.getRecordingLocation(context).equals("none")) {
            mounted = Environment.getStorageState(new File(AppPrefs.getRecordingLocation(context)))
                    .equals(Environment.MEDIA_MOUNTED);
            directory = mounted ? new File(AppPrefs.getRecordingLocation(context)) : null;
        } else {
            mounted = Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED);
            directory = mounted ? Environment.getExternalStorageDirectory() : null;
        }

        final long totalBytes;
        if (mounted && directory != null) {
            try {
                StatFs stats = new StatFs(directory.toString());
                totalBytes = stats.getTotalBytes();
            } catch (IllegalArgumentException e) {
                // The storage mount state was changed
                Log.w("RecordingStorgStatusMgr", "Storage mount status was changed.", e);
                // A path StatFs cannot read is reported as unmounted with no directory and 0
                // bytes, so isSpaceAvailable returns false until a later broadcast finds it
                // usable.
                return new StorageStatus(false, null, 0L);
            }
        } else {
            totalBytes = 0L;
        }

        return new StorageStatus(mounted && directory != null, directory, totalBytes);
    }

    /**
     * Call this method to stop monitoring storage related status.
     */
    public void stopMonitoring() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A helper class holding a storage status.
     */
    public class StorageStatus {
        public final boolean mounted;
        public final File directory;
        public final long totalBytes;

        public StorageStatus(boolean mounted, File directory, long totalBytes) {
            this.mounted = mounted;
            this.directory = directory;
            this.totalBytes = totalBytes;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof StorageStatus)) {
                return false;
            }

            StorageStatus other = (StorageStatus)obj;
            return mounted == other.mounted
                    && Objects.equals(directory, other.directory)
                    && totalBytes == other.totalBytes;
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. Listeners hear nothing
     * unless the snapshot differs and the derived flag also differs from hasEnoughSpace: a volume
     * shrinking from 32 GiB to 16 GiB replaces status but notifies nobody, while unmounting it
     * sets the flag to false and calls every listener with false.
     */
    public final class MountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final StorageStatus prev = status;
            final StorageStatus nxt = queryStatus();
            if (prev.equals(nxt)) {
                return;
            }
            status = nxt;

            final boolean spaceAvailable = status.mounted
                    && (status.totalBytes >= 8589934592L);
            if (spaceAvailable == hasEnoughSpace) {
                return;
            }
            hasEnoughSpace = spaceAvailable;

            for (StorageListener listener : listeners) {
                listener.onSpaceChanged(hasEnoughSpace);
            }
        }
    }
}
