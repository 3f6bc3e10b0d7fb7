// Stand-in for the Android TV companion library's TvPlayer (renamed d.f.b.f.a.a.e_2; no registry
// serves the library): the player a TV input session drives. Nested a stands in for
// TvPlayer.Callback.
package d.f.b.f.a.a;

import android.media.PlaybackParams;
import android.view.Surface;

public interface e_2 {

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
}
