// Stand-in for androidx.fragment.app.FragmentManager (renamed c.n.d.c0). The real manager is made
// by the activity, so this is a wrapper holding it; each renamed member hands on to the real one.
package c.n.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class c0 {
    /** The real manager. */
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }

    /** popBackStack() */
    public void Y() {
        manager.popBackStack();
    }

    /** popBackStack(int id, int flags); flags 1 = POP_BACK_STACK_INCLUSIVE */
    public void Z(int id, int flags) {
        manager.popBackStack(id, flags);
    }

    /** getBackStackEntryAt(int) */
    public FragmentManager.BackStackEntry K(int index) {
        return manager.getBackStackEntryAt(index);
    }

    /** findFragmentByTag(String) */
    public Fragment J(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** beginTransaction() */
    public k0 d() {
        return new a(this);
    }

    /**
     * enqueueAction(OpGenerator, allowStateLoss), which the code calls with an inlined
     * PopBackStackState: the pop is handed to the public popBackStack.
     */
    public void B(o pop, boolean allowStateLoss) {
        if (pop.name != null || pop.id < 0) {
            manager.popBackStack(pop.name, pop.flags);
        } else {
            manager.popBackStack(pop.id, pop.flags);
        }
    }

    /** FragmentManager.PopBackStackState(name, id, flags): an inner class, made as fm.new o(...) */
    public class o {
        public final String name;
        public final int id;
        public final int flags;

        public o(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }
    }
}
