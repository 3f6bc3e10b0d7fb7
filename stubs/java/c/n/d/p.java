// Stand-in for androidx.fragment.app.FragmentActivity (renamed c.n.d.p): the activities extend it,
// and p() hands out the real support fragment manager.
package c.n.d;

import androidx.fragment.app.FragmentActivity;

public class p extends FragmentActivity {
    private c0 fragmentManager;

    /** getSupportFragmentManager() */
    public c0 p() {
        if (fragmentManager == null || fragmentManager.manager != getSupportFragmentManager()) {
            fragmentManager = new c0(getSupportFragmentManager());
        }
        return fragmentManager;
    }
}
