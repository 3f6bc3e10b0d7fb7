package d.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for Glide ({@code com.bumptech.glide.Glide}) under its renamed name:
 * d(Context) = with(Context), giving the request manager; n(String) = load.
 */
public class b_2 {
    public final RequestManager manager;

    b_2(RequestManager manager) {
        this.manager = manager;
    }

    public static b_2 d(Context context) {
        return new b_2(Glide.with(context));
    }

    public d.c.a.i n(String url) {
        return new d.c.a.i(manager.load(url));
    }
}
