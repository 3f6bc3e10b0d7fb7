// Stand-in for ExoPlayer 2's DefaultLoadControl (renamed d.f.b.c.l0): the real load control, made
// with its full constructor.
package d.f.b.c;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

import d.f.b.c.l2.n;

public class l0 extends DefaultLoadControl {

    /** The default buffering. */
    public l0() {
    }

    /**
     * The allocator must be a DefaultAllocator (d.f.b.c.l2.n makes one). The buffer durations
     * must satisfy max >= min >= both start thresholds >= 0.
     */
    public l0(n allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
              int bufferForPlaybackAfterRebufferMs, int targetBufferBytes,
              boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs,
              boolean retainBackBufferFromKeyframe) {
        super((DefaultAllocator) allocator.real, minBufferMs, maxBufferMs, bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs, targetBufferBytes,
                prioritizeTimeOverSizeThresholds, backBufferDurationMs,
                retainBackBufferFromKeyframe);
    }
}
