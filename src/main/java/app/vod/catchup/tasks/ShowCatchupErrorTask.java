/*
 * Runnable that puts a new ErrorFragment in VerticalGridFragment's static errorFragment, sets its
 * x0 from the fragment's O call with the vod_error resource, code CUVGF0002 and a
 * no-catch-up-schedule message, then hands it to a transaction on the fragment's manager for
 * android.R.id.content. Any exception ends the run silently.
 */
package app.vod.catchup.tasks;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.catchup.VerticalGridFragment;

import app.setup.ErrorFragment;

public class ShowCatchupErrorTask implements Runnable {
    public final VerticalGridFragment fragment;

    public ShowCatchupErrorTask(VerticalGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            VerticalGridFragment.errorFragment = new ErrorFragment();
            ErrorFragment f = VerticalGridFragment.errorFragment;
            // The switch is on the constant 0, so case 0 is always taken and the body runs every
            // time.
            switch (0) {
                case 0:
                    f.x0 = fragment.O(R.string.vod_error, "CUVGF0002", "Sorry but there is no catch up schedule for this channel");
                    // f2 reads the same static field as f, so both refer to the fragment created
                    // above.
                    ErrorFragment f2 = VerticalGridFragment.errorFragment;
                    f2.d1();
                    f2.C0 = true;
                    c0 fragmentManager = fragment.s().p();
                    if (fragmentManager != null) {
                        k0 transaction = new a(fragmentManager);
                        transaction.j(android.R.id.content, VerticalGridFragment.errorFragment, null);
                        transaction.f();
                    } else {
                        throw null;
                    }
            }
        } catch (Exception e) {
        }
    }

}
