/*
 * Shows the error for a channel that has no catch-up schedule, which the portal branch of the
 * loader posts when its five daily tables yield no archived items. It replaces the static
 * VerticalGridFragment.errorFragment, sets the message with the code "CUVGF0002", and commits a
 * transaction placing it in android.R.id.content. Exceptions are swallowed silently.
 */
package app.vod.catchup.tasks;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.catchup.VerticalGridFragment;

import app.setup.ErrorFragment;

public class NoCatchupScheduleTask implements Runnable {
    public final VerticalGridFragment fragment;

    @Override
            public void run() {
                try {
                    VerticalGridFragment.errorFragment = new ErrorFragment();
                    VerticalGridFragment.errorFragment.message = fragment.O(R.string.vod_error, "CUVGF0002", "Sorry but there is no catch up schedule for this channel");
                    VerticalGridFragment.errorFragment.updateMessage();
                    VerticalGridFragment.errorFragment.showError = true;
                    // The transaction is built on the activity's fragment manager, not the grid
                    // fragment's own, so the error covers the whole content view.
                    c0 fragmentManager = fragment.s().p();
                    k0 transaction = new a(fragmentManager);
                    transaction.j(android.R.id.content, VerticalGridFragment.errorFragment, null);
                    transaction.f();
                } catch (Exception e) {

                }
            }

    public NoCatchupScheduleTask(VerticalGridFragment fragment) {
        this.fragment = fragment;

    }
}
