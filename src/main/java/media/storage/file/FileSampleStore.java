/*
 * Stores cached media metadata and sample indexes as files in one directory. Track formats go to
 * one meta file per track, and readTracks reads them back in order until a file is missing or
 * unreadable. Index files map timestamps to chunk offsets plus an int. They are written whole by
 * writeIndex or grown one entry at a time by appendIndexEntry, and read by readIndex, which falls
 * back to an older single-long layout when no .idx2 file exists. Absent MediaFormat keys are
 * stored as markers (-1 for int, float and long fields, length 0 for strings and codec buffers)
 * and skipped on read. For that to work, writeTracks and readTracks must keep the same field
 * order.
 */
package media.storage.file;

import android.media.MediaFormat;
import android.util.Pair;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import app.common.text.util.MessageUtil;

/**
 * Reports itself as persistent, and isFull returns false for every range.
 */
public class FileSampleStore implements MediaCache.SampleCache {
    /**
     * When false, hasFreeSpace accepts any size without looking at the disk.
     */
    public final boolean enforceSpaceLimit;
    public final File directory;

    public FileSampleStore(File directory, boolean enforceSpaceLimit) {
        this.directory = directory;
        // The result of mkdirs is ignored, so construction succeeds even if the directory cannot
        // be made; later file opens then fail with IOException.
        this.directory.mkdirs();
        this.enforceSpaceLimit = enforceSpaceLimit;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public File getDirectory() {
        return this.directory;
    }

    @Override
    public boolean hasFreeSpace(long size) {
        // The requested size is never used; only the usable space left on the directory's volume
        // decides.
        if (!this.enforceSpaceLimit) {
            return true;
        }
        // At least 256 MiB must stay usable
        if (this.directory.getUsableSpace() >= 268435456L) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isFull(long start, long end) {
        return false;
    }

    @Override
    public void writeTracks(List<MediaCache.TrackInfo> list, boolean audio) throws IOException {
        // Track 0 goes to audio.meta or video.meta, and tracks 1 and 2 go to audio1.meta and
        // audio2.meta (or video1.meta, video2.meta). readTracks rebuilds the same names and stops
        // at the first gap.
        for (int i = 0; i < list.size(); i++) {
            MediaCache.TrackInfo trackInfo = list.get(i);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(audio ? "audio" : "video");
            String suffix = ".meta";
            stringBuilder.append(i == 0 ? suffix : new StringBuilder().append(i).append(suffix).toString());
            // FileOutputStream truncates any existing file of the same name before writing.
            try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(new File(this.directory, stringBuilder.toString())))) {
                // The track name is written as a length-prefixed UTF-8 string; an empty name gives
                // length 0, which readTracks turns into a null name.
                byte[] bytes = trackInfo.name.getBytes(StandardCharsets.UTF_8);
                dataOutputStream.writeInt(bytes.length);
                if (bytes.length > 0) {
                    dataOutputStream.write(bytes);
                }
                writeStringField(dataOutputStream, trackInfo.format, "mime");
                writeIntField(dataOutputStream, trackInfo.format, "max-input-size");
                writeIntField(dataOutputStream, trackInfo.format, "width");
                writeIntField(dataOutputStream, trackInfo.format, "height");
                writeIntField(dataOutputStream, trackInfo.format, "channel-count");
                writeIntField(dataOutputStream, trackInfo.format, "sample-rate");
                // The pixel aspect ratio uses -1.0f to mark an absent key, and readTracks skips
                // that value.
                dataOutputStream.writeFloat(trackInfo.format.containsKey("com.google.android.videos.pixelWidthHeightRatio") ? trackInfo.format.getFloat("com.google.android.videos.pixelWidthHeightRatio") : -1.0f);
                // Exactly three codec-specific-data slots, csd-0 to csd-2, are written, each as a
                // length and then the bytes; a missing or empty buffer is stored as length 0.
                for (int csdIndex = 0; csdIndex < 3; csdIndex++) {
                    ByteBuffer byteBuffer;
                    MediaFormat mediaFormat = trackInfo.format;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("csd-");
                    stringBuilder2.append(csdIndex);
                    String key = stringBuilder2.toString();
                    if (mediaFormat.containsKey(key)) {
                        byteBuffer = mediaFormat.getByteBuffer(key);
                        // Copies limit() bytes starting at the buffer's current position, so
                        // position must be 0 here, or get(byte[]) throws BufferUnderflowException
                        // because too few bytes remain.
                        int limit = byteBuffer.limit();
                        byte[] data = new byte[limit];
                        byteBuffer.get(data);
                        ((Buffer) byteBuffer).flip();
                        if (limit > 0) {
                            dataOutputStream.writeInt(limit);
                            dataOutputStream.write(data);
                        } else {
                            dataOutputStream.writeInt(0);
                        }
                    } else {
                        dataOutputStream.writeInt(0);
                    }
                }
                dataOutputStream.writeLong(trackInfo.format.containsKey("durationUs") ? trackInfo.format.getLong("durationUs") : -1L);
                // Language is the last field, which lets readTracks treat a read failure at this
                // point as "no language".
                writeStringField(dataOutputStream, trackInfo.format, "language");
            }
        }
    }

    /**
     * Returns one track per consecutive meta file, or an empty list when the first file
     * (audio.meta or video.meta) is absent.
     */
    @Override
    public List<MediaCache.TrackInfo> readTracks(boolean audio) {
        List<MediaCache.TrackInfo> arrayList = new ArrayList<>();
        int i = 0;
        boolean done;
        do {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(audio ? "audio" : "video");
            String suffix = ".meta";
            stringBuilder.append(i == 0 ? suffix : new StringBuilder().append(i).append(suffix).toString());
            File file = new File(this.directory, stringBuilder.toString());
            done = false;
            // Read numbered meta files until one is missing or unreadable
            try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
                // The first string is the track name; length 0 yields a null name.
                String readStringField = readStringField(dataInputStream);
                MediaFormat mediaFormat = new MediaFormat();
                String readStringField2 = readStringField(dataInputStream);
                if (readStringField2 != null) {
                    mediaFormat.setString("mime", readStringField2);
                }
                // Five ints follow, in the order max-input-size, width, height, channel-count,
                // sample-rate, each -1 when writeTracks found no such key.
                int readInt = dataInputStream.readInt();
                if (readInt != -1) {
                    mediaFormat.setInteger("max-input-size", readInt);
                }
                readInt = dataInputStream.readInt();
                if (readInt != -1) {
                    mediaFormat.setInteger("width", readInt);
                }
                readInt = dataInputStream.readInt();
                if (readInt != -1) {
                    mediaFormat.setInteger("height", readInt);
                }
                readInt = dataInputStream.readInt();
                if (readInt != -1) {
                    mediaFormat.setInteger("channel-count", readInt);
                }
                readInt = dataInputStream.readInt();
                if (readInt != -1) {
                    mediaFormat.setInteger("sample-rate", readInt);
                }
                float readFloat = dataInputStream.readFloat();
                if (readFloat != -1.0f) {
                    mediaFormat.setFloat("com.google.android.videos.pixelWidthHeightRatio", readFloat);
                }
                ByteBuffer byteBuffer;
                for (int csdIndex = 0; csdIndex < 3; csdIndex++) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("csd-");
                    stringBuilder2.append(csdIndex);
                    String key = stringBuilder2.toString();
                    int readInt2 = dataInputStream.readInt();
                    // Length 0 means the slot was absent or empty, so no csd key is set.
                    if (readInt2 > 0) {
                        byte[] data = new byte[readInt2];
                        dataInputStream.readFully(data);
                        // A new heap buffer is filled and then flipped, so it holds position 0 and
                        // limit equal to the length, ready to be read from MediaFormat.
                        byteBuffer = ByteBuffer.allocate(readInt2);
                        byteBuffer.put(data);
                        ((Buffer) byteBuffer).flip();
                    } else {
                        byteBuffer = null;
                    }
                    if (byteBuffer != null) {
                        mediaFormat.setByteBuffer(key, byteBuffer);
                    }
                }
                long readLong = dataInputStream.readLong();
                if (readLong != -1L) {
                    mediaFormat.setLong("durationUs", readLong);
                }
                // A failure here, such as end of file in a meta file that ends before the language
                // field, is swallowed so the track is still added without a language.
                try {
                    String readStringField3 = readStringField(dataInputStream);
                    if (readStringField3 != null) {
                        mediaFormat.setString("language", readStringField3);
                    }
                } catch (IOException e) {
                }
                arrayList.add(new MediaCache.TrackInfo(readStringField, mediaFormat));
            } catch (IOException e2) {
                done = true;
            }
            i++;
        } while (!done);
        return arrayList;
    }

    /**
     * Writes an 8-byte count header, then for each entry the timestamp key, the chunk offset and
     * the int, 20 bytes each, in the map's ascending key order; for example, 3 entries make 8 + 60
     * = 68 bytes.
     */
    @Override
    public void writeIndex(String indexName, SortedMap<Long, Pair<ChunkInfo, Integer>> sortedMap) throws IOException {
        File file = new File(this.directory, MessageUtil.concat(indexName, ".idx2"));
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeLong((long) sortedMap.size());
            for (Map.Entry<Long, Pair<ChunkInfo, Integer>> entry : sortedMap.entrySet()) {
                dataOutputStream.writeLong(entry.getKey().longValue());
                dataOutputStream.writeLong(entry.getValue().first.offset);
                dataOutputStream.writeInt(entry.getValue().second.intValue());
            }
        }
    }

    /**
     * Reads the count and then entries in the same layout writeIndex uses; any failure, including
     * a missing legacy file, is rethrown unchecked through sneakyThrow.
     */
    @Override
    public ArrayList<MediaCache.IndexEntry> readIndex(String indexName) {
        try {
            File file = new File(this.directory, MessageUtil.concat(indexName, ".idx2"));
            if (file.exists()) {
                ArrayList<MediaCache.IndexEntry> arrayList = new ArrayList<>();
                try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
                    long readLong = dataInputStream.readLong();
                    // If the count is larger than the entries present, the read ends in
                    // EOFException, which reaches the catch below.
                    for (long i = 0; i < readLong; i++) {
                        long readLong2 = dataInputStream.readLong();
                        long readLong3 = dataInputStream.readLong();
                        int readInt = dataInputStream.readInt();
                        MediaCache.IndexEntry indexEntry = new MediaCache.IndexEntry(readLong2, readLong3, readInt);
                        arrayList.add(indexEntry);
                    }
                }
                return arrayList;
            } else {
                // Older index format: one long per entry, used for both values
                File legacyFile = new File(this.directory, MessageUtil.concat(indexName, ".idx"));
                ArrayList<MediaCache.IndexEntry> arrayList = new ArrayList<>();
                try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(legacyFile))) {
                    long readLong = dataInputStream.readLong();
                    for (long i = 0; i < readLong; i++) {
                        long readLong2 = dataInputStream.readLong();
                        // Legacy entries use the single long as both values and 0 as the int.
                        MediaCache.IndexEntry indexEntry = new MediaCache.IndexEntry(readLong2, readLong2, 0);
                        arrayList.add(indexEntry);
                    }
                }
                return arrayList;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw statement only lets this method end
            // without a return value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * count is written as given, not incremented, so it must equal the number of entries in the
     * file after this append for readIndex to read them all.
     */
    @Override
    public void appendIndexEntry(String key, int count, long timestamp, ChunkInfo chunkInfo, int value) throws IOException {
        File indexName = new File(this.directory, MessageUtil.concat(key, ".idx2"));
        if (!indexName.exists()) {
            // A new empty file has length 0, so the header write grows it to 8 bytes, and the
            // first entry lands at offset 8.
            indexName.createNewFile();
        }
        try (RandomAccessFile indexFile = new RandomAccessFile(indexName, "rw")) {
            // Entry count lives in the header, new entries go to the end
            indexFile.seek(0);
            indexFile.writeLong((long) count);
            indexFile.seek(indexFile.length());
            indexFile.writeLong(timestamp);
            indexFile.writeLong(chunkInfo.offset);
            indexFile.writeInt(value);
        }
    }

    /**
     * An absent key and an empty string both store length 0, which readStringField returns as
     * null.
     */
    public final void writeStringField(DataOutputStream dataOutputStream, MediaFormat mediaFormat, String key) throws IOException {
        if (mediaFormat.containsKey(key)) {
            byte[] bytes = mediaFormat.getString(key).getBytes(StandardCharsets.UTF_8);
            dataOutputStream.writeInt(bytes.length);
            if (bytes.length > 0) {
                dataOutputStream.write(bytes);
                return;
            }
            return;
        }
        dataOutputStream.writeInt(0);
    }

    /**
     * A zero or negative length returns null without reading any more bytes.
     */
    public final String readStringField(DataInputStream dataInputStream) throws IOException {
        int readInt = dataInputStream.readInt();
        if (readInt <= 0) {
            return null;
        }
        byte[] data = new byte[readInt];
        dataInputStream.readFully(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    public final void writeIntField(DataOutputStream dataOutputStream, MediaFormat mediaFormat, String key) throws IOException {
        // -1 marks an absent key, and readTracks leaves that field unset.
        dataOutputStream.writeInt(mediaFormat.containsKey(key) ? mediaFormat.getInteger(key) : -1);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged.
        throw (T) throwable;
    }
}
