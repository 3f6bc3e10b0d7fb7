/*
 * Plays live channels or recorded programs for a TV input session through a PlayerWrapper, with an
 * optional disk-backed time-shift store. Framework callbacks for tuning, surfaces, time-shift
 * controls and track choice mostly post codes to a main-looper Handler, and handleMessage does the
 * work there in arrival order. openSource picks the target, builds either a plain streaming source
 * or a CaptionMediaPeriod wrapped in a RecordingMediaSource, prepares a new player and schedules
 * the 1018 watchdog. Load errors, player errors and output stalls schedule message 1062, which
 * reopens the source up to five times before giving up and trying again 30 s later. Positions
 * given to the framework are wall-clock ms: basePositionMs plus the offset the player reports.
 */
package app.tuner.recording;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.media.PlaybackParams;
import android.media.tv.TvContentRating;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.Toast;

import com.solrorio.tuner.R;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;

import app.player.CaptionMediaPeriod;
import app.player.PlayerWrapper;
import app.player.RecordingMediaSource;
import app.player.SourceFactories;
import app.media.sample.SampleSink;
import app.player.sample.DiskSampleCache;
import app.media.sample.FileSampleCache;
import app.media.sample.Recording;
import app.net.redirect.UrlResolver;
import app.setup.AppPrefs;
import app.melbelia.PortalClient;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.ToastHelper;
import d.f.b.c.b2.r;
import d.f.b.c.h2.c0;
import d.f.b.c.h2.d0;
import d.f.b.c.h2.g0;
import d.f.b.c.h2.w;
import d.f.b.c.h2.z;
import d.f.b.c.l2.t;
import d.f.b.c.m2.h0;
import d.f.b.c.o0;
import d.f.b.c.p0;
import d.f.b.c.s1;
import d.f.b.c.u0;
import d.f.b.c.y1.s;
import d.f.b.c.z0;
import d.f.c.b.v0;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TvInputSessionImpl extends d.f.b.f.a.a.b_2.d_2 implements PlayerWrapper.Host, PlayerWrapper.Listener, SampleSink, s.c_2 {
    /**
     * Delay in ms before a queued 1062 reopen runs. It is static, so every session shares it:
     * onStreamError halves it for some errors and each 1018 watchdog tick puts it back to 6000.
     */
    public static int retryDelayMs = 6000;
    /**
     * Stall threshold in ms for the 1018 watchdog, compared with the time since the last audio or
     * video update; each tick also resets it to 200000.
     */
    public static int maxStallMs = 200000;
    /**
     * Channel being played, shared by every instance because it is static. A non-null value puts
     * openSource, updateVideoSize, onStreamError and the watchdog into live-channel mode; A() and
     * tuneTo() clear it and y() sets it.
     */
    public static d.f.b.f.a.a.g.c_2 currentChannel = null;
    public Context context;
    /**
     * Folder for the time-shift disk cache, or null when caching is off or no usable external
     * volume exists; a null value turns trick play off from construction on.
     */
    public File cacheDir;
    /**
     * Cache size in MB taken from preferences; createPlayer builds a disk cache only when it is at
     * least 50.
     */
    public int cacheSizeMb;
    /**
     * Volatile, so a surface stored by onSetSurface is visible when case 1003 later reads it on
     * the handler's thread.
     */
    public volatile Surface surface;
    public ToastHelper dialogHelper;
    public long playStartTime;
    public d.f.b.f.a.a.g.f_2 currentRecording;
    public d.f.b.f.a.a.g.e_2 currentProgram;
    /**
     * Sample store for the next player: a Recording over the recorded file, a Recording over a
     * DiskSampleCache, or null when trick play is off. createPlayer rebuilds it before each new
     * player.
     */
    public Recording timeShiftSource;
    /**
     * Wall-clock ms taken at the last tune. Framework positions equal this plus the player offset,
     * and seeks subtract it before calling the player.
     */
    public volatile long basePositionMs;
    public volatile float volume = 1.0f;
    public boolean localhostChannel = false;
    public boolean paused;
    /**
     * Start position in the same wall-clock scale: the earliest point trick play and the framework
     * may go back to. It is set at tune, replaced by case 1017 and clamped by
     * onTimeShiftGetStartPosition.
     */
    public volatile long currentPositionMs;
    /**
     * Current trick-play speed; the 1011 loop keeps running only while this is not 1.0, and pause,
     * resume and release reset it to 1.0.
     */
    public PlaybackParams playbackParams = new PlaybackParams();
    /**
     * Non-null while a recorded program is the target; openSource, createPlayer and the handler
     * cases test it together with currentChannel to pick recording or live behaviour.
     */
    public String recordingId = null;
    public boolean useExternalStorage = false;
    public boolean cacheEnabled = true;
    public String inputId;
    public Handler handler;
    public PlayerWrapper player;
    public boolean tuning = false;
    public CaptioningManager captioningManager;
    /**
     * Index of the chosen subtitle track parsed from its id, or -1 when none is chosen;
     * onSetCaptionEnabled re-applies it when captions are turned back on.
     */
    public int selectedSubtitleTrack = -1;
    /**
     * Set at construction when there is no cache folder, and later when the disk cache has no room
     * or checkError reports a slow disk. While true, openSource builds a plain uncached source.
     */
    public volatile boolean trickplayDisabled;
    public View overlayView;
    public SubtitleView subtitleView;
    /**
     * Reopen attempts counted by case 1062 since the last tune; tuneTo sets it back to 0.
     */
    public int retryCount;
    public boolean captionEnabled;

    /**
     * Runs tuneTo for the URI stored in uri. onTune reuses the single tuneTask instance and
     * removes any pending run before posting it again, so only the latest URI gets tuned.
     */
    public class TuneRunnable implements Runnable {
        public Uri uri;

        private TuneRunnable() {
        }

        @Override
        public void run() {
            TvInputSessionImpl.this.tuneTo(this.uri);
        }
    }

    public final TvInputSessionImpl.TuneRunnable tuneTask = new TvInputSessionImpl.TuneRunnable();
    /**
     * Load-error listener attached to each plain media source. It forwards to onStreamError only
     * when a player exists, the error is non-null and either loadEventInfo.a is above 50000 or the
     * load was canceled.
     */
    public d0 mediaEventListener = new d0() {
        @Override
        public void U(int windowIndex, c0.a mediaPeriodId, w loadEventInfo, z mediaLoadData, IOException error, boolean wasCanceled) {
            boolean highTaskId = false;
            if (loadEventInfo.a > 50000) {
                highTaskId = true;
            }
            if (highTaskId || wasCanceled) {
                TvInputSessionImpl session = TvInputSessionImpl.this;
                if (session.player != null && error != null) {
                    session.onStreamError(error);
                }
            }
        }
    };
    /**
     * True only after notifyVideoUnavailable(2), which case 1062 sends when it gives up. The
     * watchdog reads it to choose between scheduling a reopen and announcing video again.
     */
    public boolean videoUnavailable = false;
    /**
     * Elapsed-realtime stamps of the last audio output, video output and stall. Long.MIN_VALUE
     * means never, and the watchdog keeps that value as the gap.
     */
    public long lastAudioUpdate;
    public long lastVideoUpdate;
    public long lastStallUpdate;
    /**
     * Tracks announced to the framework: at most one video track with id "v", plus audio tracks
     * "a0", "a1" and so on. Entries of one type are removed before new ones of that type are
     * added.
     */
    public final ArrayList<TvTrackInfo> trackInfoList;
    /**
     * Recording.TrackInfo entries by audio track index; case 1025 takes a track label from here
     * when the player's format has no language.
     */
    public final SparseArray<Recording.TrackInfo> trackInfos;
    public final SparseArray<Object> trackSelections;
    public long videoWidth;
    public long videoHeight;
    /**
     * Length of the recorded program in ms, read from the file's track format in A() and 0
     * otherwise; case 1012 treats it as the end of a recording.
     */
    public volatile Long durationMs = 0L;
    /**
     * Reset to 1 when a player is released; getPlaybackPosition switches to base plus durationMs
     * only while this is 4.
     */
    public int playbackState = 1;
    /**
     * Whether case 1003 has already attached the surface to the current player. A new or released
     * player clears it, so the next 1003 attaches the surface exactly once.
     */
    public boolean surfaceSelected = false;
    public boolean pendingVideo = false;
    public boolean needsReload = false;

    /**
     * Reads all preferences once. External storage is honoured only below API 30, and time-shift
     * caching also needs a recent install or a subscription. Example: caching on with external
     * storage chosen but no mounted removable volume leaves cacheDir null, so trickplayDisabled
     * starts true.
     */
    public TvInputSessionImpl(Context context, String inputId) {
        super(context);
        TimeUnit.DAYS.toMillis(14L);
        this.context = context;
        this.inputId = inputId;
        // Messages from every callback in this class are handled on the main thread by
        // handleMessage on this object.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.playbackParams.setSpeed(1.0f);
        // The preference index selects an entry of BUFFER_SIZE_VALUES, which is parsed as a whole
        // number of MB.
        this.cacheSizeMb = Integer.parseInt(AppPrefs.BUFFER_SIZE_VALUES[AppPrefs.getTimeshiftSizeIndex(this.context)]);
        this.captioningManager = (CaptioningManager) this.context.getSystemService("captioning");
        if (Build.VERSION.SDK_INT < 30) {
            this.useExternalStorage = AppPrefs.isTimeshiftUseExtStorage(this.context);
        } else {
            this.useExternalStorage = false;
        }
        if (AppPrefs.isRecentInstall(this.context) || AppPrefs.hasAnySubscription(this.context)) {
            this.cacheEnabled = AppPrefs.isTimeshiftEnabled(this.context);
        } else {
            this.cacheEnabled = false;
        }
        File file = null;
        if (this.cacheEnabled && this.useExternalStorage) {
            // Only a mounted, removable external volume is used; in any other case file stays null
            // and caching ends up disabled.
            if ("mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                file = this.context.getExternalCacheDir();
            }
            this.cacheDir = file;
        } else if (this.cacheEnabled) {
            this.cacheDir = this.context.getCacheDir();
        } else {
            this.cacheDir = null;
        }
        this.trickplayDisabled = this.cacheDir == null;
        this.lastAudioUpdate = Long.MIN_VALUE;
        this.lastVideoUpdate = Long.MIN_VALUE;
        this.lastStallUpdate = Long.MIN_VALUE;
        this.dialogHelper = new ToastHelper(this.context);
        this.trackInfoList = new ArrayList<>();
        this.trackInfos = new SparseArray<>();
        this.trackSelections = new SparseArray<>();
    }

    /**
     * Switches the session to a recorded program: live mode is cleared, the duration is read from
     * the recorded file's track metadata, the source is opened and time-shift status 3 is
     * reported. It returns true whether or not any tracks could be read.
     */
    @Override
    public boolean A(d.f.b.f.a.a.g.f_2 recordedProgram) {
        this.recordingId = Long.toString(recordedProgram.h);
        this.currentRecording = recordedProgram;
        currentChannel = null;
        this.durationMs = 0L;
        d.f.b.f.a.a.g.f_2 recording = this.currentRecording;
        if (recording != null) {
            String uriString = recording.o;
            File file = new File(uriString != null ? Uri.parse(uriString).getPath() : "");
            FileSampleCache fileSampleCache = new FileSampleCache(file, false);
            // Tracks are read with false first, and with true only when that gives an empty list.
            List<Recording.TrackInfo> readTracks = fileSampleCache.readTracks(false);
            if (readTracks.isEmpty()) {
                readTracks = fileSampleCache.readTracks(true);
            }
            if (!readTracks.isEmpty()) {
                // The stored value is in microseconds; for example 5,400,000,000 µs becomes
                // 5,400,000 ms, a 90-minute program. Without tracks or without this key durationMs
                // stays 0.
                Long durationUs = readTracks.get(0).format.getLong("durationUs");
                if (durationUs != null) {
                    this.durationMs = Long.valueOf(durationUs.longValue() / 1000);
                }
            }
        }
        openSource();
        notifyTimeShiftStatusChanged(3);
        return true;
    }

    /**
     * Step interval for trick play: 500 ms divided by the whole part of |speed|, floored at 20 ms.
     * Speed 4 gives 125 ms; speed 32 gives 15, raised to 20. A magnitude below 1 counts as 1, so
     * slow speeds give 500 ms.
     */
    public final int getSeekStepMs() {
        return Math.max(500 / Math.max((int) Math.abs(this.playbackParams.getSpeed()), 1), 20);
    }

    /**
     * Compares the player offset plus 5 s against the start-position offset. Example: base
     * 1,000,000, start 1,030,000 and offset 26,000 give 31,000 >= 30,000, so true; an offset of
     * 20,000 gives false.
     */
    public final boolean isAtLiveEdge() {
        return this.player.getDuration() + 5000 >= this.currentPositionMs - this.basePositionMs;
    }

    /**
     * Both trick-play loops, 1011 and 1012, are cancelled first. When isAtLiveEdge is false it
     * returns there, leaving the player state and speed unchanged; otherwise it pauses at speed 1.
     */
    public final void pausePlayback() {
        this.handler.removeMessages(1012);
        this.handler.removeMessages(1011);
        if (!isAtLiveEdge()) {
            return;
        }
        this.playbackParams.setSpeed(1.0f);
        this.player.player.p(false);
    }

    /**
     * Same loop cancellation as pausePlayback, then normal-speed playback, with no position check.
     */
    public final void resumePlayback() {
        this.handler.removeMessages(1012);
        this.handler.removeMessages(1011);
        this.playbackParams.setSpeed(1.0f);
        this.player.player.p(true);
    }

    public final void openSource() {
        ArrayList<TvTrackInfo> tracks = this.trackInfoList;
        // Old tracks are cleared and the empty list is announced before the old player goes away.
        if (tracks != null) {
            tracks.clear();
            this.trackInfos.clear();
            this.trackSelections.clear();
            notifyTracksChanged(this.trackInfoList);
        }
        SystemClock.elapsedRealtime();
        releasePlayer();
        SystemClock.elapsedRealtime();
        // With no channel and no recording there is nothing to play, so the session is left with
        // no player.
        if (currentChannel == null && this.recordingId == null) {
            return;
        }
        c.z.j0.v(this.player == null);
        PlayerWrapper playerWrapper = null;
        Uri uri = null;
        // If parsing or resolving throws, uri stays null: a PlayerWrapper is still created, but no
        // source is set and this.player stays null after the release above.
        if (this.recordingId != null && this.currentRecording != null && currentChannel == null) {
            try {
                String str = this.currentRecording.o;
                if (str != null) {
                    uri = Uri.parse(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerWrapper = createPlayer();
        } else if (currentChannel != null) {
            try {
                if (!currentChannel.d().c().startsWith("http://localhost/ch/")) {
                    this.localhostChannel = false;
                    uri = Uri.parse(currentChannel.d().c());
                } else {
                    // playStartTime records when the localhost URL was resolved; case 1018
                    // refreshes it later.
                    uri = PortalClient.getInstance().resolveChannelUri(this.context, currentChannel.d().c());
                    this.localhostChannel = true;
                    this.playStartTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerWrapper = createPlayer();
        } else {
            // Reached only with a recordingId but no currentRecording; currentProgram is used
            // instead, and with no program no player is created.
            d.f.b.f.a.a.g.e_2 program = this.currentProgram;
            if (program != null) {
                try {
                    if (program.f().c().startsWith("http://localhost/ch/")) {
                        uri = PortalClient.getInstance().resolveChannelUri(this.context, this.currentProgram.f().c());
                        this.localhostChannel = true;
                        this.playStartTime = System.currentTimeMillis();
                    } else {
                        this.localhostChannel = false;
                        uri = Uri.parse(this.currentProgram.f().c());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playerWrapper = createPlayer();
            }
        }
        if (uri != null) {
            String scheme = uri.getScheme();
            String uriText = uri.toString();
            CaptionMediaPeriod captionMediaPeriod;
            MediaSource mediaSource;
            // A file URI whose text contains "recording" plays from timeShiftSource, bounded by
            // durationMs; the URI itself is not handed to the source.
            if (playerWrapper != null && scheme != null && uriText != null && scheme.toLowerCase().equals("file")
                    && uriText.toLowerCase().contains("recording")) {
                captionMediaPeriod = new CaptionMediaPeriod(this.timeShiftSource, this, this.durationMs.longValue());
                mediaSource = null;
            } else if (playerWrapper == null || uriText == null) {
                captionMediaPeriod = null;
                mediaSource = null;
            } else {
                // Headers may be appended to the URL after a "|"
                String url = uri.toString();
                int separator = url.indexOf("|");
                HashMap<String, String> headers = new HashMap<>();
                new HashMap();
                if (separator > 0) {
                    url = separator > 0 ? uri.toString().substring(0, separator) : uri.toString();
                    headers = UrlResolver.parseHeaders(uri);
                    UrlResolver.parseHeaders(uri);
                    try {
                        // A redirect failure is logged and the unresolved url is kept; a null
                        // result leaves uri as it was.
                        url = UrlResolver.resolveRedirect(this.context, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (url != null) {
                        uri = Uri.parse(url);
                    }
                } else {
                    try {
                        url = UrlResolver.resolveRedirect(this.context, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (url != null) {
                        uri = Uri.parse(url);
                    }
                }
                // The resolved URL can carry its own "|" suffix, so headers are split off again
                // and replace the map built above.
                int redirectSeparator = uri.toString().indexOf("|");
                if (redirectSeparator > 0) {
                    String bareUrl = redirectSeparator > 0 ? uri.toString().substring(0, redirectSeparator) : uri.toString();
                    headers = UrlResolver.parseHeaders(uri);
                    if (bareUrl != null) {
                        uri = Uri.parse(bareUrl);
                    }
                }
                String userAgent = AppPrefs.getUserAgent(this.context);
                // A non-empty User-Agent header overrides the preference value and is taken out of
                // the map, so it is not also passed on as a plain header.
                if (headers != null && headers.size() > 0 && headers.get("User-Agent") != null && !TextUtils.isEmpty(headers.get("User-Agent"))) {
                    userAgent = headers.get("User-Agent");
                    headers.remove("User-Agent");
                }
                // Without caching or trick play the source is built here directly. The
                // SourceFactories fields set next are static, so every session that opens a stream
                // overwrites them.
                if (!this.cacheEnabled || this.trickplayDisabled) {
                    Context sessionContext = this.context;
                    d0 eventListener = this.mediaEventListener;
                    SourceFactories.context = sessionContext;
                    SourceFactories.userAgent = userAgent;
                    SourceFactories.headers = headers;
                    Context appContext = sessionContext == null ? null : sessionContext.getApplicationContext();
                    // Initial bandwidth estimates by country
                    String countryCode = h0.J(sessionContext);
                    v0 bitrateGroups = d.f.b.c.l2.o.n.r.get(countryCode);
                    if (bitrateGroups == null) {
                        bitrateGroups = v0.y();
                    }
                    // A country absent from the table, or with an empty entry, falls back to group
                    // 2 for all five lookups below.
                    if (bitrateGroups.isEmpty()) {
                        bitrateGroups = v0.B(2, 2, 2, 2, 2);
                    }
                    // Key 0 gets a fixed 1,000,000; keys 2 to 5 and 9 read one table each using
                    // the five groups in order, and key 7 reads the same table and group as key 2.
                    HashMap<Integer, Long> initialBitrates = new HashMap<>(6);
                    initialBitrates.put(0, 1000000L);
                    initialBitrates.put(2, d.f.b.c.l2.o.o_2.get((Integer) bitrateGroups.get(0)));
                    initialBitrates.put(3, d.f.b.c.l2.o.p.get((Integer) bitrateGroups.get(1)));
                    initialBitrates.put(4, d.f.b.c.l2.o.q.get((Integer) bitrateGroups.get(2)));
                    initialBitrates.put(5, d.f.b.c.l2.o.r.get((Integer) bitrateGroups.get(3)));
                    initialBitrates.put(9, d.f.b.c.l2.o.s.get((Integer) bitrateGroups.get(4)));
                    initialBitrates.put(7, d.f.b.c.l2.o.o_2.get((Integer) bitrateGroups.get(0)));
                    d.f.b.c.m2.f_2 clock = d.f.b.c.m2.f_2.a;
                    d.f.b.c.l2.j_2.a dataSourceFactory = SourceFactories.buildDataSourceFactory(
                            new d.f.b.c.l2.o(appContext, initialBitrates, 2000, clock, true));
                    try {
                        // If this throws, SourceFactories.contentType keeps whatever value it held
                        // before.
                        SourceFactories.contentType = h0.Z(uri.getLastPathSegment());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 46 is the character '.'; a "m3u" extension forces content type 2, the
                        // HLS branch below, whatever was inferred above.
                        int dotIndex = uri.getLastPathSegment().lastIndexOf(46);
                        if (dotIndex >= 0) {
                            String extension = uri.getLastPathSegment().substring(dotIndex + 1);
                            SourceFactories.extension = extension;
                            if (extension != null && extension.equals("m3u")) {
                                SourceFactories.contentType = 2;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each preference adds one bit, 1, 8, 64 or 16, so enabling non-IDR keyframes
                    // and ignoring splice info gives 17. The flags go to the HLS and type-3
                    // extractor factories.
                    int flags = (AppPrefs.isAllowNonIdrAvcKeyframes(SourceFactories.context) ? 1 : 0) | 0
                            | (AppPrefs.isIgnoreAccessUnits(SourceFactories.context) ? 8 : 0)
                            | (AppPrefs.isHdmvDtsAudioEnabled(SourceFactories.context) ? 64 : 0)
                            | (AppPrefs.isIgnoreSpliceInfo(SourceFactories.context) ? 16 : 0);
                    int contentType = SourceFactories.contentType;
                    // Type 0 builds DASH, 1 SmoothStreaming, 2 HLS and 3 a g0 source from the
                    // extractors factory; any other type leaves mediaSource null.
                    if (contentType == 0) {
                        DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
                        factory.setLoadErrorHandlingPolicy(SourceFactories.loadErrorPolicy);
                        mediaSource = factory.createMediaSource(z0.b(uri).real);
                        // The event handler uses the looper of the thread running openSource, so
                        // mediaEventListener is called back on that thread.
                        Handler eventHandler = new Handler(Looper.myLooper());
                        mediaSource.addEventListener(eventHandler, eventListener);
                    } else if (contentType == 1) {
                        SsMediaSource.Factory factory = new SsMediaSource.Factory(dataSourceFactory);
                        factory.setLoadErrorHandlingPolicy(SourceFactories.loadErrorPolicy);
                        mediaSource = factory.createMediaSource(z0.b(uri).real);
                        Handler eventHandler = new Handler(Looper.myLooper());
                        mediaSource.addEventListener(eventHandler, eventListener);
                    } else if (contentType == 2) {
                        d.f.b.c.h2.t0.g_2 extractorFactory = new d.f.b.c.h2.t0.g_2(flags, true);
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                        factory.setExtractorFactory(extractorFactory).setPlaylistParserFactory(new d.f.b.c.h2.t0.v.g_2());
                        factory.setLoadErrorHandlingPolicy(SourceFactories.loadErrorPolicy);
                        factory.setAllowChunklessPreparation(true);
                        mediaSource = factory.createMediaSource(z0.b(uri).real);
                        Handler eventHandler = new Handler(Looper.myLooper());
                        mediaSource.addEventListener(eventHandler, eventListener);
                    } else if (contentType == 3) {
                        d.f.b.c.d2.e_2 extractorsFactory = new d.f.b.c.d2.e_2();
                        extractorsFactory.d(1);
                        extractorsFactory.e(flags);
                        r drmProvider = new r();
                        t loadErrorPolicy = SourceFactories.loadErrorPolicy;
                        z0 mediaItem = z0.b(uri);
                        Object tag = mediaItem.b.h;
                        mediaSource = new g0(mediaItem, dataSourceFactory, extractorsFactory, drmProvider.b(mediaItem), loadErrorPolicy, 1048576);
                        Handler eventHandler = new Handler(Looper.myLooper());
                        mediaSource.addEventListener(eventHandler, eventListener);
                    } else {
                        mediaSource = null;
                    }
                    captionMediaPeriod = null;
                } else {
                    // With caching on, the URI goes to a CaptionMediaPeriod together with a source
                    // factory, the time-shift store, this session (which implements SampleSink)
                    // and the load-error listener.
                    captionMediaPeriod = new CaptionMediaPeriod(uri, SourceFactories.createSourceFactory(this.context, userAgent, headers), this.timeShiftSource, this, this.mediaEventListener);
                    mediaSource = null;
                }
            }
            if (playerWrapper != null) {
                // Caption periods are wrapped in a RecordingMediaSource, so the player receives
                // one media source on every path.
                if (mediaSource == null && captionMediaPeriod != null) {
                    mediaSource = new RecordingMediaSource(captionMediaPeriod);
                }
                // If setting or preparing the source throws, the exception goes to every entry of
                // listeners through v(e) and to the session's onStreamError, which schedules a
                // 1062 reopen.
                try {
                    s1 exoPlayer = playerWrapper.player;
                    exoPlayer.e0();
                    p0 internalPlayer = exoPlayer.d_4;
                    internalPlayer.n0(Collections.singletonList(mediaSource), -1, -9223372036854775807L, false);
                    playerWrapper.player.f();
                } catch (Exception e) {
                    e.printStackTrace();
                    for (d.f.b.f.a.a.e_2.a callback : playerWrapper.listeners) {
                        callback.v(e);
                    }
                    PlayerWrapper.Listener listener = playerWrapper.listener;
                    if (listener != null) {
                        ((TvInputSessionImpl) listener).onStreamError(e);
                    }
                }
                // The wrapper is stored even when preparation threw, so later retries and handler
                // cases act on it; its surface is attached again by the next 1003.
                this.player = playerWrapper;
                this.surfaceSelected = false;
                this.handler.removeMessages(1018);
                // Removing before sending keeps a single watchdog chain; its first tick comes 4 s
                // after the open.
                this.handler.sendEmptyMessageDelayed(1018, 4000L);
            }
        }
    }

    /**
     * Builds the time-shift store for the next player, then a PlayerWrapper with this session as
     * both listener and host. Recordings get a file-backed Recording; live streams get a
     * DiskSampleCache only when trick play is allowed and the size is at least 50 MB. Example: 256
     * MB gives a 268,435,456-byte cache. If the cache reports no space, trick play is switched off
     * for the session and a notice is shown.
     */
    public final PlayerWrapper createPlayer() {
        System.currentTimeMillis();
        this.timeShiftSource = null;
        if (this.recordingId != null) {
            d.f.b.f.a.a.g.f_2 recordedProgram = this.currentRecording;
            String uriString = recordedProgram.o;
            File file = new File(uriString != null ? Uri.parse(uriString).getPath() : "");
            FileSampleCache fileSampleCache = new FileSampleCache(file, false);
            this.timeShiftSource = new Recording(fileSampleCache);
        } else if (!this.trickplayDisabled && this.cacheSizeMb >= 50) {
            DiskSampleCache diskSampleCache = new DiskSampleCache(this.context, this.cacheDir, this.cacheSizeMb * 1048576L);
            if (diskSampleCache.hasSpaceFor(0L)) {
                this.timeShiftSource = new Recording(diskSampleCache);
            } else {
                this.trickplayDisabled = true;
                showNotice(R.string.disk_full_dvr_disabled);
            }
        } else {
            Log.w("CTvInputSessionImplV2", "Trickplay is disabled.");
        }
        PlayerWrapper playerWrapper = new PlayerWrapper(this.context, this);
        playerWrapper.host = this;
        return playerWrapper;
    }

    /**
     * Queues what and obj for handleMessage on the main looper; the framework callbacks below use
     * it so player work happens there, in order.
     */
    public void postMessage(int what, Object obj) {
        this.handler.obtainMessage(what, obj).sendToTarget();
    }

    // The player wrapper reaches the session under these names.

    /**
     * The tune timeout: tuneFailed() if playback has not become ready in time. Reaching READY
     * removes it; nothing in this class posts it.
     */
    public final Runnable timeoutRunnable = this::tuneFailed;
    /** The tune timeout in ms; the wrapper sets it back to 4000 after each first frame. */
    public static int timeoutMs = 4000;
    /** The session's tuning state, as in the recording sessions: 1 idle, 2 tuned, 3 tuning. */
    public int state = 1;

    /** Posts what with the player's identity hash, the way the 1003 and 1062 cases read it. */
    public void sendSessionMessage(int what, int playerId) {
        postMessage(what, Integer.valueOf(playerId));
    }

    public void notifyVideoSize(int width, int height, float pixelWidthHeightRatio) {
        updateVideoSize(width, height, pixelWidthHeightRatio);
    }

    /**
     * Player errors take the same reopen path as load errors.
     */
    public void handleError(o0 error) {
        onStreamError(error);
    }

    /** 2 once the first frame of a tune is shown. */
    public void updateState(int state) {
        this.state = state;
    }

    /**
     * Does nothing without a player. Otherwise it reports time-shift status 2, detaches the
     * surface before stopping and releasing, and resets speed, surface, video size and stall
     * bookkeeping for the next player. Queued handler messages are left alone; tuneFailed and case
     * 1004 clear them themselves.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.videoWidth = 0L;
            this.videoHeight = 0L;
            notifyTimeShiftStatusChanged(2);
            this.player.setSurface(null);
            this.player.stop();
            this.player.release();
            this.player = null;
            this.playbackState = 1;
            this.playbackParams.setSpeed(1.0f);
            this.surfaceSelected = false;
            this.pendingVideo = false;
            this.lastAudioUpdate = Long.MIN_VALUE;
            this.lastVideoUpdate = Long.MIN_VALUE;
            this.lastStallUpdate = Long.MIN_VALUE;
        }
    }

    /**
     * Removes through the iterator so the list can be edited during the scan; a failure on one
     * element is logged and the scan goes on.
     */
    public final void removeTracksOfType(int type) {
        Iterator<TvTrackInfo> it = this.trackInfoList.iterator();
        while (it.hasNext()) {
            try {
                if (it.next().getType() == type) {
                    it.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a single video track with id "v": any older one is dropped, the list is announced
     * again and "v" is marked as selected.
     */
    public final void addVideoTrack(int width, int height, float pixelAspectRatio) {
        removeTracksOfType(1);
        this.trackInfoList.add(new TvTrackInfo.Builder(1, "v").setVideoWidth(width).setVideoHeight(height).setVideoPixelAspectRatio(pixelAspectRatio).build());
        notifyTracksChanged(this.trackInfoList);
        notifyTrackSelected(1, "v");
    }

    @Override
    public void x(app.player.ad.Advertisement advertisement) {
        this.needsReload = true;
    }

    @Override
    public void w(TvContentRating tvContentRating) {
        releasePlayer();
    }

    @Override
    public boolean z(d.f.b.f.a.a.g.e_2 program, long j) {
        this.currentProgram = null;
        return true;
    }

    @Override
    public void y(d.f.b.f.a.a.g.c_2 channel) {
        if (channel != null) {
            currentChannel = channel;
            this.recordingId = null;
            this.currentRecording = null;
            openSource();
            if (this.cacheEnabled) {
                notifyTimeShiftStatusChanged(3);
                return;
            }
            return;
        }
        showNotice(R.string.channel_stream_failure);
    }

    @Override
    public void i() {
    }

    @Override
    public void checkError() {
        showNotice(R.string.disk_too_slow_dvr_disabled);
        this.trickplayDisabled = true;
        postMessage(1062, Integer.valueOf(System.identityHashCode(this.player)));
    }

    /**
     * For a live channel the stream's size is announced as the video track. For a recording the
     * display's pixel size is announced with a ratio of 1.0, falling back to the stream size if
     * the display metrics cannot be read. With neither a channel nor a recording nothing is
     * announced.
     */
    public void updateVideoSize(int width, int height, float pixelWidthHeightRatio) {
        if (currentChannel != null) {
            if (this.videoWidth == width && this.videoHeight == height) {
                return;
            }
            addVideoTrack(width, height, pixelWidthHeightRatio);
        }
        if (this.recordingId != null) {
            int displayWidth = -1;
            int displayHeight;
            try {
                displayWidth = this.context.getResources().getDisplayMetrics().widthPixels;
                displayHeight = this.context.getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
                displayHeight = -1;
            }
            if (displayWidth > -1 && displayHeight > -1) {
                addVideoTrack(displayWidth, displayHeight, 1.0f);
            } else {
                addVideoTrack(width, height, pixelWidthHeightRatio);
            }
        }
    }

    /**
     * Looks up the text for resId and hands it, with the notice title and the ToastHelper, to E;
     * with no context nothing happens.
     */
    public void showNotice(int resId) {
        Context context = this.context;
        if (context != null) {
            ToastHelper toastHelper = this.dialogHelper;
            String text = context.getString(resId);
            d.a.b.a.a.E(this.context, R.string.notice, toastHelper, text, "");
        }
    }

    /**
     * Only live channels are handled; with no channel the error is dropped. With a context and a
     * player, a short detail text is taken from the error: for an o0 its o value picks d(), c() or
     * e() as the source of the message, and other exceptions give their own message. A 1062 reopen
     * is then scheduled after retryDelayMs unless one is already queued, so a burst of errors
     * leads to one reopen.
     */
    public void onStreamError(Exception exc) {
        if (currentChannel != null) {
            if (this.context != null && this.player != null) {
                String detail = "";
                if (exc != null && exc.getMessage() != null) {
                    String message;
                    if (exc instanceof o0) {
                        o0 playbackError = (o0) exc;
                        int type = playbackError.o;
                        try {
                            if (type == 0) {
                                playbackError.d().getMessage();
                                message = playbackError.d().getMessage();
                            } else if (type != 1) {
                                if (type == 2) {
                                    playbackError.e().getMessage();
                                    message = playbackError.e().getMessage();
                                } else {
                                    message = "";
                                }
                            } else {
                                playbackError.c().getMessage();
                                // The generic decoder message is replaced by an empty string, so
                                // only more specific text becomes detail.
                                message = playbackError.c().getMessage().equals("Error decoding (see logcat)") ? "" : playbackError.c().getMessage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            message = "";
                        }
                    } else {
                        message = exc.getMessage();
                    }
                    System.out.println(message);
                    if (message == null) {
                        // The halving acts on the shared static value and adds up until the next
                        // 1018 tick restores 6000: 6000 becomes 3000, then 1500.
                        retryDelayMs /= 2;
                        message = "none";
                    }
                    // Messages mentioning "null", "http" or "unexpected" are shown without detail
                    // text, because detail stays empty.
                    if (!message.toLowerCase().contains("null") && !message.toLowerCase().contains("http") && !message.toLowerCase().contains("unexpected")) {
                        detail = message;
                    }
                    // Detail mentioning "unexpected" or decoding halves the delay again and is
                    // replaced by "none".
                    if (detail.toLowerCase().contains("unexpected") || detail.toLowerCase().contains("decod")) {
                        retryDelayMs /= 2;
                        detail = "none";
                    }
                }
                if (detail != "none" && !AppPrefs.isStreamErrorsEnabled(this.context)) {
                    Toast.makeText(this.context, this.context.getString(R.string.stream_failure_retry) + "\n" + detail, 0).show();
                }
            }
            // This part runs even without a context or player; with no player the message carries
            // the identity hash of null, which is 0.
            if (!this.handler.hasMessages(1062)) {
                Handler handler = this.handler;
                handler.sendMessageDelayed(handler.obtainMessage(1062, Integer.valueOf(System.identityHashCode(this.player))), retryDelayMs);
            }
        }
    }

    @Override
    public void c(boolean z) {
    }

    @Override
    public void q(int i, long j, long j2) {
    }

    @Override
    public d.f.b.f.a.a.e_2 v() {
        return this.player;
    }

    @Override
    public void setEnabled(boolean enabled) {
        postMessage(1021, Boolean.valueOf(enabled));
    }

    @Override
    public void seekTo(long positionMs) {
        postMessage(1017, Long.valueOf(positionMs));
    }

    /**
     * Drops the pending tune and every queued message, then sends 1023; it is sent after the
     * clearing so the clearing cannot remove it. The player is released and video is reported
     * unavailable with reason 0.
     */
    public void tuneFailed() {
        this.handler.removeCallbacks(this.tuneTask);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendEmptyMessage(1023);
        releasePlayer();
        notifyVideoUnavailable(0);
    }

    @Override
    public void notifyVideoUnavailable(int reason) {
        this.videoUnavailable = reason == 2;
        super.notifyVideoUnavailable(reason);
    }

    @Override
    public void notifyVideoAvailable() {
        this.videoUnavailable = false;
        super.notifyVideoAvailable();
    }

    /**
     * Wall-clock position: basePositionMs plus the player offset, or just the base when no player
     * exists. Example: base 10,000 with offset 90,000 gives 100,000. Only when playbackState is 4
     * does it return base plus durationMs instead.
     */
    public long getPlaybackPosition() {
        PlayerWrapper playerWrapper = this.player;
        long base = this.basePositionMs;
        long duration = playerWrapper != null ? base + playerWrapper.getDuration() : base;
        if (this.playbackState != 4) {
            return duration;
        }
        try {
            return this.durationMs.longValue() + this.basePositionMs;
        } catch (Exception e) {
            long currentTimeMillis = System.currentTimeMillis();
            e.printStackTrace();
            return currentTimeMillis;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Track ids are one letter followed by an index, so "a2" selects index 2. With no
            // player the request is not handled; with neither a channel nor a recording it counts
            // as handled without any action.
            case 1: {
                boolean handled = false;
                int trackType = message.arg1;
                String trackId = (String) message.obj;
                if (this.player == null) {
                    Log.w("CTvInputSessionImplV2", "mPlayer is null when doselectTrack is called");
                } else if (currentChannel == null && this.recordingId == null) {
                    handled = true;
                } else {
                    int trackIndex = -1;
                    if (trackId != null) {
                        trackIndex = Integer.parseInt(trackId.substring(1));
                    }
                    if (trackType == 0) {
                        if (trackId != null) {
                            try {
                                // The override is applied only when the index differs from what
                                // getRendererSupport returns for the audio renderer; the framework
                                // is told of the selection in both cases.
                                if (trackIndex != this.player.getRendererSupport(this.player.getAudioRendererIndex())) {
                                    PlayerWrapper playerWrapper2 = this.player;
                                    playerWrapper2.overrideTrack(playerWrapper2.getAudioRendererIndex(), trackIndex);
                                }
                                notifyTrackSelected(trackType, trackId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (trackType == 2) {
                        // A null id turns subtitles off and forgets the choice. A known id is
                        // applied to the caption renderer and remembered for onSetCaptionEnabled;
                        // an id missing from trackInfoList is ignored.
                        if (trackId == null) {
                            notifyTrackSelected(trackType, null);
                            this.selectedSubtitleTrack = -1;
                        } else {
                            Iterator<TvTrackInfo> it = this.trackInfoList.iterator();
                            while (it.hasNext()) {
                                if (it.next().getId().equals(trackId)) {
                                    PlayerWrapper playerWrapper3 = this.player;
                                    if (playerWrapper3 != null && trackIndex != playerWrapper3.getRendererSupport(playerWrapper3.getCaptionRendererIndex())) {
                                        PlayerWrapper playerWrapper4 = this.player;
                                        playerWrapper4.overrideTrack(playerWrapper4.getCaptionRendererIndex(), trackIndex);
                                    }
                                    this.selectedSubtitleTrack = trackIndex;
                                    notifyTrackSelected(trackType, trackId);
                                    break;
                                }
                            }
                        }
                    }
                    handled = true;
                }
                return handled;
            }
            case 4:
                if (this.player != null) {
                    pausePlayback();
                }
                return true;
            case 5:
                if (this.player != null) {
                    resumePlayback();
                }
                return true;
            case 6: {
                long targetMs = ((Long) message.obj).longValue();
                if (this.player != null) {
                    this.handler.removeMessages(1012);
                    this.handler.removeMessages(1011);
                    // Framework times are wall-clock, so the base is subtracted: a target of
                    // 1,060,000 with base 1,000,000 seeks to offset 60,000. The offset is cast to
                    // int and must stay below 2,147,483,647 ms.
                    this.player.seekTo((int) (targetMs - this.basePositionMs));
                }
                return true;
            }
            case 7: {
                PlaybackParams playbackParams = (PlaybackParams) message.obj;
                // A new speed is accepted only with a player and only when it is at least 1 or
                // isAtLiveEdge holds; rejected params leave the old speed in place.
                if (this.player != null && (isAtLiveEdge() || !(playbackParams.getSpeed() < 1.0f))) {
                    this.playbackParams = playbackParams;
                    float speed = playbackParams.getSpeed();
                    if (speed == 1.0f) {
                        this.handler.removeMessages(1012);
                        this.handler.removeMessages(1011);
                        resumePlayback();
                    } else {
                        this.handler.removeMessages(1012);
                        // A queued 1011 tick picks up the new speed itself, so a new loop starts
                        // only when none is queued. The first target is offset + speed * step: at
                        // speed 4 from offset 60,000 it is 60,000 + 4 * 125 = 60,500.
                        if (!this.handler.hasMessages(1011)) {
                            // The player is paused because trick play moves it by repeated seeks,
                            // not by playing faster.
                            this.player.player.p(false);
                            float position = this.player.getDuration();
                            int target = (int) (speed * getSeekStepMs() + position);
                            this.handler.sendMessage(this.handler.obtainMessage(1011, target, 0));
                        }
                    }
                }
                return true;
            }
            // Carries a player's identity hash. The first time a surface exists for the current
            // player, playback starts with the stored volume, video availability is reported and
            // the surface is attached; a later 1003 for the same player finds surfaceSelected true
            // and does nothing.
            case 1003: {
                int playerId = ((Integer) message.obj).intValue();
                if (currentChannel != null || this.recordingId != null) {
                    PlayerWrapper current = this.player;
                    if (current == null || System.identityHashCode(current) != playerId) {
                        PlayerWrapper other = this.player;
                        if (other != null) {
                            System.identityHashCode(other);
                        }
                    }
                    if (this.surface != null && !this.surfaceSelected) {
                        this.player.player.p(true);
                        this.player.getPlaybackState();
                        PlayerWrapper playerWrapper = this.player;
                        float volume = playerWrapper.volume = this.volume;
                        playerWrapper.player.b0(volume);
                        this.player.play();
                        PlayerWrapper playerWrapper2 = this.player;
                        d.f.b.c.j2.k_2 selections = playerWrapper2.player.S();
                        // Check whether a video renderer has a selected track
                        boolean hasVideo = false;
                        for (int rendererIndex = 0; rendererIndex < selections.a; rendererIndex++) {
                            if (playerWrapper2.player.T(rendererIndex) == 2 && selections.b[rendererIndex] != null) {
                                hasVideo = true;
                                break;
                            }
                        }
                        // With a selected video track, reason 3 is sent unless the session has
                        // already given up; with none, reason 4 is sent.
                        if (hasVideo) {
                            if (!this.videoUnavailable) {
                                notifyVideoUnavailable(3);
                            }
                        } else {
                            notifyVideoUnavailable(4);
                        }
                        this.player.setSurface(this.surface);
                        this.surfaceSelected = true;
                        return true;
                    }
                }
                return true;
            }
            case 1004:
                // Posted by onRelease: every queued message is dropped and the player is released.
                this.handler.removeCallbacksAndMessages(null);
                releasePlayer();
                return true;
            // Trick-play loop: each tick seeks to arg1 and re-posts itself after the step interval
            // with next = arg1 + speed * step. It runs only while speed != 1 and the value from
            // getPlaybackState() is 2 or 3; any other value ends the loop.
            case 1011: {
                int target = message.arg1;
                if (this.player != null) {
                    this.handler.removeMessages(1011);
                    if (this.playbackParams.getSpeed() != 1.0f) {
                        int state = this.player.getPlaybackState();
                        if (state == 3 || state == 2) {
                            long position = target;
                            // Before the start position: when the speed is above 1 the target is
                            // raised to the start; otherwise playback seeks to the start, returns
                            // to speed 1 and the loop stops.
                            if (position < this.currentPositionMs - this.basePositionMs) {
                                if (!(this.playbackParams.getSpeed() > 1.0f)) {
                                    this.player.seekTo(this.currentPositionMs - this.basePositionMs);
                                    this.playbackParams.setSpeed(1.0f);
                                    return true;
                                }
                                target = (int) (this.currentPositionMs - this.basePositionMs);
                            } else if (position > System.currentTimeMillis() - this.basePositionMs && this.playbackParams.getSpeed() > 0.0f) {
                                this.player.seekTo(System.currentTimeMillis() - this.basePositionMs);
                                this.playbackParams.setSpeed(1.0f);
                                return true;
                            }
                            long seekStepMs = getSeekStepMs();
                            // While the player reports state 2 no seek is issued; the loop comes
                            // back after 20 ms with the target still advanced by speed * 20.
                            if (this.player.getPlaybackState() != 2) {
                                this.player.seekTo(target);
                            } else {
                                seekStepMs = 20L;
                            }
                            float from = target;
                            // Example at speed -8: the step is 62 ms (500 / 8 in integer
                            // division), so the next target is the current one minus 496.
                            int next = (int) (this.playbackParams.getSpeed() * seekStepMs + from);
                            this.handler.sendMessageDelayed(this.handler.obtainMessage(1011, next, 0), seekStepMs);
                        }
                    }
                }
                return true;
            }
            case 1012:
                // Checks the trick-play bounds every 250 ms. Live: moving forward at or past now,
                // or backward at or before the start, resumes normal play. Recording: a position
                // at or beyond durationMs, or at or below 0, pauses. The loop ends when a bound is
                // hit or the player is gone.
                if (this.player != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long playbackPosition = getPlaybackPosition();
                    if (this.recordingId == null) {
                        if (playbackPosition >= currentTimeMillis && this.playbackParams.getSpeed() > 0.0f
                                || playbackPosition <= this.currentPositionMs && this.playbackParams.getSpeed() < 0.0f) {
                            resumePlayback();
                            return true;
                        }
                    } else if (playbackPosition >= this.durationMs || playbackPosition <= 0L) {
                        pausePlayback();
                        return true;
                    }
                    this.handler.sendEmptyMessageDelayed(1012, 250L);
                }
                return true;
            case 1017: {
                // Stores the framework's new start position. If isAtLiveEdge then fails and the
                // player is not playing (state 2 or 3 with x() true) or runs slower than 1x,
                // playback is switched on at speed 1.
                long startPositionMs = ((Long) message.obj).longValue();
                if (this.player != null) {
                    this.currentPositionMs = startPositionMs;
                    if (!isAtLiveEdge()) {
                        PlayerWrapper playerWrapper8 = this.player;
                        int state = playerWrapper8.getPlaybackState();
                        boolean playing = (state == 3 || state == 2) && playerWrapper8.player.x();
                        if (!playing || this.playbackParams.getSpeed() < 1.0f) {
                            this.player.player.p(true);
                            this.player.getPlaybackState();
                            this.playbackParams.setSpeed(1.0f);
                        }
                    }
                }
                return true;
            }
            case 1018:
                // Live-channel watchdog, re-posted every 500 ms while a channel and a player
                // exist. It schedules a 1062 reopen when audio or video output has been silent
                // longer than maxStallMs, and announces video again after a give-up once output
                // flows and pendingVideo is set. Each tick also restores retryDelayMs and
                // maxStallMs to their defaults.
                if (currentChannel != null && this.player != null) {
                    if (this.localhostChannel && ImageUtils.toMinuteIndex(System.currentTimeMillis() - this.playStartTime) > 1) {
                        this.playStartTime = System.currentTimeMillis();
                    }
                    s1 exoPlayer = this.player.player;
                    exoPlayer.e0();
                    exoPlayer.d_4.w();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A stamp that was never set keeps Long.MIN_VALUE as the gap, which is below
                    // maxStallMs, so output that has not started yet does not count as a stall.
                    long sinceVideo = this.lastVideoUpdate != Long.MIN_VALUE ? elapsedRealtime - this.lastVideoUpdate : this.lastVideoUpdate;
                    long sinceAudio = this.lastAudioUpdate != Long.MIN_VALUE ? elapsedRealtime - this.lastAudioUpdate : this.lastAudioUpdate;
                    // Retry when audio or video output has stalled
                    boolean stalled = sinceVideo > maxStallMs || sinceAudio > maxStallMs;
                    if (stalled && !this.videoUnavailable) {
                        if (!this.handler.hasMessages(1062)) {
                            Handler handler = this.handler;
                            handler.sendMessageDelayed(handler.obtainMessage(1062, Integer.valueOf(System.identityHashCode(this.player))), retryDelayMs);
                        }
                    } else if (!stalled && this.videoUnavailable) {
                        long sinceStall = this.lastStallUpdate;
                        // The stall-age test is OR-ed with pendingVideo and then AND-ed with it,
                        // so in effect pendingVideo alone decides.
                        if ((sinceStall != Long.MIN_VALUE && elapsedRealtime - sinceStall > maxStallMs || this.pendingVideo) && this.pendingVideo) {
                            this.handler.removeMessages(1062);
                            notifyVideoAvailable();
                        }
                    }
                    maxStallMs = 200000;
                    retryDelayMs = 6000;
                    this.handler.sendEmptyMessageDelayed(1018, 500L);
                }
                return true;
            case 1019:
                ((Integer) message.obj).intValue();
                return true;
            case 1020:
                // Scheduled 30 s after case 1062 gives up, for a fresh open.
                openSource();
                return true;
            case 1021:
                notifyTimeShiftStatusChanged(((Boolean) message.obj).booleanValue() ? 3 : 2);
                return true;
            case 1024:
                // Posted by onSetSurface; it opens a source only when no player exists, so a
                // surface change alone does not restart a running stream.
                if (this.player == null) {
                    openSource();
                }
                return true;
            case 1025: {
                // Rebuilds the audio track list from the audio renderer. Each track gets id "a"
                // plus its index and a language from format.q, then the stored label, then
                // "unknown Language " plus the index. Old audio entries are dropped, and the
                // framework notified, only when at least one track exists.
                PlayerWrapper playerWrapper12 = this.player;
                if (playerWrapper12 != null) {
                    int count = playerWrapper12.getTrackGroupCount(playerWrapper12.getAudioRendererIndex());
                    if (count > 0) {
                        removeTracksOfType(0);
                    }
                    for (int track = 0; track < count; track++) {
                        PlayerWrapper playerWrapper13 = this.player;
                        u0 format = playerWrapper13.getTrackFormat(playerWrapper13.getAudioRendererIndex(), track);
                        Recording.TrackInfo trackInfo = this.trackInfos.get(track);
                        String language;
                        if (!TextUtils.isEmpty(format.q)) {
                            language = format.q;
                        } else if (trackInfo != null && !TextUtils.isEmpty(trackInfo.label)) {
                            language = trackInfo.label;
                        } else {
                            language = null;
                        }
                        TvTrackInfo.Builder builder = new TvTrackInfo.Builder(0, "a" + track);
                        if (language == null) {
                            language = "unknown Language " + track;
                        }
                        TvTrackInfo.Builder trackBuilder = builder.setLanguage(language).setAudioChannelCount(format.M);
                        trackBuilder.setAudioSampleRate(format.N);
                        this.trackInfoList.add(trackBuilder.build());
                    }
                    if (count > 0) {
                        notifyTracksChanged(this.trackInfoList);
                    }
                }
                return true;
            }
            case 1062:
                ((Integer) message.obj).intValue();
                // Duplicate reopens are dropped and the attempt counted: attempts 1 to 5 reopen
                // the source. The sixth releases the player, reports reason 2 and schedules a 1020
                // reopen in 30 s; that path leaves retryCount at 6, so later 1062s give up at once
                // until the next tune resets it.
                this.handler.removeMessages(1062);
                int attempt = this.retryCount + 1;
                this.retryCount = attempt;
                if (attempt <= 5) {
                    openSource();
                } else {
                    releasePlayer();
                    notifyVideoUnavailable(2);
                    this.handler.sendEmptyMessageDelayed(1020, 30000L);
                }
                return true;
            default:
                return super.handleMessage(message);
        }
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        this.captionEnabled = enabled;
        PlayerWrapper playerWrapper = this.player;
        if (playerWrapper != null && playerWrapper.getTrackGroupCount(playerWrapper.getCaptionRendererIndex()) > 0) {
            if (enabled && this.selectedSubtitleTrack > -1) {
                PlayerWrapper playerWrapper2 = this.player;
                playerWrapper2.overrideTrack(playerWrapper2.getCaptionRendererIndex(), this.selectedSubtitleTrack);
                return;
            }
            PlayerWrapper playerWrapper3 = this.player;
            playerWrapper3.overrideTrack(playerWrapper3.getCaptionRendererIndex(), -1);
        }
    }

    @Override
    public View onCreateOverlayView() {
        // Inflates the overlay holding the SubtitleView and gives it the user's system caption
        // style and text size; a failure there is logged and the view is still returned.
        this.overlayView = ((LayoutInflater) this.context.getApplicationContext().getSystemService("layout_inflater")).inflate(R.layout.player_overlay_view, null);
        this.subtitleView = (SubtitleView) this.overlayView.findViewById(R.id.subtitle_view);
        if (this.subtitleView == null) {
            Log.wtf("CTvInputSessionImplV2", "mSubtitleView = NULL?!");
        }
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        Math.max(this.context.getResources().getDimension(R.dimen.subtitle_minimum_font_size), 0.0533f * Math.min(point.x, point.y));
        d.f.b.c.i2.b_2.a(this.captioningManager.getUserStyle());
        this.captioningManager.getFontScale();
        try {
            this.subtitleView.setUserDefaultStyle();
            this.subtitleView.setUserDefaultTextSize();
            this.overlayView.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.overlayView;
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        // Queues case 1 and returns false straight away; the outcome reaches the framework later
        // through notifyTrackSelected.
        this.handler.obtainMessage(1, type, 0, trackId).sendToTarget();
        return false;
    }

    @Override
    public long onTimeShiftGetStartPosition() {
        // Keeps the start from lying after the current position. Example: start 1,050,000 with
        // position 1,040,000 returns 1,040,000 and stores it as the new start.
        if (this.currentPositionMs > getPlaybackPosition()) {
            this.currentPositionMs = getPlaybackPosition();
        }
        return this.currentPositionMs;
    }

    @Override
    public long onTimeShiftGetCurrentPosition() {
        return getPlaybackPosition();
    }

    @Override
    public void onTimeShiftPause() {
        // The paused flag changes at once, before case 4 runs; onTimeShiftSeekTo reads it.
        this.handler.sendEmptyMessage(4);
        this.paused = true;
    }

    @Override
    public void onTimeShiftResume() {
        this.handler.sendEmptyMessage(5);
        this.paused = false;
    }

    @Override
    public void onTimeShiftSeekTo(long timeMs) {
        int pausedFlag = this.paused ? 1 : 0;
        // Queues case 6 with the wall-clock target in obj and the paused flag in arg1.
        this.handler.obtainMessage(6, pausedFlag, 0, Long.valueOf(timeMs)).sendToTarget();
    }

    @Override
    public void onTimeShiftSetPlaybackParams(PlaybackParams params) {
        params.getSpeed();
        // The speed is applied in case 7, which may reject it.
        postMessage(7, params);
    }

    @Override
    public void onSurfaceChanged(int format, int width, int height) {
        super.onSurfaceChanged(format, width, height);
    }

    @Override
    public boolean onSetSurface(Surface surface) {
        // The surface is stored before 1024 is queued, so a surface arriving before any player
        // exists leads to the first open.
        this.surface = surface;
        this.handler.sendEmptyMessage(1024);
        super.onSetSurface(surface);
        return true;
    }

    @Override
    public void onRelease() {
        setOverlayViewEnabled(false);
        super.onRelease();
        // The queued 1004 is removed again by the next call unless it was already handled, so the
        // player is released inline below; unlike releasePlayer, this path sends no status 2.
        this.handler.sendEmptyMessage(1004);
        this.handler.removeCallbacks(this.tuneTask);
        this.handler.removeCallbacksAndMessages(null);
        PlayerWrapper playerWrapper = this.player;
        if (playerWrapper != null) {
            playerWrapper.setSurface(null);
            this.player.stop();
            this.handler.removeCallbacks(this.tuneTask);
            this.handler.removeCallbacksAndMessages(null);
            this.player.release();
            this.player = null;
            this.playbackState = 1;
            this.playbackParams.setSpeed(1.0f);
            this.surfaceSelected = false;
            this.pendingVideo = false;
            this.lastAudioUpdate = Long.MIN_VALUE;
            this.lastVideoUpdate = Long.MIN_VALUE;
            this.lastStallUpdate = Long.MIN_VALUE;
        }
    }

    @Override
    public boolean onTune(Uri uri) {
        uri.toString();
        // Any pending tune is replaced by this URI and tuneTo runs on the handler as soon as
        // possible; true is returned once the tune is queued.
        this.handler.removeCallbacks(this.tuneTask);
        this.tuneTask.uri = uri;
        this.handler.postDelayed(this.tuneTask, 0L);
        return true;
    }

    @Override
    @TargetApi(24)
    public void onTimeShiftPlay(Uri uri) {
        // A null URI fails the tune; otherwise a c_2 task for the URI is posted to D and paused is
        // cleared.
        if (uri == null) {
            tuneFailed();
            return;
        }
        SystemClock.elapsedRealtime();
        this.paused = false;
        d.f.b.f.a.a.b_2.d_2.c_2 playTask = new d.f.b.f.a.a.b_2.d_2.c_2(uri);
        D.post(playTask);
    }

    /**
     * Prepares the session for a new channel URI: program-preview URIs are rewritten to the
     * channel URI that ends in the same last path segment, so one ending in 42 becomes the channel
     * URI ending in 42. Every queued message is dropped, the time base is set to now, the player
     * is released and super.onTune receives the URI. Returns false only for a null URI.
     */
    public boolean tuneTo(Uri uri) {
        if (uri != null && uri.toString().contains("preview_program")) {
            uri = Uri.parse("content://android.media.tv/channel/" + uri.getLastPathSegment());
        }
        if (this.handler.hasMessages(1062)) {
            this.handler.removeMessages(1062);
        }
        // Dropping every message also stops the 1011 and 1012 trick-play loops and the 1018
        // watchdog.
        this.handler.removeCallbacksAndMessages(null);
        // A tune plays a channel, so any earlier recording id is cleared first. Live starts at
        // wall-clock now; recordings use base 1.
        this.recordingId = null;
        long currentTimeMillis = this.recordingId != null ? 1L : System.currentTimeMillis();
        this.basePositionMs = currentTimeMillis;
        this.currentPositionMs = currentTimeMillis;
        // A null URI fails only after the base has been set, so positions restart from now even
        // then.
        if (uri == null) {
            Log.w("CTvInputSessionImplV2", "onTune() is failed due to null channelUri.");
            tuneFailed();
            return false;
        }
        currentChannel = null;
        this.retryCount = 0;
        this.handler.removeCallbacksAndMessages(null);
        notifyContentAllowed();
        releasePlayer();
        this.tuning = false;
        SystemClock.elapsedRealtime();
        this.paused = false;
        setOverlayViewEnabled(true);
        super.onTune(uri);
        return true;
    }
}
