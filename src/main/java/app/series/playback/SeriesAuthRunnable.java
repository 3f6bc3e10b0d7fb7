/*
 * Runnable that shows an authorization-failure error (code MACSER15) over a SeriesDetailsActivity.
 * It fills a new ErrorFragment's message from the vod_error string, calls display and sets
 * showError, then passes the fragment with android.R.id.content to j on a c.n.d.a built from the
 * activity's p(), and calls f().
 */
package app.series.playback;

import c.n.d.a;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.series.SeriesDetailsActivity;

import app.setup.ErrorFragment;

public class SeriesAuthRunnable implements Runnable {
    public final SeriesDetailsActivity activity;

    public SeriesAuthRunnable(SeriesDetailsActivity seriesDetailsActivity) {
        this.activity = seriesDetailsActivity;
    }

    @Override
    public void run() {
        try {
            new ErrorFragment();
            // This fragment stays local and is not stored in any static field.
            ErrorFragment errorFragment = new ErrorFragment();
            errorFragment.message = this.activity.getString(R.string.vod_error, new Object[]{"MACSER15", "Authorization failed"});
            errorFragment.display();
            errorFragment.showError = true;
            c.n.d.c0 fm = this.activity.p();

            c.n.d.k0 ft = new a(fm);
            ft.j(android.R.id.content, errorFragment, null);
            ft.f();

        } catch (Exception e) {
        }

    }
}
