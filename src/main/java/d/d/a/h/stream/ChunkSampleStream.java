/*
 * Adapts a TrackSampleReader to the f0 stream interface and returns itself from t as its own f0.a.
 * j must succeed before any per-track call, because it prepares the reader and sizes the two
 * per-track lists. After that, r selects a track, p delivers its format and then its samples, l
 * reports the seek position once after a seek, and m deselects the track. Every seek goes through
 * seekToPosition, which flags each active track, and preparation errors are stored and rethrown
 * from c.
 */
package d.d.a.h.stream;

import app.tv.core.media.source.TrackSampleReader;
import audio.source.TrackSampleSource;
import d.f.b.b.a0;
import d.f.b.b.b0;
import d.f.b.b.e0;
import d.f.b.b.f0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChunkSampleStream implements f0, f0.a, TrackSampleSource {

    public final TrackSampleReader chunkSource;
    /**
     * Per-track flag set by a seek for each track whose state is non-zero; while it is set, p
     * returns -2 and l hands out lastReadTimeUs once before clearing it.
     */
    public final List<Boolean> formatWritten;
    /**
     * Per-track state: 0 after preparation or m, 1 after r selects the track, and 2 once p has
     * delivered the format. Both lists stay empty until j succeeds, so index-based calls made
     * earlier throw IndexOutOfBoundsException.
     */
    public final List<Integer> states;
    /**
     * Set when prepare throws; from then on j returns false and c rethrows it.
     */
    public IOException error;
    /**
     * Counts t calls not yet matched by a; the reader is released when the count drops back to
     * zero.
     */
    public int pendingReleases;
    public long lastReadTimeUs;
    public boolean prepared;

    /**
     * Starts at 0, so an unforced first seek to position 0 is skipped.
     */
    public long lastSeekPositionUs;

    public ChunkSampleStream(TrackSampleReader chunkSource) {
        this.states = new ArrayList<>();
        this.formatWritten = new ArrayList<>();
        this.chunkSource = chunkSource;
    }

    @Override
    public void a() {
        this.pendingReleases -= 1;
        if (this.pendingReleases == 0) {
            this.chunkSource.release();
        }
    }

    @Override
    public long b() {
        return this.chunkSource.getBufferedPositionUs();
    }

    @Override
    public void c() {
        try {
            IOException pendingError = this.error;
            if (pendingError == null) {
                TrackSampleReader chunkSource = this.chunkSource;
                if (chunkSource != null) {
                    chunkSource.maybeThrowError();
                    return;
                }
                return;
            }
            // Rethrown through sneakyThrow, so the checked IOException escapes a method that
            // declares none.
            throw pendingError;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public a0 d(int i) {
        return this.chunkSource.getTrackFormats().get(i);
    }

    public final void seekToPosition(long positionUs, boolean z) {
        // Example: two unforced seeks to 1000 in a row run only once. Because p resets this field
        // to -1 after reading a sample, a later seek to 1000 runs again.
        if (!z && this.lastSeekPositionUs == positionUs) {
            return;
        }
        this.lastReadTimeUs = positionUs;
        this.lastSeekPositionUs = positionUs;
        this.chunkSource.seekTo(positionUs);
        // Only tracks in state 1 or 2 are flagged; deselected tracks (state 0) get no position
        // report.
        for (int i = 0; i < this.states.size(); i++) {
            if (this.states.get(i) != 0) {
                this.formatWritten.set(i, true);
            }
        }
    }

    @Override
    public void g(long positionUs) {
        seekToPosition(positionUs, false);
    }

    @Override
    public boolean h(int trackIndex, long time) {
        return this.chunkSource.continueBuffering(time);
    }

    @Override
    public boolean j(long deadline) {
        // Once prepared, j returns true without calling prepare again.
        if (this.prepared) {
            return true;
        }
        if (this.error != null) {
            return false;
        }
        try {
            // prepare may return false while still pending, and j reports false so the caller
            // tries again. On success, both lists are rebuilt with one entry per track format.
            if (this.chunkSource.prepare()) {
                int queueSize = this.chunkSource.getTrackFormats().size();
                this.states.clear();
                this.formatWritten.clear();
                for (int i = 0; i < queueSize; i++) {
                    this.states.add(i, 0);
                    this.formatWritten.add(i, false);
                }
                this.prepared = true;
                return true;
            }
            return false;
        } catch (IOException e) {
            this.error = e;
            return false;
        }
    }

    @Override
    public long l(int i) {
        // Returns the seek position only on the first call after a seek; later calls return
        // Long.MIN_VALUE until the next seek.
        if (this.formatWritten.get(i)) {
            this.formatWritten.set(i, false);
            return this.lastReadTimeUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public void m(int i) {
        this.states.get(i);
        this.chunkSource.deselectTrack(i);
        this.formatWritten.set(i, false);
        this.states.set(i, 0);
    }

    @Override
    public int p(int i, long positionUs, b0 formatHolder, e0 sampleHolder) {
        this.states.get(i);
        // Reads proceed in order: -2 while a seek report is pending, then one -4 that fills
        // formatHolder after selection, then samples from the reader.
        if (this.formatWritten.get(i)) {
            return -2;
        }
        if (this.states.get(i) != 2) {
            this.chunkSource.getTrackFormat(i, formatHolder);
            this.states.set(i, 2);
            return -4;
        }
        // Clearing the last seek position makes the next seek run even if it targets the same
        // position.
        this.lastSeekPositionUs = -1L;
        return this.chunkSource.readSample(i, sampleHolder);
    }

    @Override
    public int q() {
        return this.chunkSource.getTrackFormats().size();
    }

    @Override
    public void r(int trackIndex, long time) {
        this.states.get(trackIndex);
        this.states.set(trackIndex, 1);
        this.chunkSource.selectTrack(trackIndex);
        // The seek is forced for any non-zero time; for time 0 it runs only if the last seek
        // position differs from 0.
        seekToPosition(time, time != 0);
    }

    @Override
    public f0.a t() {
        // Each t call must be balanced by one a call before the reader is released.
        this.pendingReleases += 1;
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
