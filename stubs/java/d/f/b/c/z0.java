// Stand-in for ExoPlayer 2's MediaItem (renamed d.f.b.c.z0): holds the real MediaItem.
package d.f.b.c;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

public final class z0 {
    public final MediaItem real;
    /** playbackProperties (null when the item has no URI) */
    public final PlaybackProperties b;

    public z0(MediaItem real) {
        this.real = real;
        this.b = real.playbackProperties == null ? null
                : new PlaybackProperties(real.playbackProperties);
    }

    /** fromUri */
    public static z0 b(Uri uri) {
        return new z0(MediaItem.fromUri(uri));
    }

    public static z0 of(MediaItem item) {
        return item == null ? null : new z0(item);
    }

    /** Stand-in for MediaItem.PlaybackProperties: holds the real one, with its tag (h). */
    public static final class PlaybackProperties {
        public final MediaItem.PlaybackProperties real;
        /** tag */
        public final Object h;

        PlaybackProperties(MediaItem.PlaybackProperties real) {
            this.real = real;
            this.h = real.tag;
        }
    }
}
