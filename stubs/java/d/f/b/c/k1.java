// Stand-in for ExoPlayer 2's Player (renamed d.f.b.c.k1): only its nested EventListener (b_2) and
// the old DefaultEventListener (a), a base class for listeners.
package d.f.b.c;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import d.f.b.c.h2.o0;
import d.f.b.c.j2.k_2;

public interface k1 {

    /**
     * Stand-in for Player.EventListener: a real listener whose callbacks hand on to the renamed
     * ones, each a no-op unless the app overrides it.
     */
    interface b_2 extends Player.EventListener {

        /** onTracksChanged */
        default void L(o0 trackGroups, k_2 trackSelections) {
        }

        /** onPlayerStateChanged */
        default void a(boolean playWhenReady, int playbackState) {
        }

        /** onPlayerError */
        default void w(d.f.b.c.o0 error) {
        }

        /** onPlaybackParametersChanged */
        default void Q(i1 playbackParameters) {
        }

        /** onPositionDiscontinuity */
        default void p(int reason) {
        }

        /** onShuffleModeEnabledChanged */
        default void Y(boolean shuffleModeEnabled) {
        }

        @Override
        default void onTracksChanged(TrackGroupArray trackGroups,
                                     TrackSelectionArray trackSelections) {
            L(new o0(trackGroups), new k_2(trackSelections));
        }

        @Override
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            a(playWhenReady, playbackState);
        }

        @Override
        default void onPlayerError(ExoPlaybackException error) {
            w(new d.f.b.c.o0(error));
        }

        @Override
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Q(new i1(playbackParameters.speed, playbackParameters.pitch));
        }

        @Override
        default void onPositionDiscontinuity(int reason) {
            p(reason);
        }

        @Override
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Y(shuffleModeEnabled);
        }
    }

    /** Stand-in for Player.DefaultEventListener: an EventListener to extend. */
    abstract class a implements b_2 {
    }
}
