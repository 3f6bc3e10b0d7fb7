/*
 * Receives the loaded image in c, casts it to a Drawable and shows the parent runnable's message
 * and title through that runnable's ToastHelper.
 */
package app.cache.playlist;

import android.graphics.drawable.Drawable;

import d.c.a.r.h.g_2;
import d.c.a.r.i.b_2;

public class ToastTarget extends g_2 {
    public final app.cache.playlist.ToastRunnable parent;

    public ToastTarget(app.cache.playlist.ToastRunnable parent2) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        parent = parent2;
    }

    public void c(Object _data, b_2 transition) {
        parent.helper.showToast(parent.message, parent.title, (Drawable) _data);
    }
}
