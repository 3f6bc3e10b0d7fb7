package app.tv.core.media.source;

import d.f.b.b.a0;
import d.f.b.b.b0;
import d.f.b.b.e0;

import java.io.IOException;
import java.util.List;

/**
 * Reads the samples of a stream's tracks, for ChunkSampleStream. Positions are in microseconds;
 * readSample answers -1 end of stream, -2 nothing yet, -3 a sample.
 */
public interface TrackSampleReader {
    /** True once the tracks are known; throws when the stream cannot be read. */
    boolean prepare() throws IOException;

    List<a0> getTrackFormats();

    void getTrackFormat(int track, b0 formatHolder);

    void selectTrack(int track);

    void deselectTrack(int track);

    /** Loads on towards positionUs; true while a selected track has samples to read. */
    boolean continueBuffering(long positionUs);

    int readSample(int track, e0 sampleHolder);

    void seekTo(long positionUs);

    /** The position up to which samples are loaded (-1 at the end of the stream). */
    long getBufferedPositionUs();

    void maybeThrowError() throws IOException;

    void release();
}
