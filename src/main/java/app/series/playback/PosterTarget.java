/*
 * Poster target for the detail screen: a loaded bitmap is wrapped in a BitmapDrawable and stored
 * on detailsOverview before detailFragment.g1() runs, and on error the placeholder goes to
 * detailsOverview instead.
 */
package app.series.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import d.c.a.r.h.c_2;
import d.c.a.r.i.b_2;

public class PosterTarget extends c_2 {
    public final SeriesDetailFragment detailFragment;
    public final Drawable placeholder;

    public PosterTarget(SeriesDetailFragment fragment, Drawable placeholder) {
        this.detailFragment = fragment;
        this.placeholder = placeholder;
    }

    @Override
    public void h(Drawable drawable) {

    }

    @Override
    public void c(Object resource, b_2 glideAnimation) {
        // The cast holds because SeriesDetailFragment builds the request as i_2<Bitmap>, and
        // detailsOverview exists before this target is created.
        Bitmap bitmap = (Bitmap) resource;

        c.p.v.r dets = detailFragment.detailsOverview;
        Context c = detailFragment.s();
        dets.c = new BitmapDrawable(c.getResources(), bitmap);
        dets.c();

        detailFragment.g1();
    }

    @Override
    public void d(Drawable errorDrawable) {
        detailFragment.detailsOverview.f(placeholder);
    }
}
