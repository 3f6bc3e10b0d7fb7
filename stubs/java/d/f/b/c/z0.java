// Stand-in for ExoPlayer 2's MediaItem (renamed d.f.b.c.z0): holds the real MediaItem.
package d.f.b.c;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

public final class z0 {
    public final MediaItem real;
    /** playbackProperties (null when the item has no URI) */
    public final g_2 b;

    public z0(MediaItem real) {
        this.real = real;
        this.b = real.playbackProperties == null ? null
                : new g_2(real.playbackProperties);
    }

    /** fromUri */
    public static z0 b(Uri uri) {
        return new z0(MediaItem.fromUri(uri));
    }

    public static z0 of(MediaItem item) {
        return item == null ? null : new z0(item);
    }

    /** Stand-in for MediaItem.PlaybackProperties: holds the real one, with its uri (a) and tag (h). */
    public static final class g_2 {
        public final MediaItem.PlaybackProperties real;
        /** uri */
        public final Uri a;
        /** tag */
        public final Object h;

        g_2(MediaItem.PlaybackProperties real) {
            this.real = real;
            this.a = real.uri;
            this.h = real.tag;
        }
    }

    /** Stand-in for MediaItem.Builder: b is the uri; a() builds. */
    public static final class c_2 {
        /** uri */
        public Uri b;

        /** build */
        public z0 a() {
            return new z0(new MediaItem.Builder().setUri(b).build());
        }
    }
}
