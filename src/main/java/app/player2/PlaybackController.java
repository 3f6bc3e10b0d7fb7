/*
 * Describes a player that draws to a Surface, reports state, duration and position, and is driven
 * by play, pause, seekTo and stop. It reports start, error and end through an abstract Callback
 * whose methods do nothing by default, so implementers override only the ones they need.
 */
package app.player2;

import android.media.PlaybackParams;
import android.view.Surface;

public interface PlaybackController {
    int getState();

    void setCallback(Callback callback);

    void setSurface(Surface surface);

    void setPlaybackParams(PlaybackParams params);

    long getDuration();

    long getPosition();

    void setVolume(float volume);

    void seekTo(long time);

    void play();

    void pause();

    void stop();

    abstract class Callback {
        public void onStart() {
            // default impl
        }

        public void onError(Exception e) {
            // default impl
        }

        public void onEnd() {
            // default impl
        }
    }
}
