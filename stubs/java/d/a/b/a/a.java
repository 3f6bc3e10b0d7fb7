package d.a.b.a;

import android.content.Context;
import android.os.Bundle;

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

    /** a + b */
    public static String q(String a, String b) {
        return a + b;
    }

    /** new StringBuilder(s) */
    public static StringBuilder v(String s) {
        return new StringBuilder(s);
    }

    /** new StringBuilder().append(a).append(b) */
    public static StringBuilder z(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** The long under key, less offset (an action id back to a list index). */
    public static Long U(Bundle bundle, String key, long offset) {
        return Long.valueOf(bundle.getLong(key) - offset);
    }
}
