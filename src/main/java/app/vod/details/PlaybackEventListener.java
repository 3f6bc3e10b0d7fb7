/*
 * Defines a playback listener whose constructor ignores the fragment it is given and whose state
 * callback does nothing.
 */
package app.vod.details;

import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

import d.f.b.c.k1;

public class PlaybackEventListener extends k1.a {

    public PlaybackEventListener(MoviePlaybackFragment fragment) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
    }
}
