// Stand-in for androidx.fragment.app.FragmentActivity (renamed c.n.d.p): the activities extend it,
// and p() hands out the real support fragment manager.
package c.n.d;

import androidx.fragment.app.FragmentActivity;

public class p extends FragmentActivity {
    private c0 fragmentManager;
    /** mOnBackPressedDispatcher */
    public final BackDispatcher t = new BackDispatcher();

    /** getSupportFragmentManager() */
    public c0 p() {
        if (fragmentManager == null || fragmentManager.manager != getSupportFragmentManager()) {
            fragmentManager = new c0(getSupportFragmentManager());
        }
        return fragmentManager;
    }

    /** The activity's OnBackPressedDispatcher: a() is onBackPressed. */
    public final class BackDispatcher {
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
