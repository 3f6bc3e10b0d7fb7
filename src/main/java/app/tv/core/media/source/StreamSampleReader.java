package app.tv.core.media.source;

import android.content.Context;
import android.net.Uri;

import app.player.SourceFactories;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

import d.f.b.b.a0;
import d.f.b.b.b0;
import d.f.b.b.e0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a network stream's tracks (MPEG-TS, HLS and the other types ExoPlayer 2 extracts) for
 * the ExoPlayer 1 renderers: it loads the stream with an ExoPlayer 2 media period, keeps up to
 * MAX_BUFFER_US ahead of playback and hands the samples over one by one. All calls come from the
 * playback thread, which must have a Looper.
 */
public class StreamSampleReader implements TrackSampleReader, MediaPeriod.Callback {
    private static final long MAX_BUFFER_US = 30_000_000L;

    private final MediaSource source;
    private final MediaSource.MediaSourceCaller caller = (source, timeline) -> onTimeline(timeline);
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer buffer =
            new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    private MediaPeriod period;
    private SampleStream[] streams;
    private boolean[] selected;
    private List<a0> formats = Collections.emptyList();
    private long durationUs = C.TIME_UNSET;
    private boolean sourcePrepared;
    private boolean prepared;

    public StreamSampleReader(Context context, Uri uri, String userAgent, HashMap<String, String> headers) {
        source = new DefaultMediaSourceFactory(SourceFactories.createSourceFactory(context, userAgent, headers),
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    public boolean prepare() throws IOException {
        if (!sourcePrepared) {
            sourcePrepared = true;
            source.prepareSource(caller, null);
        }
        if (period == null) {
            source.maybeThrowSourceInfoRefreshError();
        } else if (!prepared) {
            period.maybeThrowPrepareError();
        }
        return prepared;
    }

    private void onTimeline(Timeline timeline) {
        if (period != null || timeline.isEmpty()) {
            return;
        }
        durationUs = timeline.getWindow(0, new Timeline.Window()).durationUs;
        period = source.createPeriod(new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)),
                new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE), 0);
        period.prepare(this, 0);
    }

    @Override
    public void onPrepared(MediaPeriod mediaPeriod) {
        TrackGroupArray groups = mediaPeriod.getTrackGroups();
        ExoTrackSelection[] selections = new ExoTrackSelection[groups.length];
        List<a0> trackFormats = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            selections[i] = new FixedTrackSelection(groups.get(i), 0);
            trackFormats.add(a0.of(groups.get(i).getFormat(0), durationUs));
        }
        streams = new SampleStream[groups.length];
        mediaPeriod.selectTracks(selections, new boolean[groups.length], streams, new boolean[groups.length], 0);
        selected = new boolean[groups.length];
        formats = trackFormats;
        prepared = true;
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod mediaPeriod) {
        // continueBuffering lets the period load on while the buffer is short.
    }

    @Override
    public List<a0> getTrackFormats() {
        return formats;
    }

    @Override
    public void getTrackFormat(int track, b0 formatHolder) {
        formatHolder.a = formats.get(track);
    }

    @Override
    public void selectTrack(int track) {
        selected[track] = true;
    }

    @Override
    public void deselectTrack(int track) {
        selected[track] = false;
    }

    @Override
    public boolean continueBuffering(long positionUs) {
        if (!prepared) {
            return false;
        }
        period.discardBuffer(positionUs, false);
        long bufferedUs = period.getBufferedPositionUs();
        if (bufferedUs != C.TIME_END_OF_SOURCE && bufferedUs - positionUs < MAX_BUFFER_US) {
            period.continueLoading(positionUs);
        }
        boolean ready = false;
        for (int i = 0; i < streams.length; i++) {
            if (!selected[i]) {
                streams[i].skipData(Long.MAX_VALUE);
            } else if (streams[i].isReady()) {
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public int readSample(int track, e0 sampleHolder) {
        if (!prepared || !selected[track]) {
            return -2;
        }
        buffer.clear();
        int result = streams[track].readData(formatHolder, buffer, 0);
        if (result != C.RESULT_BUFFER_READ) {
            return -2;
        }
        if (buffer.isEndOfStream()) {
            return -1;
        }
        buffer.flip();
        int size = buffer.data.remaining();
        sampleHolder.c(size);
        sampleHolder.b.put(buffer.data);
        sampleHolder.c = size;
        sampleHolder.e = buffer.timeUs;
        sampleHolder.d = (buffer.isKeyFrame() ? e0.FLAG_SYNC : 0) | (buffer.isDecodeOnly() ? e0.FLAG_DECODE_ONLY : 0);
        return -3;
    }

    @Override
    public void seekTo(long positionUs) {
        if (prepared) {
            period.seekToUs(positionUs);
        }
    }

    @Override
    public long getBufferedPositionUs() {
        if (!prepared) {
            return 0;
        }
        long bufferedUs = period.getBufferedPositionUs();
        return bufferedUs == C.TIME_END_OF_SOURCE ? -1 : bufferedUs;
    }

    @Override
    public void maybeThrowError() throws IOException {
        if (!prepared) {
            prepare();
            return;
        }
        for (SampleStream stream : streams) {
            stream.maybeThrowError();
        }
    }

    @Override
    public void release() {
        if (period != null) {
            source.releasePeriod(period);
            period = null;
        }
        if (sourcePrepared) {
            source.releaseSource(caller);
        }
        prepared = false;
    }
}
