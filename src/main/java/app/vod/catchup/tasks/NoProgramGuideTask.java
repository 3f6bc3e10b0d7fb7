/*
 * Shows the error for a channel whose program guide is missing, which the loader posts when the
 * cache, the request and the stale cache all fail to give a guide with more than one listing. It
 * replaces the static VerticalGridFragment.errorFragment, sets the message with the code
 * "CUVGF0001", and commits it into android.R.id.content. Any exception is swallowed.
 */
package app.vod.catchup.tasks;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.catchup.VerticalGridFragment;

import app.setup.ErrorFragment;

public class NoProgramGuideTask implements Runnable {
    public final VerticalGridFragment fragment;

    @Override
            public void run() {
                try {
                    VerticalGridFragment.errorFragment = new ErrorFragment();
                    VerticalGridFragment.errorFragment.message = fragment.O(R.string.vod_error, "CUVGF0001", "Sorry but there is no Program Guide avaiable for this channel");
                    VerticalGridFragment.errorFragment.updateMessage();
                    VerticalGridFragment.errorFragment.showError = true;
                    // The fragment manager comes from the hosting activity, and the new error
                    // fragment is placed over its content container before the commit.
                    c0 fragmentManager = fragment.s().p();
                    k0 transaction = new a(fragmentManager);
                    transaction.j(android.R.id.content, VerticalGridFragment.errorFragment, null);
                    transaction.f();
                } catch (Exception e) {

                }
            }

    public NoProgramGuideTask(VerticalGridFragment fragment) {
        this.fragment = fragment;

    }
}
