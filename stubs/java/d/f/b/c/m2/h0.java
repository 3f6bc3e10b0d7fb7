// Stand-in for ExoPlayer 2's Util (renamed d.f.b.c.m2.h0): the static helpers the app calls.
package d.f.b.c.m2;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

public final class h0 {
    /** SDK_INT */
    public static final int a_5 = Util.SDK_INT;

    private h0() {
    }

    /** getCountryCode */
    public static String J(Context context) {
        return Util.getCountryCode(context);
    }

    /** inferContentType(Uri), numbered as Z numbers it */
    public static int Y(android.net.Uri uri) {
        int type = Util.inferContentType(uri);
        return type == C.TYPE_OTHER ? 3 : type;
    }

    /** getCurrentOrMainLooper */
    public static android.os.Looper L() {
        return Util.getCurrentOrMainLooper();
    }

    /**
     * inferContentType: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other (the app's library numbered
     * "other" 3; this one numbers it C.TYPE_OTHER, 4).
     */
    public static int Z(String fileName) {
        int type = Util.inferContentType(fileName);
        return type == C.TYPE_OTHER ? 3 : type;
    }
}
