// Stand-in for Glide ({@code com.bumptech.glide.Glide}) under its renamed name: d(Context) and
// e(Fragment) are with(...), giving the request manager (d.c.a.j_2).
package d.c.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class b_2 {
    private b_2() {
    }

    /** with(Context) */
    public static j_2 d(Context context) {
        return new j_2(Glide.get(context), Glide.with(context), context);
    }

    /** with(Fragment) */
    public static j_2 e(Fragment fragment) {
        return new j_2(Glide.get(fragment.requireContext()), Glide.with(fragment), fragment.requireContext());
    }
}
