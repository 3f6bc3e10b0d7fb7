/*
 * Finishes the held ErrorFragment's host activity on click; ErrorFragment installs it when
 * showError or C0 is set.
 */
package app.setup;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ErrorFragment fragment;

    public DismissClickListener(ErrorFragment errorFragment) {
        this.fragment = errorFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.B0().finish();
    }
}
