// Stand-in for Glide's RequestManager (renamed d.c.a.j_2; made by Glide): holds the real one, with
// o the Glide instance and p the context.
package d.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class j_2 {
    public final RequestManager real;
    /** glide */
    public final Glide o;
    /** context */
    public final Context p;

    j_2(Glide glide, RequestManager real, Context context) {
        this.real = real;
        this.o = glide;
        this.p = context;
    }

    /** load(String), as a drawable */
    public i_2<Drawable> n(String url) {
        return new i_2<>(o, this, Drawable.class, p).D(url);
    }

    /** asBitmap */
    public i_2<Bitmap> l() {
        return new i_2<>(o, this, Bitmap.class, p);
    }
}
