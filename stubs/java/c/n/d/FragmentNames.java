// The renamed androidx.fragment.app.Fragment accessors (getActivity = s, getContext = v, ...) that
// the project calls on every fragment stand-in (c.n.d.m_2 and the leanback ones in c.p.p), in one
// place: each of those stand-ins implements this interface.
package c.n.d;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentNames {
    /** getActivity() */
    default p s() {
        return (p) ((Fragment) this).getActivity();
    }

    /** getContext() */
    default Context v() {
        return ((Fragment) this).getContext();
    }

    /** requireActivity() */
    default p B0() {
        return (p) ((Fragment) this).requireActivity();
    }

    /** getResources() */
    default Resources J() {
        return ((Fragment) this).getResources();
    }

    /** getString(int) */
    default String N(int resId) {
        return ((Fragment) this).getString(resId);
    }

    /** getString(int, Object...) */
    default String O(int resId, Object... formatArgs) {
        return ((Fragment) this).getString(resId, formatArgs);
    }

    /** setArguments(Bundle) */
    default void H0(Bundle args) {
        ((Fragment) this).setArguments(args);
    }

    /** startActivity(Intent) */
    default void O0(Intent intent) {
        ((Fragment) this).startActivity(intent);
    }

    /** startActivityForResult(Intent, int) */
    default void P0(Intent intent, int requestCode) {
        ((Fragment) this).startActivityForResult(intent, requestCode);
    }
}
