/*
 * Result-message fragment whose x0 text callers set before showing it; s0 sets y0 to the OK string
 * and z0 to a CloseClickListener, calling b1 after each.
 */
package app.setup;

import android.os.Bundle;

import com.solrorio.tuner.R;

public class ThankYouFragment extends c.p.p.b0 {

    @Override
    public void s0() {
        super.s0();
        Y0(true);
        y0 = J().getString(R.string.button_ok);
        b1();
        z0 = new CloseClickListener(this);
        b1();
    }

    @Override
    public void t0() {
        super.t0();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        V0(J().getString(R.string.app_name));
    }
}
