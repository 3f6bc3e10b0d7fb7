package d.a.b.a;

import android.content.Context;
import android.os.Bundle;

import app.cache.playlist.ToastHelper;

/**
 * The app build's own outline helper (code its shrinker moved out of several call sites under a
 * renamed name), written from its callers.
 */
public class a {
    /** The URL of sb with path appended, with its first query parameter. */
    public static k.z.a B(StringBuilder sb, String path, String name, String value) {
        sb.append(path);
        return k.z.g(sb.toString()).f().a(name, value);
    }

    /** The URL of builder with two more query parameters. */
    public static k.z C(k.z.a builder, String name1, String value1, String name2, String value2) {
        return builder.a(name1, value1).a(name2, value2).b();
    }

    /** A GET request of url. */
    public static k.f0 D(String url) {
        return new k.f0.a().j(url).b();
    }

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
