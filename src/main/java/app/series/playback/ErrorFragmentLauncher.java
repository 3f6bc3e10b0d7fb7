/*
 * Runnable that builds a fresh ErrorFragment from the vod_service_error2 string and a fixed code,
 * stores it in SeriesCategoryFragment's static errorFragment and places it in
 * android.R.id.content. SeriesCategoryFragment.loadCategories posts it through runOnUiThread when
 * no categories were loaded.
 */
package app.series.playback;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class ErrorFragmentLauncher implements Runnable {
    public final SeriesCategoryFragment fragment;

    public ErrorFragmentLauncher(SeriesCategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Any exception is swallowed, so a failed transaction leaves the category screen as it
        // was.
        try {
            SeriesCategoryFragment.errorFragment = new ErrorFragment();

            int title = R.string.vod_service_error2;
            String subtitle = "MACSER03";
            SeriesCategoryFragment.errorFragment.x0 = fragment.O(title, subtitle);
            SeriesCategoryFragment.errorFragment.d1();

            SeriesCategoryFragment.errorFragment.C0 = true;

            c0 fm = fragment.s().p();
            k0 ft = new a(fm);
            ft.j(android.R.id.content, SeriesCategoryFragment.errorFragment, null);
            ft.f();
        } catch (Exception ignore) {
        }
    }
}
