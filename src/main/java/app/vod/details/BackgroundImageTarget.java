/*
 * Receives a loaded resource at the given width and height and passes it, cast to a Bitmap, to the
 * details fragment's backgroundHelper.
 */
package app.vod.details;

import android.graphics.Bitmap;

import d.c.a.r.h.g_2;
import d.c.a.r.i.b_2;

public class BackgroundImageTarget extends g_2 {

    public final MovieDetailsFragment fragment;

    public BackgroundImageTarget(MovieDetailsFragment fragment, int width, int height) {
        super(width, height);
        this.fragment = fragment;
    }

    public void c(Object resource, b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        fragment.backgroundHelper.g(bitmap);
    }
}
