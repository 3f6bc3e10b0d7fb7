// Stand-in for ExoPlayer 2's VideoRendererEventListener (renamed d.f.b.c.n2.y): the renamed
// callback l (onDroppedFrames), a no-op unless the app overrides it; y.of(listener) gives the real
// listener that hands on to it. (It does not extend the real interface itself, so that a class
// can be both this and a VideoListener stand-in: the two real interfaces have clashing defaults.)
package d.f.b.c.n2;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public interface y {

    /** onDroppedFrames */
    default void l(int count, long elapsedMs) {
    }

    /** The real listener handing on to the renamed callbacks. */
    static VideoRendererEventListener of(y listener) {
        return new VideoRendererEventListener() {
            @Override
            public void onDroppedFrames(int count, long elapsedMs) {
                listener.l(count, elapsedMs);
            }
        };
    }
}
