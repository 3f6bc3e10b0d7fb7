// Stand-in for androidx.core.content.ContextCompat (renamed c.i.e.a): static helpers handed on to
// the real class.
package c.i.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a {
    /** checkSelfPermission(Context, String) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getDrawable(Context, int) */
    public static Drawable e(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
