// Stand-in for ExoPlayer's leanback extension, LeanbackPlayerAdapter (renamed d.f.b.c.c2.b.a; no
// registry serves the extension): joins an ExoPlayer player to leanback's PlayerAdapter, so a
// playback glue controls it and hears of its state, position, size and errors. The video goes to
// the glue host's surface when the host has one. Renamed members: c isPrepared, d seekTo, o the
// glue's callbacks (i: the video size changed).
package d.f.b.c.c2.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.video.VideoListener;

public class a extends PlayerAdapter implements Runnable {
    private final Context context;
    private final Player player;
    private final int updatePeriodMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolderGlueHost surfaceHost;
    private boolean wasPlaying;
    private boolean wasPrepared;
    private boolean wasBuffering;
    /** The glue's callbacks, under their renamed names. */
    public final Callbacks o = new Callbacks();

    private final Listener listener = new Listener();

    public a(Context context, Player player, int updatePeriodMs) {
        this.context = context;
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
    }

    /** isPrepared */
    public boolean c() {
        return isPrepared();
    }

    /** seekTo */
    public void d(long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHost = (SurfaceHolderGlueHost) host;
            surfaceHost.setSurfaceHolderCallback(listener);
        }
        player.addListener(listener);
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).addVideoListener(listener);
        }
        stateChanged();
    }

    @Override
    public void onDetachedFromHost() {
        player.removeListener(listener);
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).removeVideoListener(listener);
            ((SimpleExoPlayer) player).setVideoSurface(null);
        }
        if (surfaceHost != null) {
            surfaceHost.setSurfaceHolderCallback(null);
            surfaceHost = null;
        }
        setProgressUpdatingEnabled(false);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(this);
        if (enabled) {
            handler.postDelayed(this, updatePeriodMs);
        }
    }

    /** Reports the position while progress updating is on. */
    @Override
    public void run() {
        getCallback().onCurrentPositionChanged(this);
        getCallback().onBufferedPositionChanged(this);
        handler.postDelayed(this, updatePeriodMs);
    }

    @Override
    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady();
    }

    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE;
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void play() {
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.setPlayWhenReady(true);
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(player.getCurrentWindowIndex(), positionMs);
    }

    /** Tells the glue what changed in the player's state. */
    private void stateChanged() {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }
        boolean prepared = isPrepared();
        if (prepared != wasPrepared) {
            wasPrepared = prepared;
            callback.onPreparedStateChanged(this);
        }
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            wasPlaying = playing;
            callback.onPlayStateChanged(this);
        }
        boolean buffering = player.getPlaybackState() == Player.STATE_BUFFERING;
        if (buffering != wasBuffering) {
            wasBuffering = buffering;
            callback.onBufferingStateChanged(this, buffering);
        }
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            callback.onPlayCompleted(this);
        }
    }

    /** The glue's callbacks as the project calls them. */
    public final class Callbacks {
        /** onVideoSizeChanged */
        public void i(PlayerAdapter adapter, int width, int height) {
            getCallback().onVideoSizeChanged(adapter, width, height);
        }
    }

    private final class Listener implements Player.EventListener, VideoListener, SurfaceHolder.Callback {
        @Override
        public void onPlaybackStateChanged(int state) {
            stateChanged();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            stateChanged();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            getCallback().onError(a.this, error.type,
                    context.getString(androidx.leanback.R.string.lb_media_player_error, error.type, error.rendererIndex));
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            getCallback().onDurationChanged(a.this);
            getCallback().onCurrentPositionChanged(a.this);
            getCallback().onBufferedPositionChanged(a.this);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            getCallback().onCurrentPositionChanged(a.this);
            getCallback().onBufferedPositionChanged(a.this);
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            getCallback().onVideoSizeChanged(a.this, Math.round(width * pixelWidthHeightRatio), height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (player instanceof SimpleExoPlayer) {
                ((SimpleExoPlayer) player).setVideoSurfaceHolder(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player instanceof SimpleExoPlayer) {
                ((SimpleExoPlayer) player).clearVideoSurfaceHolder(holder);
            }
        }
    }
}
