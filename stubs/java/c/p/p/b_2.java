// Stand-in for androidx.leanback.app.BackgroundManager (renamed c.p.p.b_2; the real one is final):
// holds the activity's real manager.
package c.p.p;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Window;

import androidx.leanback.app.BackgroundManager;

public final class b_2 {
    public final BackgroundManager real;

    private b_2(BackgroundManager real) {
        this.real = real;
    }

    /** getInstance */
    public static b_2 c(Activity activity) {
        return new b_2(BackgroundManager.getInstance(activity));
    }

    /** attach */
    public void a(Window window) {
        real.attach(window);
    }

    /** setBitmap */
    public void g(Bitmap bitmap) {
        real.setBitmap(bitmap);
    }
}
