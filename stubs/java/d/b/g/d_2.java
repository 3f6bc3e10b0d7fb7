package d.b.g;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Fast Android Networking's {@code internal.InternalNetworking} (no registry serves the
 * library): the client every request goes through unless its builder names another.
 */
public final class d_2 {
    /** sHttpClient, set by the app at start */
    public static OkHttpClient a_5;

    private d_2() {
    }

    /** The shared client, or a default one when the app has set none. */
    public static synchronized OkHttpClient client() {
        if (a_5 == null) {
            a_5 = new OkHttpClient();
        }
        return a_5;
    }
}
