/*
 * Shows the no-categories error for a categories fragment. It stores a new ErrorFragment in
 * MacCategoriesFragment's static errorDialog, fills in the MACMOV02 provider message with the
 * localised movies label, and commits it into android.R.id.content.
 */
package app.vod.details;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class ProviderErrorRunnable implements Runnable {

    public final MacCategoriesFragment categoriesFragment;

    public ProviderErrorRunnable(MacCategoriesFragment fragment) {
        this.categoriesFragment = fragment;
    }

    public void run() {
        // Any exception drops the error screen silently, though errorDialog may already hold the
        // new fragment.
        try {
            MacCategoriesFragment.errorDialog = new ErrorFragment();
            MacCategoriesFragment.errorDialog.message = categoriesFragment.O(R.string.vod_provider_error2, "MACMOV02", categoriesFragment.N(R.string.vod_wiz_movies));
            MacCategoriesFragment.errorDialog.buildLayout();
            MacCategoriesFragment.errorDialog.showError = true;
            c0 errManager = categoriesFragment.s().p();
            k0 errTransaction = new a(errManager);
            errTransaction.j(android.R.id.content, MacCategoriesFragment.errorDialog, null);
            errTransaction.f();
        } catch (Exception err) {
        }
    }
}
