package d.a.b.a;

import android.content.Context;

import app.cache.playlist.ToastHelper;

/**
 * The app build's own outline helper (code its shrinker moved out of several call sites under a
 * renamed name), written from its callers.
 */
public class a {
    /** Shows msg in a toast titled with the string resId, with the image at tag (or the default). */
    public static void E(Context context, int titleResId, ToastHelper helper, String msg, String tag) {
        helper.showToastWithImage(msg, context.getString(titleResId), tag);
    }
}
