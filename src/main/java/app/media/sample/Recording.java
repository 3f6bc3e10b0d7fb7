package app.media.sample;

import android.media.MediaFormat;

import d.f.b.c.z1.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The samples of a recording or of the time-shift buffer, kept in a SampleCache. A writer starts
 * the tracks, appends their samples and finishes; readers (RecordingSampleSource) read them back,
 * also while the writer is still at work.
 *
 * Each track has a data file "NAME.smp" in the cache directory holding its samples one after
 * another, each as a long time (us), an int of buffer flags, an int size and the sample bytes.
 * Key frames at least half a second apart go into the cache's index with their offset in that
 * file; the track metadata goes through SampleCache.writeTracks.
 */
public class Recording implements MediaCache {

    /** Reads a recording's samples back for playback, one track per index. */
    public interface RecordingExtractor {
        void release() throws IOException;

        /** Moves every track to the key frame at or before positionUs. */
        void seekTo(long positionUs);

        /** Enables a track. */
        void setMode(int track);

        /** Whether positionUs lies within what has been recorded. */
        boolean canSeekTo(long positionUs);

        /** Disables a track. */
        void selectRenderer(int track);

        /** Reads a track's next sample: -4 read, -3 nothing yet, -1 end of the track. */
        int getRendererCapabilities(int track, f_2 buffer);
    }

    /** The recording's tracks: those being written, or else those stored in the cache. */
    public final class TrackTable {
        public List<TrackInfo> getTracks(boolean audio) {
            synchronized (Recording.this) {
                List<TrackInfo> live = audio ? audioTracks : otherTracks;
                if (live != null) {
                    return new ArrayList<>(live);
                }
            }
            return cache.readTracks(audio);
        }
    }

    public static final String DATA_SUFFIX = ".smp";
    public static final int HEADER_SIZE = 16;
    private static final int FLAG_KEY_FRAME = 1;
    private static final long INDEX_INTERVAL_US = 500_000L;
    private static final long SPACE_CHECK_BYTES = 4L * 1024 * 1024;

    public final SampleCache cache;
    public final TrackTable trackInfo = new TrackTable();

    private final Map<String, TrackWriter> writers = new HashMap<>();
    private List<TrackInfo> otherTracks;
    private List<TrackInfo> audioTracks;
    private boolean writing;
    private long largestTimeUs = Long.MIN_VALUE;
    private long bytesSinceSpaceCheck;

    public Recording(SampleCache cache) {
        this.cache = cache;
    }

    public File getDirectory() {
        return cache.getDirectory();
    }

    public File getDataFile(String name) {
        return new File(cache.getDirectory(), name + DATA_SUFFIX);
    }

    /**
     * Writes the tracks' metadata and opens their data files, emptying what an earlier writer
     * left there.
     */
    public synchronized void startTracks(List<TrackInfo> other, List<TrackInfo> audio)
            throws IOException {
        cache.writeTracks(other, false);
        cache.writeTracks(audio, true);
        List<TrackInfo> all = new ArrayList<>(other);
        all.addAll(audio);
        otherTracks = new ArrayList<>(other);
        audioTracks = new ArrayList<>(audio);
        writing = true;
        for (TrackInfo track : all) {
            TrackWriter old = writers.put(track.name, new TrackWriter(getDataFile(track.name)));
            if (old != null) {
                synchronized (old) {
                    try {
                        old.output.close();
                    } catch (IOException e) {
                        // The replaced data file is not read through this writer again.
                    }
                }
            }
            // An empty index, so that appended entries do not follow an earlier writer's.
            cache.writeIndex(track.name, new TreeMap<>());
        }
    }

    /**
     * Appends one sample (data from its position to its limit) to a started track. Returns false
     * when the cache has no room left for it; nothing is written then.
     */
    public boolean writeSample(String name, long timeUs, int flags, ByteBuffer data)
            throws IOException {
        TrackWriter writer;
        synchronized (this) {
            writer = writers.get(name);
            if (writer == null) {
                throw new IOException("Track " + name + " was not started");
            }
        }
        int size = data.remaining();
        synchronized (this) {
            bytesSinceSpaceCheck += HEADER_SIZE + size;
            if (bytesSinceSpaceCheck >= SPACE_CHECK_BYTES) {
                if (!cache.hasSpaceFor(SPACE_CHECK_BYTES)) {
                    return false;
                }
                bytesSinceSpaceCheck = 0;
            }
        }
        ByteBuffer record = ByteBuffer.allocate(HEADER_SIZE + size);
        record.putLong(timeUs).putInt(flags).putInt(size).put(data.duplicate());
        long offset;
        synchronized (writer) {
            offset = writer.length;
            writer.output.write(record.array(), 0, record.position());
            writer.length += record.position();
            if ((flags & FLAG_KEY_FRAME) != 0 && (writer.index.isEmpty()
                    || timeUs - writer.index.get(writer.index.size() - 1).timeUs
                    >= INDEX_INTERVAL_US)) {
                writer.index.add(new IndexEntry(timeUs, offset, flags));
                cache.appendSample(name, writer.index.size(), timeUs, new SampleInfo(offset), flags);
            }
        }
        synchronized (this) {
            largestTimeUs = Math.max(largestTimeUs, timeUs);
        }
        return true;
    }

    /**
     * Ends writing: closes the data files and, when durationUs is known (not negative), stores it
     * in every track's metadata.
     */
    public synchronized void finish(long durationUs) {
        if (!writing) {
            return;
        }
        writing = false;
        for (TrackWriter writer : writers.values()) {
            synchronized (writer) {
                try {
                    writer.output.close();
                } catch (IOException e) {
                    // The samples written so far stay readable.
                }
            }
        }
        if (durationUs >= 0) {
            try {
                for (TrackInfo track : otherTracks) {
                    track.format.setLong(MediaFormat.KEY_DURATION, durationUs);
                }
                for (TrackInfo track : audioTracks) {
                    track.format.setLong(MediaFormat.KEY_DURATION, durationUs);
                }
                cache.writeTracks(otherTracks, false);
                cache.writeTracks(audioTracks, true);
            } catch (IOException e) {
                // The tracks keep the metadata written at the start.
            }
        }
    }

    public synchronized boolean isWriting() {
        return writing;
    }

    /** The latest sample time written, or Long.MIN_VALUE before the first sample. */
    public synchronized long getLargestTimeUs() {
        return largestTimeUs;
    }

    /** How many bytes of a track's data file hold whole samples. */
    public long getReadableLength(String name) {
        TrackWriter writer;
        synchronized (this) {
            writer = writers.get(name);
        }
        if (writer == null) {
            return getDataFile(name).length();
        }
        synchronized (writer) {
            return writer.length;
        }
    }

    /** A track's seek points, in time order. */
    public List<IndexEntry> getIndex(String name) {
        TrackWriter writer;
        synchronized (this) {
            writer = writers.get(name);
        }
        if (writer != null) {
            synchronized (writer) {
                return new ArrayList<>(writer.index);
            }
        }
        try {
            return cache.readIndex(name);
        } catch (Exception e) {
            // No index: reading starts at the beginning of the track.
            return Collections.emptyList();
        }
    }

    private static final class TrackWriter {
        final FileOutputStream output;
        final List<IndexEntry> index = new ArrayList<>();
        long length;

        TrackWriter(File file) throws IOException {
            this.output = new FileOutputStream(file, false);
        }
    }
}
