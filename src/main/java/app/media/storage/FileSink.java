package app.media.storage;

import android.util.Pair;

import app.media.sample.MediaCache;
import app.media.sample.Recording;
import app.media.sample.SampleInfo;

import media.storage.file.ChunkInfo;
import media.storage.file.FileSampleStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A recording kept in a FileSampleStore: the samples go into the store's directory, the tracks'
 * metadata and seek index into its files.
 */
public class FileSink extends Recording {

    public FileSink(FileSampleStore store) {
        super(new StoreCache(store));
    }

    /** The store seen as the recordings' sample cache. */
    private static final class StoreCache implements MediaCache.SampleCache {
        private final FileSampleStore store;

        StoreCache(FileSampleStore store) {
            this.store = store;
        }

        @Override
        public boolean isAvailable() {
            return store.isPersistent();
        }

        @Override
        public void writeTracks(List<MediaCache.TrackInfo> tracks, boolean audio) throws IOException {
            List<media.storage.file.MediaCache.TrackInfo> stored = new ArrayList<>();
            for (MediaCache.TrackInfo track : tracks) {
                stored.add(new media.storage.file.MediaCache.TrackInfo(track.name, track.format));
            }
            store.writeTracks(stored, audio);
        }

        @Override
        public boolean isSeekable(long maxBeginTime, long minEndTime) {
            return store.isFull(maxBeginTime, minEndTime);
        }

        @Override
        public List<MediaCache.TrackInfo> readTracks(boolean audio) {
            return new ArrayList<>(store.readTracks(audio));
        }

        @Override
        public void writeIndex(String name, SortedMap<Long, Pair<SampleInfo, Integer>> index) throws IOException {
            SortedMap<Long, Pair<ChunkInfo, Integer>> stored = new TreeMap<>();
            for (Long time : index.keySet()) {
                Pair<SampleInfo, Integer> entry = index.get(time);
                stored.put(time, Pair.create(new ChunkInfo(entry.first.offset), entry.second));
            }
            store.writeIndex(name, stored);
        }

        @Override
        public void appendSample(String name, int count, long timeUs, SampleInfo sample, int flags) throws IOException {
            store.appendIndexEntry(name, count, timeUs, new ChunkInfo(sample.offset), flags);
        }

        @Override
        public ArrayList<MediaCache.IndexEntry> readIndex(String name) {
            return new ArrayList<>(store.readIndex(name));
        }

        @Override
        public void writeCaptionTracks(List<MediaCache.TrackInfo> tracks) {
            // The store keeps no caption tracks.
        }

        @Override
        public boolean hasSpaceFor(long size) {
            return store.hasFreeSpace(size);
        }

        @Override
        public File getDirectory() {
            return store.getDirectory();
        }
    }
}
