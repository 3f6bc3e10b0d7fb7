// Stand-in for androidx.core.content.res.ResourcesCompat (renamed c.i.e.b.k_2).
package c.i.e.b;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class k_2 {
    private k_2() {
    }

    /** getDrawable(Resources, int, Theme) */
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
