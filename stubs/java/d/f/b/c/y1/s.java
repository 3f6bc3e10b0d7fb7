// Stand-in for ExoPlayer 2's AudioSink (renamed d.f.b.c.y1.s): the real interface. Nested c_2
// stands in for AudioSink.Listener.
package d.f.b.c.y1;

import com.google.android.exoplayer2.audio.AudioSink;

public interface s extends AudioSink {

    /**
     * Stand-in for AudioSink.Listener: a real listener whose callbacks hand on to the renamed
     * ones, each a no-op unless the app overrides it.
     */
    interface c_2 extends AudioSink.Listener {

        /** onSkipSilenceEnabledChanged */
        default void c(boolean skipSilenceEnabled) {
        }

        /** onUnderrun */
        default void q(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        }

        /** onPositionDiscontinuity */
        default void i() {
        }

        @Override
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            c(skipSilenceEnabled);
        }

        @Override
        default void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            q(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        @Override
        default void onPositionDiscontinuity() {
            i();
        }
    }
}
