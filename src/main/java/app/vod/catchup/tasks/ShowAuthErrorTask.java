/*
 * Runnable that puts a new ErrorFragment in CatchUpBrowseFragment's static errorFragment, sets its
 * x0 from the owner's O call with the vod_error resource, code MACSER12 and an
 * authorization-failure text, then hands it to a transaction on the owner's fragment manager for
 * android.R.id.content.
 */
package app.vod.catchup.tasks;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class ShowAuthErrorTask implements Runnable {
    public final CatchUpBrowseFragment owner;

    public ShowAuthErrorTask(CatchUpBrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CatchUpBrowseFragment.errorFragment = new ErrorFragment();

            ErrorFragment f = CatchUpBrowseFragment.errorFragment;
            f.x0 = owner.O(R.string.vod_error, "MACSER12", "Authorization failed");
            f.d1();
            f.C0 = true;

            c0 fragmentManager = owner.s().p();
            if (fragmentManager != null) {
                k0 transaction = new a(fragmentManager);
                transaction.j(android.R.id.content, CatchUpBrowseFragment.errorFragment, null);
                transaction.f();
            } else {
                // throw null raises a NullPointerException, which the catch below swallows like
                // any other exception, so the run just ends.
                throw null;
            }
        } catch (Exception e) {
        }
    }
}
