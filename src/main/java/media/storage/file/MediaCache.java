package media.storage.file;

import android.media.MediaFormat;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

/**
 * The storage side of the Exo1 recordings: a SampleCache keeps, in one directory, each track's
 * metadata and an index of its seek points.
 */
public interface MediaCache {

    interface SampleCache {
        /** Whether what is written outlives the session (a recording). */
        boolean isPersistent();

        File getDirectory();

        /** Whether size more bytes can be written. */
        boolean hasFreeSpace(long size);

        /** Whether the span between the two times has to give way to newer samples. */
        boolean isFull(long start, long end);

        /** Writes the metadata of the audio (audio true) or the other tracks. */
        void writeTracks(List<TrackInfo> tracks, boolean audio) throws IOException;

        /** Reads back what writeTracks wrote. */
        List<TrackInfo> readTracks(boolean audio);

        /** Writes a track's whole index: time to (chunk, flags). */
        void writeIndex(String name, SortedMap<Long, Pair<ChunkInfo, Integer>> index) throws IOException;

        ArrayList<IndexEntry> readIndex(String name);

        /** Appends one entry to a track's index; count is the number of entries it then holds. */
        void appendIndexEntry(String name, int count, long timeUs, ChunkInfo chunk, int flags) throws IOException;
    }

    /** A stored track: its name and format (as the other recordings keep one). */
    class TrackInfo extends app.media.sample.MediaCache.TrackInfo {
        public TrackInfo(String name, MediaFormat format) {
            super(name, format);
        }
    }

    /** One seek point of a track (as the other recordings keep one). */
    class IndexEntry extends app.media.sample.MediaCache.IndexEntry {
        public IndexEntry(long timeUs, long offset, int flags) {
            super(timeUs, offset, flags);
        }
    }
}
