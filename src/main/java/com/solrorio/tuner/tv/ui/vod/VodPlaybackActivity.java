/*
 * Hosts full-screen VOD playback: it picks a theme from the j0.y0 check, inflates the activity
 * layout, then builds a VodPlaybackFragment with this activity and the launching intent's extras
 * and adds it to the layout's fragment container.
 */
package com.solrorio.tuner.tv.ui.vod;

import android.os.Bundle;

import app.vod.playback.VodPlaybackFragment;

import c.n.d.k0;
import c.n.d.p;
import c.z.j0;

import com.solrorio.tuner.R;

/*
 * Hosts the VOD playback fragment.
 */
public class VodPlaybackActivity extends p {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        if (j0.y0(this)) {
            this.setTheme(R.style.VodTheme);
        } else {
            if (j0.y0(this)) {
                this.setTheme(R.style.Theme_Leanback);
            }
        }
        setContentView(R.layout.activity_vod_playback);

        final VodPlaybackFragment playbackFragment = new VodPlaybackFragment();
        playbackFragment.context = this;
        playbackFragment.H0(getIntent().getExtras());

        final k0 transaction = new c.n.d.a(p());
        transaction.c(R.id.activity_vod_playback_fragment, playbackFragment);
        transaction.f(); // commit changes
    }


}
