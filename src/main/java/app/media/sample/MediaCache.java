package app.media.sample;

import android.media.MediaFormat;
import android.util.Pair;

import app.tv.core.player.track.Tracks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

/**
 * The storage side of recordings and the time-shift buffer: a SampleCache keeps, in one
 * directory, each track's metadata, its samples and an index of seek points.
 */
public interface MediaCache {

    /**
     * A directory holding the metadata and seek index of a recording's tracks.
     */
    interface SampleCache {
        /** Whether what is written outlives the session (a recording rather than a scratch buffer). */
        boolean isAvailable();

        /** Writes the metadata of the audio (audio true) or the other tracks. */
        void writeTracks(List<TrackInfo> tracks, boolean audio) throws IOException;

        /** Whether the span between the two times has to give way to newer samples. */
        boolean isSeekable(long maxBeginTime, long minEndTime);

        /** Reads back what writeTracks wrote; an empty list when there is none. */
        List<TrackInfo> readTracks(boolean audio);

        /** Writes a track's whole index: time to (sample, flags). */
        void writeIndex(String name, SortedMap<Long, Pair<SampleInfo, Integer>> index)
                throws IOException;

        /** Appends one entry to a track's index; count is the number of entries it then holds. */
        void appendSample(String name, int count, long timeUs, SampleInfo sample, int flags)
                throws IOException;

        /** Reads a track's index. */
        ArrayList<IndexEntry> readIndex(String name);

        /** Writes the metadata of caption tracks. */
        void writeCaptionTracks(List<TrackInfo> tracks) throws IOException;

        /** Whether size more bytes can be written. */
        boolean hasSpaceFor(long size);

        File getDirectory();
    }

    /**
     * A stored track: its name (also its id, value), its format, and a label to show for it (the
     * language stored in the format, or null).
     */
    class TrackInfo extends Tracks.TrackInfo {
        public final String name;
        public final MediaFormat format;
        public final String label;

        public TrackInfo(String name, MediaFormat format) {
            super(name);
            this.name = name;
            this.format = format;
            this.label = format != null && format.containsKey(MediaFormat.KEY_LANGUAGE)
                    ? format.getString(MediaFormat.KEY_LANGUAGE) : null;
        }
    }

    /**
     * One seek point of a track: a sample's time, its offset in the track's data file and its
     * buffer flags.
     */
    class IndexEntry {
        public final long timeUs;
        public final long offset;
        public final int flags;

        public IndexEntry(long timeUs, long offset, int flags) {
            this.timeUs = timeUs;
            this.offset = offset;
            this.flags = flags;
        }
    }

    /**
     * Hands the samples of a stream's tracks from the loader to playback: the loader queues them
     * per track, playback reads them back in order.
     */
    interface TrackSource {
        /** Whether the track can skip ahead to positionUs without reading what lies before. */
        boolean canSkipTo(int track, long positionUs);

        /** Queues a copy of the sample in buffer (its data up to the position) on the track. */
        void queueSample(int track, d.f.b.c.z1.f_2 buffer, android.os.ConditionVariable condition);

        /** Whether every enabled track has queued a sample at or after positionUs. */
        boolean isCaughtUpTo(long positionUs);

        void onPrepared();

        void signalEndOfStream();

        void flush();

        /** Sets up one (disabled) track per MIME type. */
        void initTracks(java.util.List<String> mimeTypes, java.util.List<d.f.b.c.u0> formats);

        void enableTrack(int track);

        void disableTrack(int track);

        /** Reads the track's next sample: -4 read, -3 nothing yet, -1 end of stream. */
        int readSample(int track, d.f.b.c.z1.f_2 buffer);

        void seek(long positionUs);
    }
}
