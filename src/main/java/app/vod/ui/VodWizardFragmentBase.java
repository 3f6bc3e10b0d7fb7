/*
 * Abstract base for the VOD wizard screens: a0 just calls its superclass, and n1 returns the
 * VodWizardTheme style resource.
 */
package app.vod.ui;

import android.os.Bundle;

import c.p.p.d0;

public abstract class VodWizardFragmentBase extends d0 {

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
    }

    @Override
    public int n1() {
        return com.solrorio.tuner.R.style.VodWizardTheme;
    }
}
