/*
 * Shows an authorization-failure error over the catch-up grid. It builds a new ErrorFragment,
 * stores it in the static VerticalGridFragment.errorFragment, fills its message with the code
 * "MACCUP14", and commits a transaction that places it in android.R.id.content. Any exception is
 * swallowed, so a failure shows nothing.
 */
package app.vod.catchup.tasks;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.catchup.VerticalGridFragment;

import app.setup.ErrorFragment;

public class AuthFailedTask implements Runnable {
    public final VerticalGridFragment fragment;

    @Override
            public void run() {
                try {
                    VerticalGridFragment.errorFragment = new ErrorFragment();
                    VerticalGridFragment.errorFragment.message = fragment.O(R.string.vod_error, "MACCUP14", "Authorization failed");
                    // The message is assigned before updateMessage runs, so the refresh picks up
                    // the new text; showError is set afterwards.
                    VerticalGridFragment.errorFragment.updateMessage();
                    VerticalGridFragment.errorFragment.showError = true;
                    c0 fragmentManager = fragment.s().p();
                    k0 transaction = new a(fragmentManager);
                    transaction.j(android.R.id.content, VerticalGridFragment.errorFragment, null);
                    transaction.f();
                } catch (Exception e) {

                }

            }

    public AuthFailedTask(VerticalGridFragment fragment) {
        this.fragment = fragment;

    }
}
