// Stand-in for androidx.fragment.app.FragmentTransaction (renamed c.n.d.k0): a wrapper holding a
// real transaction from FragmentManager.beginTransaction(); each renamed member hands on to it.
package c.n.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class k0 {
    /** The real transaction. */
    public final FragmentTransaction transaction;

    protected k0(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(int containerViewId, Fragment) */
    public k0 c(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** addToBackStack(String) */
    public k0 e(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit() */
    public int f() {
        return transaction.commit();
    }

    /** remove(Fragment) */
    public k0 h(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** replace(int containerViewId, Fragment) */
    public k0 i(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** replace(int containerViewId, Fragment, String tag) */
    public k0 j(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }
}
