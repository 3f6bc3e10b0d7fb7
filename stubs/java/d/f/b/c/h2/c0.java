// Stand-in for ExoPlayer 2's MediaSource (renamed d.f.b.c.h2.c0). Nested a stands in for
// MediaSource.MediaPeriodId and holds the real one.
package d.f.b.c.h2;

import com.google.android.exoplayer2.source.MediaSource;

public interface c0 extends MediaSource {

    final class a {
        public final MediaSource.MediaPeriodId real;

        public a(MediaSource.MediaPeriodId real) {
            this.real = real;
        }

        public static a of(MediaSource.MediaPeriodId id) {
            return id == null ? null : new a(id);
        }
    }
}
