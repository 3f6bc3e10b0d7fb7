/*
 * Player callback that keeps no reference to the fragment and overrides the two-argument state
 * method with an empty body.
 */
package app.vod.catchup.tasks;

import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

import d.f.b.c.k1;

public class PlaybackStateListener extends k1.a {
    public PlaybackStateListener(CatchUpPlaybackFragment catchUpPlaybackFragment) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
    }
}
