/*
 * Shows the MACSER15 authorization error over an activity's content. It first removes the progress
 * fragment, then builds an ErrorFragment and commits it into android.R.id.content.
 */
package app.vod.details;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;

import app.setup.ErrorFragment;

public class MovieDetailsErrorRunnable implements Runnable {

    public final MovieDetailsActivity activity;

    public MovieDetailsErrorRunnable(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The removal has its own try, so when it fails the trace is printed and the error screen
        // is still built.
        try {
            activity.getFragmentManager().beginTransaction().remove(activity.progressFragment).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Failures while building or committing the error screen are swallowed without a trace.
        try {
            c0 flManager;
            k0 transaction;
            new ErrorFragment();
            ErrorFragment errFragment = new ErrorFragment();
            errFragment.message = activity.getString(R.string.vod_error, "MACSER15", "Authorization failed");
            errFragment.buildLayout();
            errFragment.showError = true;
            flManager = activity.p();
            transaction = new a(flManager);
            transaction.j(android.R.id.content, errFragment, null);
            transaction.f();
        } catch (Exception e) {
        }
    }
}
