/*
 * Setup step shown while channels sync. It keeps the screen on, reads the input id from AppPrefs
 * and counts progress callbacks. When an error arrives, it pops itself off the back stack and
 * shows an ErrorFragment in place of the whole content view, with a message chosen from the error
 * type.
 */
package app.tvsetup.channel;

import android.os.Bundle;
import android.view.WindowManager;

import c.n.d.c0;
import c.n.d.k0;
import c.p.v.n0;

import com.solrorio.tuner.R;

import app.setup.AppPrefs;
import app.setup.ErrorFragment;

import java.util.ArrayList;

public class SyncProgressFragment extends ChannelSetupStep {

    /**
     * Incremented after each onProgress call has gone through the base class.
     */
    public int progressUpdates;
    public String inputId;

    public static final String TAG = SyncProgressFragment.class.getSimpleName();

    static {
        new ArrayList<>();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);

        // Keep screen on while syncing
        s().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The input id is read once when the fragment is created.
        inputId = AppPrefs.getInputId();
    }

    /**
     * Error types map to messages as follows: 4 means no channels, 3 means no programs, 1 means
     * scan canceled. Any other value, for example 2, keeps the unknown-error text. Case 1 is last,
     * so it needs no break.
     */
    @Override
    public void onError(int type) {
        int stringId = R.string.tif_channel_error_unknown;
        switch (type) {
            case 4:
                stringId = R.string.tif_channel_error_no_channels;
                break;

            case 3:
                stringId = R.string.tif_channel_error_no_programs;
                break;

            case 1:
                stringId = R.string.tif_channel_scan_canceled;
        }

        String errorDescription = N(stringId);

        // Remove step from backstack
        G.B(G.new o(null, -1, 1), false);

        ErrorFragment errorFragment = new ErrorFragment();
        // The message is the sync-failure heading and the type-specific description, separated by
        // a newline.
        errorFragment.x0 = N(R.string.channel_sync_failure) + "\n" + errorDescription;

        errorFragment.d1();

        c0 fragmentManager = G;
        k0 transaction = new c.n.d.a(fragmentManager);

        // Replace the entire content view.
        transaction.j(android.R.id.content, errorFragment, null);
        transaction.e(null);
        transaction.f();

        return;
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void s0(){
        super.s0();
    }

    @Override
    public void t0(){
        super.t0();
    }

    @Override
    public void onProgress(CharSequence title, CharSequence description) {
        super.onProgress(title, description);

        progressUpdates++;
    }

    @Override
    public int n1() {
        return R.style.TifSetup;
    }

    @Override
    public n0.a g1(Bundle savedInstanceState) {
        // Header text comes from the sync title and description strings, with no extra description
        // or icon.
        String title = N(R.string.setup_sync_title);
        String description = N(R.string.setup_sync_desc);

        return new n0.a(title, description, null, null);
    }
}
