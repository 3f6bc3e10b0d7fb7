/*
 * Runnable that shows an authorization-failure error (code MACSER12) for the owner
 * SeriesCategoryFragment. It puts the message from owner.O into a new ErrorFragment, calls display
 * and sets showError, then passes the fragment with android.R.id.content to j on a c.n.d.a built
 * from owner.s().p(), and calls f().
 */
package app.series.playback;

import c.n.d.a;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class MacAuthRunnable implements Runnable {
    public final SeriesCategoryFragment owner;

    public MacAuthRunnable(SeriesCategoryFragment seriesCategoryFragment) {
        this.owner = seriesCategoryFragment;
    }

    @Override
    public void run() {

        try {
            // The fragment goes into SeriesCategoryFragment's static errorFragment, so it replaces
            // any earlier one held there.
            SeriesCategoryFragment.errorFragment = new ErrorFragment();
            SeriesCategoryFragment.errorFragment.message = this.owner.O(R.string.vod_error, "MACSER12", "Authorization failed");
            SeriesCategoryFragment.errorFragment.display();
            SeriesCategoryFragment.errorFragment.showError = true;
            c.n.d.c0 fm = this.owner.s().p();
            c.n.d.k0 ft = new a(fm);
            ft.j(android.R.id.content, SeriesCategoryFragment.errorFragment, null);
            ft.f();
        } catch (Exception e) {
        }

    }
}
