/*
 * Shows a custom long toast with a title, a message and an icon at the bottom end of the screen,
 * posting the work to a Handler. When an image tag is given, ToastRunnable and ToastTarget fetch
 * the icon first and then call back into showToast with the loaded drawable. Otherwise the
 * square_icon drawable is used.
 */
package app.cache.playlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrorio.tuner.R;

public class ToastHelper {
    public Context context;
    public Handler handler;

    public ToastHelper(Context context) {
        this.context = context;
        // new Handler() binds to the Looper of the constructing thread, so the helper must be
        // created on a thread that has one, and each toast is built on that thread.
        handler = new Handler();
    }

    public final void showToast(final String message, final String title, final Drawable icon) {
        // A null icon is replaced by the square_icon drawable, and the call is made again with it.
        if (icon == null) {
            showToast(message, title, this.context.getDrawable(R.drawable.square_icon));
        } else {
            handler.post(new Runnable() {
                public void run() {
                    Toast toat = new Toast(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Without a layout inflater service, no toast is shown.
                    if (inflater != null) {
                        View layout = inflater.inflate(R.layout.layout_toast, null);
                        ((TextView) layout.findViewById(R.id.title)).setText(title);
                        ((TextView) layout.findViewById(R.id.message)).setText(message);
                        ((ImageView) layout.findViewById(R.id.icon)).setImageDrawable(icon);
                        toat.setView(layout);
                        toat.setDuration(Toast.LENGTH_LONG);
                        toat.setGravity(Gravity.END | Gravity.BOTTOM, 0, 0);
                        toat.show();
                    }
                }
            });
        }
    }

    public void showToastWithImage(String message, String title, String tag) {
        // A null or empty tag skips the image fetch; otherwise the tag is passed to ToastRunnable
        // as the image URL.
        if (TextUtils.isEmpty(tag)) {
            showToast(message, title, this.context.getDrawable(R.drawable.square_icon));
        } else {
            handler.post(new app.cache.playlist.ToastRunnable(this, tag, message, title));
        }
    }
}
