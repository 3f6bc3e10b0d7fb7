/*
 * Shows an authorization-failure ErrorFragment over the VodBrowseFragment's android.R.id.content
 * view, with any exception swallowed. VodBrowseFragment posts it to the UI thread when re-applying
 * the portal service fails.
 */
package app.series.playback;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class AuthErrorRunnable implements Runnable {
    public final VodBrowseFragment fragment;

    public AuthErrorRunnable(VodBrowseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        try {
            // A fresh local fragment is used, so no static reference is overwritten.
            ErrorFragment errorFragment = new ErrorFragment();
            errorFragment.message = fragment.O(R.string.vod_error,"MACSER19","Authorization failed");
            errorFragment.build();
            errorFragment.showError = true;
            c0 fm = fragment.s().p();
            k0 transaction = new a(fm);
            transaction.j(android.R.id.content, errorFragment, (String)null);
            transaction.f();
        } catch (Exception e) {
            // showing the error dialog is best-effort
        }
    }
}
