/*
 * Builds an ErrorFragment with an authorization-failure message and adds it over the host
 * activity's android.R.id.content view through a fragment transaction. The fragment is kept in the
 * static SeriesDetailFragment.settingsStore, so each run replaces that shared reference. Any
 * exception during creation or commit is caught and ignored.
 */
package app.series.playback;

import c.n.d.a;
import c.n.d.c0;
import c.n.d.k0;

import com.solrorio.tuner.R;

import app.setup.ErrorFragment;

public class AuthErrorDialogRunnable implements Runnable {
    public final SeriesDetailFragment.PlaybackClickListener host;

    public AuthErrorDialogRunnable(SeriesDetailFragment.PlaybackClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            SeriesDetailFragment.settingsStore = new ErrorFragment();
            // The message is formatted from R.string.vod_error with an error code and a reason,
            // and is set before build() and showError.
            SeriesDetailFragment.settingsStore.message = this.host.fragment.O(R.string.vod_error,"MACSER14","Authorization failed");
            SeriesDetailFragment.settingsStore.build();
            SeriesDetailFragment.settingsStore.showError = true;
            c0 fm = this.host.fragment.s().p();
            k0 transaction = new a(fm);
            transaction.j(android.R.id.content, SeriesDetailFragment.settingsStore, (String)null);
            transaction.f();
        } catch (Exception e) {
            // showing the error dialog is best-effort
        }
    }
}
