/*
 * Runs on the ToastHelper's Handler and starts a request for imageUrl, with the square_icon
 * resource in its options. The result goes to a ToastTarget that holds this runnable's title and
 * message.
 */
package app.cache.playlist;

import com.solrorio.tuner.R;

import d.c.a.b_2;
import d.c.a.r.e_2;

public class ToastRunnable implements Runnable {
    public final ToastHelper helper;
    public final String imageUrl;
    public final String message;
    public final String title;

    public ToastRunnable(ToastHelper helper2, String imageUrl2, String message2, String title2) {
        helper = helper2;
        imageUrl = imageUrl2;
        message = message2;
        title = title2;
    }

    public void run() {
        b_2.d(helper.context).n(imageUrl).a(new e_2().h(R.drawable.square_icon)).z(new app.cache.playlist.ToastTarget(this));
    }
}
