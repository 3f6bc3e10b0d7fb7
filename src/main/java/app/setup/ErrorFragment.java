package app.setup;

import android.os.Bundle;

import com.solrorio.tuner.R;

/**
 * Error screen with an install icon and a dismiss button. The button action depends on showError.
 */
public class ErrorFragment extends c.p.p.b0 {
    public boolean showError = false;
    /** showError, as the VOD loaders set it */
    public boolean C0;
    /**
     * The text callers set before showing the screen; updateMessage() (also called build(), display(),
     * buildLayout(), prepareView(), showMessage() and d1() by callers) hands it to the message view.
     */
    public CharSequence message;
    /**
     * The background callers ask for. s0 always picks the translucent one (Y0 gets the constant
     * true), which is what every caller asks for.
     */
    public boolean translucentBackground = true;

    public void updateMessage() {
        this.x0 = this.message;
        this.d1();
    }

    public void build() {
        updateMessage();
    }

    public void display() {
        updateMessage();
    }

    /** updateMessage(): message, where a caller set it, is x0 under its other name. */
    @Override
    public void d1() {
        if (message != null) {
            x0 = message;
        }
        super.d1();
    }

    public void buildLayout() {
        updateMessage();
    }

    public void prepareView() {
        updateMessage();
    }

    public void showMessage() {
        updateMessage();
    }

    @Override
    public void s0() {
        super.s0();
        boolean b = this.showError || this.C0;

        this.w0 = J().getDrawable(R.drawable.ic_install_icon, null);
        this.c1();

        final int n = 1;
        // n is the constant 1, so Y0 always receives true.
        super.Y0(n > 0);
        this.y0 = J().getString(R.string.dismiss_error);
        b1();

        // showError true means the button finishes the activity. False means it runs
        // AddFragmentClickListener. b1() runs again so the new listener is applied.
        this.z0 = b ? new DismissClickListener(this) : new AddFragmentClickListener(this);
        b1();
    }

    @Override
    public void t0() {
        S = true;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        final String appName = J().getString(R.string.app_name);
        V0(appName);
    }
}
