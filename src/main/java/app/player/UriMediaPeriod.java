package app.player;

import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import app.media.sample.MediaCache;
import app.media.sample.Recording;
import app.media.sample.RecordingSampleSource;
import app.media.sample.SampleSink;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.MimeTypes;

import d.f.b.c.h2.d0;
import d.f.b.c.h2.n0;
import d.f.b.c.h2.o0;
import d.f.b.c.l2.j_2;
import d.f.b.c.u0;
import d.f.b.c.v0;
import d.f.b.c.z1.f_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a network stream through a Recording: a loader thread pulls the stream's samples with an
 * ExoPlayer media source and writes them into the recording, and playback reads them back from it
 * (a RecordingSampleSource), so what was received can be paused, rewound and replayed.
 *
 * Sample times are moved so that the first sample written is at 0. Until the first format of
 * every track is known (or FORMAT_WAIT_MS after the first one) nothing is written; then the track
 * metadata is written and the listener's onStateChanged reports the track groups.
 */
public final class UriMediaPeriod implements PlaybackControl {

    private static final String TAG = "UriMediaPeriod";
    private static final long PUMP_INTERVAL_MS = 10;
    private static final long FORMAT_WAIT_MS = 5000;

    public final Uri uri;
    public final j_2.a dataSourceFactory;
    public final Recording recording;
    public final SampleSink listener;
    /** Whether the samples make a recording: its metadata then gets the duration at the end. */
    public final boolean isRecording;
    public final d0 eventListener;

    private final Object lock = new Object();
    private HandlerThread loaderThread;
    private Handler loaderHandler;
    private MediaSource mediaSource;
    private final MediaSource.MediaSourceCaller sourceCaller = this::onTimeline;
    private MediaPeriod mediaPeriod;
    private SampleStream[] streams;
    private Format[] streamFormats;
    private boolean[] streamEnded;
    private long formatWaitStartMs = -1;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer sampleBuffer =
            new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);

    // Written on the loader thread, read by playback under lock.
    private String[] trackNames;
    private o0 trackGroups = new o0();
    private RecordingSampleSource reader;
    private Callback callback;
    private Handler callbackHandler;
    private IOException loadError;
    private boolean tracksReady;
    private boolean writeFailed;
    private boolean loadingEnded;
    private boolean released;
    private long baseTimeUs = C.TIME_UNSET;
    private long largestReadTimeUs = C.TIME_UNSET;

    public UriMediaPeriod(Uri uri, j_2.a dataSourceFactory, Recording recording,
                          SampleSink listener, boolean isRecording, d0 eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.recording = recording;
        this.listener = listener;
        this.isRecording = isRecording;
        this.eventListener = eventListener;
    }

    /** The callback hears on handler's thread that the tracks are known (once loading started). */
    public void setCallback(Callback callback, Handler handler) {
        synchronized (lock) {
            this.callback = callback;
            this.callbackHandler = handler;
        }
    }

    /** Starts loading; callback hears when the tracks are known. */
    @Override
    public void addListener(Callback callback) throws IOException {
        boolean ready;
        synchronized (lock) {
            if (released) {
                throw new IOException("Released");
            }
            this.callback = callback;
            ready = tracksReady;
            if (loaderThread == null) {
                loaderThread = new HandlerThread(TAG);
                loaderThread.start();
                loaderHandler = new Handler(loaderThread.getLooper());
                loaderHandler.post(this::startLoading);
            }
        }
        if (ready) {
            callback.onStateChanged();
        }
    }

    /** Releases the stream and the reader; the recording is finished. */
    @Override
    public void release() {
        synchronized (lock) {
            if (released) {
                return;
            }
            released = true;
            if (loaderHandler != null) {
                loaderHandler.removeCallbacksAndMessages(null);
                loaderHandler.post(this::releaseLoader);
                loaderThread.quitSafely();
            } else {
                recording.finish(-1);
            }
            if (reader != null) {
                try {
                    reader.release();
                } catch (IOException e) {
                    Log.w(TAG, "Closing the sample files failed", e);
                }
            }
        }
    }

    /** Throws the error that stopped loading, if any. */
    @Override
    public void maybeThrowError() throws IOException {
        synchronized (lock) {
            if (loadError != null) {
                throw loadError;
            }
        }
    }

    /** The position up to which samples have been received (Long.MIN_VALUE once all are in). */
    @Override
    public long getDuration() {
        synchronized (lock) {
            if (loadingEnded) {
                return Long.MIN_VALUE;
            }
            long largest = recording.getLargestTimeUs();
            return largest == Long.MIN_VALUE ? 0 : largest;
        }
    }

    @Override
    public long getCurrentPosition() {
        return getDuration();
    }

    @Override
    public void seekTo(long positionUs) {
        RecordingSampleSource source = reader();
        if (source != null) {
            source.seekTo(positionUs);
        }
    }

    @Override
    public boolean canSeekTo(long positionUs) {
        RecordingSampleSource source = reader();
        return source != null && source.canSeekTo(positionUs);
    }

    @Override
    public void setMode(int track) {
        RecordingSampleSource source = reader();
        if (source != null) {
            source.setMode(track);
        }
    }

    @Override
    public void selectRenderer(int track) {
        RecordingSampleSource source = reader();
        if (source != null) {
            source.selectRenderer(track);
        }
    }

    @Override
    public int getRendererCapabilities(int track, f_2 buffer) {
        RecordingSampleSource source = reader();
        return source == null ? C.RESULT_NOTHING_READ : source.getRendererCapabilities(track, buffer);
    }

    @Override
    public void setOverride(int track, v0 formatHolder) {
        synchronized (lock) {
            formatHolder.b = trackGroups.p[track].p[0];
        }
    }

    @Override
    public o0 getTrackGroups() {
        synchronized (lock) {
            return trackGroups;
        }
    }

    private RecordingSampleSource reader() {
        synchronized (lock) {
            return reader;
        }
    }

    // Loader thread.

    private void startLoading() {
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment != null && lastSegment.toLowerCase().endsWith(".m3u")) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        mediaSource = new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(item.build());
        if (eventListener != null) {
            mediaSource.addEventListener(loaderHandler, eventListener);
        }
        mediaSource.prepareSource(sourceCaller, null);
        loaderHandler.postDelayed(this::checkSource, PUMP_INTERVAL_MS);
    }

    private void checkSource() {
        if (mediaPeriod != null) {
            return;
        }
        try {
            mediaSource.maybeThrowSourceInfoRefreshError();
        } catch (IOException e) {
            fail(e);
            return;
        }
        loaderHandler.postDelayed(this::checkSource, PUMP_INTERVAL_MS * 10);
    }

    private void onTimeline(MediaSource source, Timeline timeline) {
        if (mediaPeriod != null || timeline.isEmpty()) {
            return;
        }
        // Starts where a player would: at the window's default position (the live edge).
        Pair<Object, Long> position = timeline.getPeriodPosition(
                new Timeline.Window(), new Timeline.Period(), 0, C.TIME_UNSET);
        long startUs = position.second;
        mediaPeriod = source.createPeriod(new MediaSource.MediaPeriodId(position.first),
                new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE), startUs);
        mediaPeriod.prepare(new MediaPeriod.Callback() {
            @Override
            public void onPrepared(MediaPeriod period) {
                onPeriodPrepared(startUs);
            }

            @Override
            public void onContinueLoadingRequested(MediaPeriod period) {
                loaderHandler.post(() -> continueLoading());
            }
        }, startUs);
        loaderHandler.post(this::waitForPrepared);
    }

    private void waitForPrepared() {
        if (streams != null || mediaPeriod == null) {
            return;
        }
        try {
            mediaPeriod.maybeThrowPrepareError();
        } catch (IOException e) {
            fail(e);
            return;
        }
        loaderHandler.postDelayed(this::waitForPrepared, PUMP_INTERVAL_MS * 10);
    }

    private void onPeriodPrepared(long startUs) {
        TrackGroupArray groups = mediaPeriod.getTrackGroups();
        ExoTrackSelection[] selections = new ExoTrackSelection[groups.length];
        for (int i = 0; i < groups.length; i++) {
            selections[i] = new FixedTrackSelection(groups.get(i), bestTrack(groups.get(i)));
        }
        streams = new SampleStream[groups.length];
        streamFormats = new Format[groups.length];
        streamEnded = new boolean[groups.length];
        mediaPeriod.selectTracks(selections, new boolean[groups.length], streams,
                new boolean[groups.length], startUs);
        for (ExoTrackSelection selection : selections) {
            selection.enable();
        }
        continueLoading();
        loaderHandler.post(this::pump);
    }

    /** The track with the highest bitrate (the first one when none says). */
    private static int bestTrack(TrackGroup group) {
        int best = 0;
        for (int i = 1; i < group.length; i++) {
            if (group.getFormat(i).bitrate > group.getFormat(best).bitrate) {
                best = i;
            }
        }
        return best;
    }

    private void continueLoading() {
        if (mediaPeriod != null && streams != null && !isReleased()) {
            mediaPeriod.continueLoading(largestReadTimeUs == C.TIME_UNSET ? 0 : largestReadTimeUs);
        }
    }

    private void pump() {
        if (isReleased()) {
            return;
        }
        try {
            for (SampleStream stream : streams) {
                if (stream != null) {
                    stream.maybeThrowError();
                }
            }
            if (trackNames == null) {
                awaitFormats();
            } else {
                readSamples();
            }
        } catch (IOException e) {
            fail(e);
            return;
        }
        if (trackNames != null && allStreamsEnded()) {
            synchronized (lock) {
                loadingEnded = true;
            }
            recording.finish(isRecording ? recordedDurationUs() : -1);
            return;
        }
        continueLoading();
        loaderHandler.postDelayed(this::pump, PUMP_INTERVAL_MS);
    }

    /** Collects the first format of each stream, then starts the tracks. */
    private void awaitFormats() throws IOException {
        int known = 0;
        for (int i = 0; i < streams.length; i++) {
            if (streams[i] != null && streamFormats[i] == null) {
                formatHolder.clear();
                int result = streams[i].readData(formatHolder, sampleBuffer,
                        SampleStream.FLAG_REQUIRE_FORMAT);
                if (result == C.RESULT_FORMAT_READ) {
                    streamFormats[i] = formatHolder.format;
                }
            }
            if (streamFormats[i] != null) {
                known++;
            }
        }
        if (known == 0) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        if (formatWaitStartMs < 0) {
            formatWaitStartMs = nowMs;
        }
        if (known < countStreams() && nowMs - formatWaitStartMs < FORMAT_WAIT_MS) {
            return;
        }
        startTracks();
    }

    private int countStreams() {
        int count = 0;
        for (SampleStream stream : streams) {
            if (stream != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Names the tracks with a format ("video", "video1", ... for all but audio, then "audio",
     * "audio1", ...), writes their metadata and makes them the playback tracks in that order.
     */
    private void startTracks() throws IOException {
        List<MediaCache.TrackInfo> other = new ArrayList<>();
        List<MediaCache.TrackInfo> audio = new ArrayList<>();
        List<Integer> otherStreams = new ArrayList<>();
        List<Integer> audioStreams = new ArrayList<>();
        for (int i = 0; i < streams.length; i++) {
            Format format = streamFormats[i];
            if (format == null) {
                continue;
            }
            boolean isAudio = MimeTypes.isAudio(format.sampleMimeType);
            List<MediaCache.TrackInfo> list = isAudio ? audio : other;
            String name = (isAudio ? "audio" : "video") + (list.isEmpty() ? "" : list.size());
            list.add(new MediaCache.TrackInfo(name, toMediaFormat(format)));
            (isAudio ? audioStreams : otherStreams).add(i);
        }
        recording.startTracks(other, audio);

        String[] names = new String[streams.length];
        List<String> ids = new ArrayList<>();
        List<u0> formats = new ArrayList<>();
        n0[] groups = new n0[other.size() + audio.size()];
        List<Integer> order = new ArrayList<>(otherStreams);
        order.addAll(audioStreams);
        List<MediaCache.TrackInfo> infos = new ArrayList<>(other);
        infos.addAll(audio);
        for (int track = 0; track < order.size(); track++) {
            int stream = order.get(track);
            names[stream] = infos.get(track).name;
            u0 format = new u0(streamFormats[stream]);
            ids.add(names[stream]);
            formats.add(format);
            groups[track] = new n0(format);
        }
        RecordingSampleSource source = new RecordingSampleSource(recording, listener, false, 1);
        source.prepare(ids, formats);
        Callback toNotify;
        synchronized (lock) {
            if (released) {
                source.release();
                return;
            }
            trackNames = names;
            trackGroups = new o0(groups);
            reader = source;
            tracksReady = true;
            toNotify = callback;
        }
        if (listener != null) {
            listener.setEnabled(true);
        }
        if (toNotify != null) {
            Handler handler = callbackHandler;
            if (handler != null) {
                handler.post(toNotify::onStateChanged);
            } else {
                toNotify.onStateChanged();
            }
        }
    }

    /** Writes every sample that has arrived into the recording. */
    private void readSamples() throws IOException {
        if (writeFailed) {
            return;
        }
        for (int i = 0; i < streams.length; i++) {
            if (streams[i] == null || streamEnded[i]) {
                continue;
            }
            while (true) {
                formatHolder.clear();
                sampleBuffer.clear();
                int result = streams[i].readData(formatHolder, sampleBuffer, 0);
                if (result == C.RESULT_NOTHING_READ) {
                    break;
                }
                if (result != C.RESULT_BUFFER_READ) {
                    // A new format: the stored tracks keep their first one.
                    continue;
                }
                if (sampleBuffer.isEndOfStream()) {
                    streamEnded[i] = true;
                    break;
                }
                if (trackNames[i] == null || sampleBuffer.isEncrypted()) {
                    continue;
                }
                sampleBuffer.flip();
                if (baseTimeUs == C.TIME_UNSET) {
                    baseTimeUs = sampleBuffer.timeUs;
                }
                largestReadTimeUs = largestReadTimeUs == C.TIME_UNSET ? sampleBuffer.timeUs
                        : Math.max(largestReadTimeUs, sampleBuffer.timeUs);
                int flags = (sampleBuffer.isKeyFrame() ? C.BUFFER_FLAG_KEY_FRAME : 0)
                        | (sampleBuffer.isDecodeOnly() ? C.BUFFER_FLAG_DECODE_ONLY : 0);
                boolean written;
                try {
                    written = recording.writeSample(trackNames[i],
                            sampleBuffer.timeUs - baseTimeUs, flags, sampleBuffer.data);
                } catch (IOException e) {
                    Log.w(TAG, "Writing a sample failed", e);
                    written = false;
                }
                if (!written) {
                    // The disk cannot keep up or is full: the sink switches time-shift off.
                    writeFailed = true;
                    if (listener != null) {
                        listener.checkError();
                    }
                    return;
                }
            }
        }
        if (largestReadTimeUs != C.TIME_UNSET) {
            mediaPeriod.discardBuffer(largestReadTimeUs, false);
        }
    }

    private boolean allStreamsEnded() {
        for (int i = 0; i < streams.length; i++) {
            if (streams[i] != null && trackNames[i] != null && !streamEnded[i]) {
                return false;
            }
        }
        return true;
    }

    private long recordedDurationUs() {
        return largestReadTimeUs == C.TIME_UNSET ? -1 : largestReadTimeUs - baseTimeUs;
    }

    private void fail(IOException error) {
        Log.w(TAG, "Loading " + uri + " failed", error);
        synchronized (lock) {
            if (loadError == null) {
                loadError = error;
            }
        }
    }

    private boolean isReleased() {
        synchronized (lock) {
            return released;
        }
    }

    private void releaseLoader() {
        if (mediaPeriod != null) {
            mediaSource.releasePeriod(mediaPeriod);
            mediaPeriod = null;
        }
        if (mediaSource != null) {
            mediaSource.releaseSource(sourceCaller);
        }
        recording.finish(isRecording ? recordedDurationUs() : -1);
    }

    /** The MediaFormat the track metadata stores for a format. */
    public static MediaFormat toMediaFormat(Format format) {
        MediaFormat mediaFormat = new MediaFormat();
        if (format.sampleMimeType != null) {
            mediaFormat.setString(MediaFormat.KEY_MIME, format.sampleMimeType);
        }
        if (format.maxInputSize != Format.NO_VALUE) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, format.maxInputSize);
        }
        if (format.width != Format.NO_VALUE) {
            mediaFormat.setInteger(MediaFormat.KEY_WIDTH, format.width);
        }
        if (format.height != Format.NO_VALUE) {
            mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, format.height);
        }
        if (format.channelCount != Format.NO_VALUE) {
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, format.channelCount);
        }
        if (format.sampleRate != Format.NO_VALUE) {
            mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, format.sampleRate);
        }
        if (format.pixelWidthHeightRatio != 1f) {
            mediaFormat.setFloat("com.google.android.videos.pixelWidthHeightRatio",
                    format.pixelWidthHeightRatio);
        }
        for (int i = 0; i < format.initializationData.size() && i < 3; i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(format.initializationData.get(i)));
        }
        if (format.language != null) {
            mediaFormat.setString(MediaFormat.KEY_LANGUAGE, format.language);
        }
        return mediaFormat;
    }
}
