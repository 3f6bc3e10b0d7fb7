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

    /** getColor(Context, int) */
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** ContextCompat's API 23 helpers: a(Context, int) is getColor. */
    public static final class d_2 {
        private d_2() {
        }

        public static int a(Context context, int id) {
            return context.getColor(id);
        }
    }

    /** ContextCompat's API 21 helpers: b(Context, int) is getDrawable. */
    public static final class c_2 {
        private c_2() {
        }

        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
