// Stand-in for ExoPlayer 2's VideoListener (renamed d.f.b.c.n2.x): a real VideoListener whose
// callbacks hand on to the renamed ones, each a no-op unless the app overrides it.
package d.f.b.c.n2;

import com.google.android.exoplayer2.video.VideoListener;

public interface x extends VideoListener {

    /** onVideoSizeChanged */
    default void b(int width, int height, int unappliedRotationDegrees,
                   float pixelWidthHeightRatio) {
    }

    /** onSurfaceSizeChanged */
    default void E(int width, int height) {
    }

    /** onRenderedFirstFrame */
    default void g() {
    }

    @Override
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                    float pixelWidthHeightRatio) {
        b(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
        E(width, height);
    }

    @Override
    default void onRenderedFirstFrame() {
        g();
    }
}
