package app.vod.details;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import c.i.e.b.k_2;
import c.p.r.j_2;
import c.p.v.d_2;
import c.p.v.f_2;
import c.p.v.v1;

import com.solrorio.tuner.R;

import java.util.concurrent.TimeUnit;

/**
 * Builds the primary and secondary action rows and routes clicks. Rewind and fast forward are
 * handled here, and most other actions go to PlaybackActionCallbacks.
 */
public class PlaybackControlsGlue extends j_2<d.f.b.c.c2.b.a> {
    public static final long SKIP_INTERVAL_MS;
    public final PlaybackActionCallbacks actionListener;
    public final d.f.b.c.c2.b.a playerAdapter;
    public v1.i_2 repeatAction;
    public v1.j_2 playPauseAction;
    public v1.b_2 fastForwardAction;
    public v1.h_2 rewindAction;

    public PlaybackAccessListener accessListener;
    public long lastPosition;
    public long lastDuration;
    public long positionOffset;

    public final boolean isTelevision;
    public boolean resumeOnStart;

    public v1.m_2 secondaryAction;
    public v1.l_2 closedCaptionAction;
    public v1.g_2 shuffleAction;
    public v1.a subtitleAction;
    public ActionButton speedUpAction;
    public ActionButton zoomAction;
    public ActionButton aspectAction;
    public ActionButton pivotAction;
    public ActionButton audioTrackAction;
    public ActionButton playlistAction;


    public static class ActionButton extends v1.d_2 {
        public ActionButton(Context context, int action, int icon, int label) {
            this(context, action, new int[]{icon}, new int[]{label});
        }

        /**
         * Icon and label arrays pair by index. Labels must have at least icons.length entries or
         * an ArrayIndexOutOfBoundsException is thrown, and extra labels are ignored.
         */
        public ActionButton(Context context, int action, int[] icons, int[] labels) {
            super(action);
            Resources resources = context.getResources();
            Drawable[] iconDrawables = new Drawable[icons.length];
            String[] labelStrings = new String[icons.length];
            for (int i = 0; i < icons.length; i++) {
                iconDrawables[i] = k_2.a(resources, icons[i], null);
                labelStrings[i] = resources.getString(labels[i]);
            }

            g = iconDrawables;
            c(0);
            h = labelStrings;
            c(0);
        }
    }

    public class PlaybackAccessListener {
    }

    public PlaybackControlsGlue(Context context, d.f.b.c.c2.b.a playerAdapter, PlaybackActionCallbacks callbacks) {
        super(context, playerAdapter);
        this.playerAdapter = playerAdapter;
        accessListener = new PlaybackAccessListener();
        // -1 means nothing has been recorded yet. Later code stores only lastPosition values above
        // 200 and lastDuration values above 0.
        lastPosition = -1;
        lastDuration = -1;
        positionOffset = 0;
        // 4 is UiModeManager.UI_MODE_TYPE_TELEVISION.
        isTelevision = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == 4;
        actionListener = callbacks;
        playPauseAction = new v1.j_2(context);
        repeatAction = new v1.i_2(context);
        fastForwardAction = new v1.b_2(context, 1);
        rewindAction = new v1.h_2(context, 1);
        secondaryAction = new v1.m_2(context);
        secondaryAction.c(1);
        closedCaptionAction = new v1.l_2(context);
        closedCaptionAction.c(1);
        shuffleAction = new v1.g_2(context);
        subtitleAction = new v1.a(context);
        zoomAction = new ActionButton(context, 13, R.drawable.ic_zoom_button, R.string.button_zoom);
        aspectAction = new ActionButton(context, 14, R.drawable.ic_aspect_button, R.string.button_aspect);
        pivotAction = new ActionButton(context, 18, R.drawable.ic_up_down_button, R.string.button_pivot);
        speedUpAction = new ActionButton(context, 16, R.drawable.ic_speed_increase, R.string.button_speedup);
        audioTrackAction = new ActionButton(context, 19, R.drawable.ic_audiotrack, R.string.button_audiotrack);
        // Two icon/label pairs. Clicking steps this action between index 0 and 1, and index 1 is
        // what the check at the end of a() tests.
        playlistAction = new ActionButton(context, 47, new int[]{R.drawable.ic_playlist_play, R.drawable.ic_playlist_play_actve}, new int[]{R.string.button_playlistplay, R.string.button_playlistplay_active});
        context.getResources();
        // The subtitle action's label array is replaced with this one fixed string.
        String[] captionLabels = new String[]{"Closed Caption"};
        v1.d_2 captionAction = subtitleAction;
        captionAction.h = captionLabels;
        captionAction.c(0);
    }

    static {
        // Each skip moves 10000 ms.
        SKIP_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);
    }

    public void fastForward() {
        // Skipped when l() is negative. The target is capped at l(): with k() 95000 and l() 100000
        // it seeks to 100000, not 105000.
        if (l() > -1) {
            long target = k() + SKIP_INTERVAL_MS;
            if (target > l()) {
                target = l();
            }
            r.d(target);
        }
    }

    public void rewind() {
        // Clamped at zero, so a k() of 4000 seeks to 0 instead of -6000.
        long target = k() - SKIP_INTERVAL_MS;
        if (target < 0) {
            target = 0;
        }
        r.d(target);
    }

    @Override
    public void a(d_2 action) {
        String.format("onActionClicked(%s)", action);
        // Actions outside this list go to A(action, null) instead of the branches below.
        boolean shouldDispatchAction = action == rewindAction ||
                action == fastForwardAction ||
                action == subtitleAction ||
                action == zoomAction ||
                action == aspectAction ||
                action == pivotAction ||
                action == speedUpAction ||
                action == audioTrackAction ||
                action == closedCaptionAction ||
                action == playlistAction ||
                action == secondaryAction ||
                action == shuffleAction;
        if (shouldDispatchAction) {
            String.format("if (shouldDispatchAction(%s)", action);

            if (action == rewindAction) {
                rewind();
            } else if (action == fastForwardAction) {
                fastForward();
            } else if (action == subtitleAction) {
                actionListener.onCaptionToggle();
            } else if (action == pivotAction) {
                actionListener.onPivot();
            } else if (action == speedUpAction) {
                actionListener.onSpeedUp();
            } else if (action == audioTrackAction) {
                actionListener.onAudioTrack();
            } else if (action == zoomAction) {
                actionListener.onZoom();
            } else if (action == aspectAction) {
                actionListener.onAspectRatio();
            } else if (action instanceof v1.d_2) {
                String.format("if (action instanceof PlaybackControlsRow.MultiAction(%s)", action);
                v1.d_2 multiAction = (v1.d_2) action;
                multiAction.c(multiAction.f < multiAction.b() - 1 ? multiAction.f + 1 : 0);
                f_2 actionsAdapter = (f_2) s.e;
                if (actionsAdapter != null) {
                    // The row is notified only if the action is still in the adapter list. An
                    // index of -1 skips the notify.
                    int indexOf = actionsAdapter.d_4.indexOf(multiAction);
                    if (indexOf >= 0) {
                        actionsAdapter.l(indexOf, 1);
                    }
                }
            }

            // Runs after the step above, so f already holds the new index. onStop fires when the
            // playlist action has just moved to index 1 while resumeOnStart is set.
            if (action == playlistAction && playlistAction.f == 1 && resumeOnStart) {
                actionListener.onStop();
            }
        } else {
            A(action, null);
        }

    }

    @Override
    public void o(f_2 primaryActions) {
        primaryActions.i(u = new v1.f_2(o));
        primaryActions.i(playPauseAction);
        primaryActions.i(rewindAction);
        primaryActions.i(fastForwardAction);
        primaryActions.i(repeatAction);
        primaryActions.i(speedUpAction);
    }


    @Override
    public void s() {
        v1 controlsRow = s;
        d.f.b.c.c2.b.a playerAdapter = r;
        if (controlsRow != null) {
            // -1 is passed whenever playerAdapter.c() is false.
            controlsRow.h(playerAdapter.c() ? getAdjustedPosition() : -1);
        } else {
            super.s();
        }
    }

    /**
     * positionOffset is added only to a non-negative l(), so a negative value is returned
     * unchanged. With l() 60000 and offset 5000 the result is 65000, which is also kept in
     * lastDuration.
     */
    public long getAdjustedPosition() {
        long l = l();
        if (l >= 0) {
            l += positionOffset;
        }

        if (l > 0) {
            lastDuration = l;
        }
        return l;
    }

    @Override
    public long k() {
        // The offset applies to every k() read, including the seek targets in fastForward and
        // rewind. Results of 200 or less leave lastPosition unchanged.
        long adjustedPosition = super.k() + positionOffset;
        if (adjustedPosition > 200) {
            lastPosition = adjustedPosition;
        }

        return adjustedPosition;
    }

    @Override
    public void n() {
        actionListener.onStop();
    }

    @Override
    public void p(f_2 secondaryActions) {
        secondaryActions.i(subtitleAction);
        secondaryActions.i(zoomAction);
        secondaryActions.i(aspectAction);
        secondaryActions.i(pivotAction);
        secondaryActions.i(audioTrackAction);
        secondaryActions.i(playlistAction);
    }

    @Override
    public void q() {
        actionListener.onActionAdded(playlistAction);
        // Set before super.q(). r() clears it only when m() is true.
        resumeOnStart = true;
        super.q();
    }


    @Override
    public void r() {
        super.r();
        if (m()) {
            resumeOnStart = false;
        }

    }

    @Override
    public void v() {
        actionListener.onPlayerReleased();
    }
    public interface PlaybackActionCallbacks {
        void onAction(d_2 action);

        void onStop();

        void onAspectRatio();

        void onPlayerReleased();

        void onCaptionToggle();

        void onAudioTrack();

        void onPivot();

        void onZoom();

        void onActionAdded(ActionButton action);

        void onSpeedUp();
    }
}
