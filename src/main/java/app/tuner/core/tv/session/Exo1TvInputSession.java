package app.tuner.core.tv.session;

import android.content.Context;
import android.media.tv.TvInputManager;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.melbelia.PortalClient;
import app.net.redirect.UrlResolver;
import app.setup.AppPrefs;
import app.tv.core.media.source.StreamSampleReader;
import audio.AudioEventSink;
import audio.passthrough.AudioPassthroughRenderer;
import d.d.a.h.stream.ChunkSampleStream;
import d.d.a.h.stream.MpegTsVideoRenderer;
import d.f.b.b.a0;
import d.f.b.b.i0;
import d.f.b.b.j_2;
import d.f.b.b.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The TV input session of the "Exo1" path (pref exo1): it plays a channel's stream through the
 * app's ExoPlayer 1 renderers, MpegTsVideoRenderer for the picture and AudioPassthroughRenderer for
 * the sound (passed through, decoded by MediaCodec or by the software decoders of pref
 * ffmpeg_audio_enabled), both reading one ChunkSampleStream of the stream. The renderers run on
 * the session's playback thread; a stream that ends or fails is opened again, up to MAX_RETRIES
 * times in a row.
 */
public class Exo1TvInputSession extends d.f.b.f.a.a.b_2.d_2 implements d.f.b.b.z.d_2 {
    private static final String TAG = "Exo1TvInputSession";
    private static final int MSG_OPEN = 1;
    private static final int MSG_TICK = 2;
    private static final int MSG_SURFACE = 3;
    private static final int MSG_VOLUME = 4;
    private static final int MSG_SELECT_AUDIO = 5;
    private static final int MSG_RELEASE = 6;
    /** The renderers' own messages: the surface, and the volume of AudioPassthroughRenderer. */
    private static final int RENDERER_SURFACE = 1;
    private static final int RENDERER_VOLUME = 10000;
    private static final long TICK_MS = 10;
    public static final int MAX_RETRIES = 5;

    public final Context context;
    private final HandlerThread thread = new HandlerThread(TAG);
    private final Handler playback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AudioEventSink audioEvents = new AudioEventSink();
    private volatile d.f.b.f.a.a.g.c_2 channel;
    private volatile Surface surface;
    private volatile float volume = 1f;
    private MpegTsVideoRenderer video;
    private AudioPassthroughRenderer audio;
    private i0[] renderers = new i0[0];
    private long startUs;
    private boolean tracksReported;
    private volatile int retries;

    public Exo1TvInputSession(Context context, String inputId) {
        super(context);
        this.context = context;
        thread.start();
        playback = new Handler(thread.getLooper(), this::onPlaybackMessage);
    }

    /** No TvPlayer: the renderers take the surface and the volume themselves. */
    @Override
    public d.f.b.f.a.a.e_2 v() {
        return null;
    }

    @Override
    public void y(d.f.b.f.a.a.g.c_2 channel) {
        if (channel == null) {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
            return;
        }
        this.channel = channel;
        retries = 0;
        playback.removeCallbacksAndMessages(null);
        playback.sendEmptyMessage(MSG_OPEN);
    }

    @Override
    public boolean onSetSurface(Surface surface) {
        this.surface = surface;
        playback.sendEmptyMessage(MSG_SURFACE);
        return true;
    }

    @Override
    public void onSetStreamVolume(float volume) {
        this.volume = volume;
        playback.sendEmptyMessage(MSG_VOLUME);
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        // The Exo1 path renders no captions.
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        if (type != TvTrackInfo.TYPE_AUDIO || trackId == null || !trackId.matches("a\\d+")) {
            return false;
        }
        playback.obtainMessage(MSG_SELECT_AUDIO, Integer.parseInt(trackId.substring(1)), 0, trackId).sendToTarget();
        return true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        playback.removeCallbacksAndMessages(null);
        playback.sendEmptyMessage(MSG_RELEASE);
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
        retries = 0;
        notifyVideoAvailable();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    private boolean onPlaybackMessage(Message message) {
        try {
            switch (message.what) {
                case MSG_OPEN:
                    open();
                    return true;
                case MSG_TICK:
                    tick();
                    return true;
                case MSG_SURFACE:
                    if (video != null) {
                        video.g(RENDERER_SURFACE, surface);
                    }
                    return true;
                case MSG_VOLUME:
                    if (audio != null) {
                        audio.g(RENDERER_VOLUME, volume);
                    }
                    return true;
                case MSG_SELECT_AUDIO:
                    selectAudio(message.arg1, (String) message.obj);
                    return true;
                case MSG_RELEASE:
                    releaseRenderers();
                    thread.quitSafely();
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            // A stream, portal or redirect that fails (UrlResolver rethrows its network errors).
            Log.w(TAG, "Playback failed", e);
            retry();
            return true;
        }
    }

    /** Resolves the channel's stream and starts the renderers over it. */
    private void open() throws j_2 {
        releaseRenderers();
        d.f.b.f.a.a.g.c_2 current = channel;
        String url = current == null || current.d() == null ? null : current.d().c();
        if (url == null) {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
            return;
        }
        Uri uri = url.startsWith("http://localhost/ch/")
                ? PortalClient.getInstance().resolveChannelUri(context, url) : Uri.parse(url);
        HashMap<String, String> headers = new HashMap<>();
        String link = uri.toString();
        if (link.indexOf('|') > 0) {
            headers = UrlResolver.parseHeaders(uri);
            link = link.substring(0, link.indexOf('|'));
        }
        link = UrlResolver.resolveRedirect(context, link);
        String userAgent = AppPrefs.getUserAgent(context);
        if (headers != null && !TextUtils.isEmpty(headers.get("User-Agent"))) {
            userAgent = headers.remove("User-Agent");
        }
        ChunkSampleStream stream = new ChunkSampleStream(
                new StreamSampleReader(context, Uri.parse(link), userAgent, headers));
        video = new MpegTsVideoRenderer(context, stream, main, this);
        audio = new AudioPassthroughRenderer(stream, t.a, main, audioEvents,
                c.v.a.a(context).getBoolean("ffmpeg_audio_enabled", true), AppPrefs.isAudioPassthroughEnabled(context));
        renderers = new i0[]{video, audio};
        video.g(RENDERER_SURFACE, surface);
        audio.g(RENDERER_VOLUME, volume);
        tracksReported = false;
        startUs = SystemClock.elapsedRealtime() * 1000;
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_BUFFERING);
        playback.sendEmptyMessage(MSG_TICK);
    }

    /** One round of work: prepares, enables and starts the renderers, then lets them render. */
    private void tick() throws j_2 {
        long positionUs = audio.getState() == i0.STATE_STARTED ? audio.j()
                : SystemClock.elapsedRealtime() * 1000 - startUs;
        boolean prepared = true;
        boolean ended = true;
        for (i0 renderer : renderers) {
            if (renderer.getState() == i0.STATE_UNPREPARED && renderer.prepare(positionUs) == i0.STATE_UNPREPARED) {
                prepared = false;
                continue;
            }
            if (renderer.getState() == i0.STATE_PREPARED && renderer.h() > 0) {
                renderer.enable(0, positionUs, false);
                renderer.start();
            }
            if (renderer.getState() == i0.STATE_STARTED) {
                renderer.b(positionUs, SystemClock.elapsedRealtime() * 1000);
                renderer.l();
                ended &= renderer.i();
            }
        }
        if (prepared && !tracksReported) {
            reportTracks();
        }
        if (prepared && ended) {
            retry();
        } else {
            playback.sendEmptyMessageDelayed(MSG_TICK, TICK_MS);
        }
    }

    private void reportTracks() {
        tracksReported = true;
        List<TvTrackInfo> tracks = new ArrayList<>();
        if (video.h() > 0) {
            a0 format = video.e(0);
            tracks.add(new TvTrackInfo.Builder(TvTrackInfo.TYPE_VIDEO, "v")
                    .setVideoWidth(Math.max(format.v, 0)).setVideoHeight(Math.max(format.w, 0)).build());
        }
        for (int i = 0; i < audio.h(); i++) {
            a0 format = audio.e(i);
            TvTrackInfo.Builder builder = new TvTrackInfo.Builder(TvTrackInfo.TYPE_AUDIO, "a" + i)
                    .setAudioChannelCount(Math.max(format.E, 0)).setAudioSampleRate(Math.max(format.F, 0));
            if (format.J != null) {
                builder.setLanguage(format.J);
            }
            tracks.add(builder.build());
        }
        notifyTracksChanged(tracks);
        if (video.h() > 0) {
            notifyTrackSelected(TvTrackInfo.TYPE_VIDEO, "v");
        } else {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_AUDIO_ONLY);
        }
        if (audio.h() > 0) {
            notifyTrackSelected(TvTrackInfo.TYPE_AUDIO, "a0");
        }
    }

    private void selectAudio(int track, String trackId) throws j_2 {
        if (audio == null || track >= audio.h()) {
            return;
        }
        long positionUs = audio.j();
        if (audio.getState() == i0.STATE_STARTED) {
            audio.stop();
        }
        if (audio.getState() == i0.STATE_ENABLED) {
            audio.disable();
        }
        audio.enable(track, positionUs, false);
        audio.start();
        notifyTrackSelected(TvTrackInfo.TYPE_AUDIO, trackId);
    }

    /** Opens the stream again, unless it failed MAX_RETRIES times in a row. */
    private void retry() {
        releaseRenderers();
        if (++retries <= MAX_RETRIES) {
            playback.sendEmptyMessage(MSG_OPEN);
        } else {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
        }
    }

    private void releaseRenderers() {
        playback.removeMessages(MSG_TICK);
        for (i0 renderer : renderers) {
            try {
                if (renderer.getState() == i0.STATE_STARTED) {
                    renderer.stop();
                }
                if (renderer.getState() == i0.STATE_ENABLED) {
                    renderer.disable();
                }
                renderer.release();
            } catch (j_2 | RuntimeException e) {
                Log.w(TAG, "Releasing a renderer failed", e);
            }
        }
        renderers = new i0[0];
        video = null;
        audio = null;
    }
}
