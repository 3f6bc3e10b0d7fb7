package app.player.sample;

import android.content.Context;
import android.os.StatFs;

import app.media.sample.FileSampleCache;

import java.io.File;

/**
 * The disk buffer behind live time-shift: a FileSampleCache in a "timeshift" directory under the
 * given cache directory, holding at most maxBytes. What an earlier buffer left there is removed
 * when a new one is made, and nothing in it outlives the session.
 */
public class DiskSampleCache extends FileSampleCache {

    public static final String DIRECTORY_NAME = "timeshift";

    public final long maxBytes;

    /** dir is the cache directory to buffer in (the context's cache directory when null). */
    public DiskSampleCache(Context context, File dir, long maxBytes) {
        super(clear(new File(dir != null ? dir : context.getCacheDir(), DIRECTORY_NAME)), false);
        this.maxBytes = maxBytes;
    }

    /** A scratch buffer: its samples do not outlive the session. */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Whether size more bytes fit: the buffer stays within maxBytes, and the disk has room for
     * the rest of the buffer (so a new buffer needs maxBytes free).
     */
    @Override
    public boolean hasSpaceFor(long size) {
        long used = sizeOf(directory);
        if (used + size > maxBytes) {
            return false;
        }
        try {
            return new StatFs(directory.getPath()).getAvailableBytes() >= maxBytes - used;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    private static File clear(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return directory;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }
}
