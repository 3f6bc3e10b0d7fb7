// Stand-in for Glide's DownsampleStrategy (renamed d.c.a.n.w.c.l_2): a is CENTER_INSIDE, b
// FIT_CENTER.
package d.c.a.n.w.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l_2 {
    /** CENTER_INSIDE */
    public static final DownsampleStrategy a = DownsampleStrategy.CENTER_INSIDE;
    /** FIT_CENTER */
    public static final DownsampleStrategy b = DownsampleStrategy.FIT_CENTER;

    private l_2() {
    }
}
