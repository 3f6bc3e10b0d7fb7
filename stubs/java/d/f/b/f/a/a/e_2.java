// Stand-in for the Android TV companion library's TvPlayer (renamed d.f.b.f.a.a.e_2; no registry
// serves the library): the player a TV input session drives. Nested a stands in for
// TvPlayer.Callback. app.player2.PlaybackController is the same interface under its readable
// names, which hand on to the renamed ones.
package d.f.b.f.a.a;

import android.media.PlaybackParams;
import android.view.Surface;

import app.player2.PlaybackController;

public interface e_2 extends PlaybackController {

    /** The volume last set, as a whole number (setVolume takes 0..1). */
    int e();

    /** registerCallback */
    void v(a callback);

    /** seekTo (ms) */
    void d(long positionMs);

    /** Stops playback; the player can be prepared again. */
    void stop();

    /** setSurface */
    void G(Surface surface);

    /** pause */
    void f();

    /** play */
    void j();

    /** setVolume (0..1) */
    void m(float volume);

    /** setPlaybackParams */
    void F(PlaybackParams params);

    /** getCurrentPosition (ms) */
    long n();

    /** getDuration (ms) */
    long k();

    /** Stand-in for TvPlayer.Callback: the player's state reports, each a no-op by default. */
    interface a {
        /** onCompleted: playback reached the end. */
        default void u() {
        }

        /** onStarted: playback is ready and playing. */
        default void w() {
        }

        /** onError */
        default void v(Exception error) {
        }
    }

    @Override
    default void setCallback(PlaybackController.Callback callback) {
        v(new a() {
            @Override
            public void u() {
                callback.onEnd();
            }

            @Override
            public void w() {
                callback.onStart();
            }

            @Override
            public void v(Exception error) {
                callback.onError(error);
            }
        });
    }

    @Override
    default void setSurface(Surface surface) {
        G(surface);
    }

    @Override
    default void setPlaybackParams(PlaybackParams params) {
        F(params);
    }

    @Override
    default long getDuration() {
        return k();
    }

    @Override
    default long getPosition() {
        return n();
    }

    @Override
    default void setVolume(float volume) {
        m(volume);
    }

    @Override
    default void seekTo(long positionMs) {
        d(positionMs);
    }

    @Override
    default void play() {
        j();
    }

    @Override
    default void pause() {
        f();
    }
}
