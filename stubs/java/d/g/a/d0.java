package d.g.a;

import android.graphics.Bitmap;

/** Stand-in for Picasso's {@code Transformation} under its renamed name: a = transform, b = key. */
public interface d0 {
    Bitmap a(Bitmap source);

    String b();
}
