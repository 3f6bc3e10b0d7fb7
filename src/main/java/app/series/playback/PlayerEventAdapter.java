package app.series.playback;

import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

import d.f.b.c.k1;

/**
 * Player listener that ignores play state changes.
 */
public class PlayerEventAdapter extends k1.a {

    /**
     * The fragment argument is accepted but never stored.
     */
    public PlayerEventAdapter(SeriesPlaybackFragment fragment) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
    }
}
