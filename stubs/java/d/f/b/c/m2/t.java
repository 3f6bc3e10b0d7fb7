// Stand-in for ExoPlayer 2's MimeTypes (renamed d.f.b.c.m2.t): the tests the app calls.
package d.f.b.c.m2;

import com.google.android.exoplayer2.util.MimeTypes;

public final class t {
    private t() {
    }

    /** isAudio */
    public static boolean k(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }

    /** isText */
    public static boolean l(String mimeType) {
        return MimeTypes.isText(mimeType);
    }

    /** isVideo */
    public static boolean m(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }
}
