// Stand-in for ExoPlayer 2's CaptionStyleCompat (renamed d.f.b.c.i2.b_2): holds the real style.
package d.f.b.c.i2;

import android.view.accessibility.CaptioningManager;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

public final class b_2 {
    public final CaptionStyleCompat real;

    public b_2(CaptionStyleCompat real) {
        this.real = real;
    }

    /** createFromCaptionStyle */
    public static b_2 a(CaptioningManager.CaptionStyle captionStyle) {
        return new b_2(CaptionStyleCompat.createFromCaptionStyle(captionStyle));
    }
}
