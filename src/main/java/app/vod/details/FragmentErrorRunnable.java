/*
 * Runs when a movie-info request fails. It removes the activity's progress fragment, builds an
 * ErrorFragment with the MACMOV08 authorization message and commits it into android.R.id.content.
 */
package app.vod.details;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class FragmentErrorRunnable implements Runnable {

    public final VodInfoCallback callback;

    public FragmentErrorRunnable(VodInfoCallback callback) {
        this.callback = callback;
    }

    public void run() {
        // A single try covers every step, so an exception anywhere, even from removing the
        // progress fragment, skips the remaining steps and shows nothing.
        try {
            c0 flManager;
            k0 transaction;
            callback.activity.getFragmentManager().beginTransaction().remove(callback.activity.progressFragment).commit();
            new ErrorFragment();
            ErrorFragment errFragment = new ErrorFragment();
            errFragment.message = callback.activity.getString(R.string.vod_error, "MACMOV08", "Authorization failed");
            errFragment.buildLayout();
            errFragment.showError = true;
            flManager = callback.activity.p();
            transaction = new a(flManager);
            transaction.j(android.R.id.content, errFragment, null);
            transaction.f();
        } catch (Exception err) {
        }
    }
}
