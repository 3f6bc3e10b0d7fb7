/*
 * Receives the loaded card image as a bitmap and stores it as the c drawable of the fragment's
 * detailsOverview, then calls c() on that row and g1() on the fragment. If the load fails, the
 * placeholder given at construction goes to f() instead.
 */
package app.vod.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import d.c.a.r.h.c_2;
import d.c.a.r.i.b_2;

public class BackdropTarget extends c_2 {
    public final MovieDetailsFragment fragment;
    public final Drawable placeholder;

    public BackdropTarget(MovieDetailsFragment fragment, Drawable placeholder) {
        this.fragment = fragment;
        this.placeholder = placeholder;
    }

    @Override
    public void c(Object resource, b_2 transition) {
        // The cast relies on the request being built as a bitmap load, as MovieDetailsFragment.q0
        // does with l().
        Bitmap bitmap = (Bitmap) resource;
        final c.p.v.r row = fragment.detailsOverview;
        final Context context = fragment.s();
        row.c = new BitmapDrawable(context.getResources(), bitmap);
        row.c();
        fragment.g1();
    }

    @Override
    public void d(Drawable errorDrawable) {
        fragment.detailsOverview.f(placeholder);
    }

    @Override
    public void h(Drawable placeholder) {
    }


}
