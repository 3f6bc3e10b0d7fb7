package app.media.sample;

import app.media.sample.MediaCache.IndexEntry;

import d.f.b.c.u0;
import d.f.b.c.z1.f_2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the samples of a Recording back, track by track, from the data files its writer fills
 * (see Recording). A complete recording ends where its files end; otherwise the reader waits for
 * the writer until it finishes.
 */
public class RecordingSampleSource implements Recording.RecordingExtractor {

    private static final int RESULT_END_OF_INPUT = -1;
    private static final int RESULT_NOTHING_READ = -3;
    private static final int RESULT_BUFFER_READ = -4;
    private static final int FLAG_END_OF_STREAM = 4;
    private static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;

    public final Recording recording;
    public final SampleSink listener;
    public final boolean complete;
    public final int seekBackEntries;

    /** The tracks' formats, as given to prepare. */
    public List<u0> formats = new ArrayList<>();

    private final List<TrackReader> tracks = new ArrayList<>();
    private boolean errorReported;

    /**
     * complete: the recording is finished, so the end of a data file is the end of its track.
     * seekBackEntries: a seek starts this many seek points back from the first one after the
     * position (1: the seek point at or before it).
     */
    public RecordingSampleSource(Recording recording, SampleSink listener, boolean complete,
                                 int seekBackEntries) {
        this.recording = recording;
        this.listener = listener;
        this.complete = complete;
        this.seekBackEntries = Math.max(1, seekBackEntries);
    }

    /**
     * Sets up one reader per track: trackIds are the names the tracks are stored under, formats
     * their formats, in the same order.
     */
    public synchronized void prepare(List<?> trackIds, List<u0> formats) {
        try {
            release();
        } catch (IOException ignored) {
            // The old readers are dropped either way.
        }
        for (int i = 0; i < trackIds.size(); i++) {
            tracks.add(new TrackReader(String.valueOf(trackIds.get(i))));
        }
        this.formats = new ArrayList<>(formats);
    }

    @Override
    public synchronized void release() throws IOException {
        IOException error = null;
        for (TrackReader track : tracks) {
            try {
                track.close();
            } catch (IOException e) {
                error = e;
            }
        }
        tracks.clear();
        if (error != null) {
            throw error;
        }
    }

    @Override
    public synchronized void seekTo(long positionUs) {
        for (TrackReader track : tracks) {
            List<IndexEntry> index = recording.getIndex(track.id);
            int after = 0;
            while (after < index.size() && index.get(after).timeUs <= positionUs) {
                after++;
            }
            int start = after - seekBackEntries;
            track.offset = start >= 0 ? index.get(start).offset : 0;
            track.decodeOnlyBeforeUs = positionUs;
            track.ended = false;
        }
    }

    @Override
    public synchronized void setMode(int track) {
        if (track >= 0 && track < tracks.size()) {
            tracks.get(track).enabled = true;
        }
    }

    @Override
    public boolean canSeekTo(long positionUs) {
        if (complete || !recording.isWriting()) {
            return true;
        }
        return positionUs <= recording.getLargestTimeUs();
    }

    @Override
    public synchronized void selectRenderer(int track) {
        if (track >= 0 && track < tracks.size()) {
            tracks.get(track).enabled = false;
        }
    }

    @Override
    public synchronized int getRendererCapabilities(int track, f_2 buffer) {
        if (track < 0 || track >= tracks.size()) {
            return RESULT_NOTHING_READ;
        }
        TrackReader reader = tracks.get(track);
        if (!reader.enabled) {
            return RESULT_NOTHING_READ;
        }
        if (reader.ended) {
            return RESULT_END_OF_INPUT;
        }
        // Whether the writer is done must be known before the length is taken: a writer that
        // finishes in between has written everything by then.
        boolean atEnd = complete || !recording.isWriting();
        long readable = recording.getReadableLength(reader.id);
        try {
            if (reader.offset + Recording.HEADER_SIZE > readable) {
                return atEnd ? end(reader) : RESULT_NOTHING_READ;
            }
            FileChannel channel = reader.channel();
            ByteBuffer header = ByteBuffer.allocate(Recording.HEADER_SIZE);
            readFully(channel, header, reader.offset);
            ((Buffer) header).flip();
            long timeUs = header.getLong();
            int flags = header.getInt();
            int size = header.getInt();
            if (size < 0 || reader.offset + Recording.HEADER_SIZE + size > readable) {
                return atEnd ? end(reader) : RESULT_NOTHING_READ;
            }
            buffer.p(size);
            ByteBuffer target = buffer.q.duplicate();
            ((Buffer) target).limit(target.position() + size);
            readFully(channel, target, reader.offset + Recording.HEADER_SIZE);
            ((Buffer) buffer.q).position(buffer.q.position() + size);
            buffer.s = timeUs;
            buffer.o = flags & ~FLAG_END_OF_STREAM;
            if (timeUs < reader.decodeOnlyBeforeUs) {
                buffer.o |= FLAG_DECODE_ONLY;
            }
            reader.offset += Recording.HEADER_SIZE + size;
            return RESULT_BUFFER_READ;
        } catch (IOException e) {
            // An unreadable track ends here; the sink hears of it once.
            if (!errorReported && listener != null) {
                errorReported = true;
                listener.checkError();
            }
            return end(reader);
        }
    }

    private static int end(TrackReader reader) {
        reader.ended = true;
        return RESULT_END_OF_INPUT;
    }

    private static void readFully(FileChannel channel, ByteBuffer target, long position)
            throws IOException {
        while (target.hasRemaining()) {
            int read = channel.read(target, position);
            if (read < 0) {
                throw new IOException("Unexpected end of sample data");
            }
            position += read;
        }
    }

    private final class TrackReader {
        final String id;
        RandomAccessFile file;
        long offset;
        long decodeOnlyBeforeUs = Long.MIN_VALUE;
        boolean enabled;
        boolean ended;

        TrackReader(String id) {
            this.id = id;
        }

        FileChannel channel() throws IOException {
            if (file == null) {
                file = new RandomAccessFile(recording.getDataFile(id), "r");
            }
            return file.getChannel();
        }

        void close() throws IOException {
            if (file != null) {
                file.close();
                file = null;
            }
        }
    }
}
