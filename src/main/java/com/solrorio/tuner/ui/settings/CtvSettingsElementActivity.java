/*
 * Opens one settings screen chosen by the string resource id passed in the intent extra
 * "bundle_name_id": the about and channel-logo ids show their fragments, the Live Channels entry
 * hands off to the system TV input setup screen, and the setup link shows the main menu after
 * tagging the launch source. Nothing is shown when the activity is restored from saved state, when
 * either expected extra is missing, or for any other id.
 */
package com.solrorio.tuner.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import app.setup.AboutFragment;
import app.setup.ChannelLogoFragment;
import app.setup.MainMenuFragment;

import c.n.d.p;
import c.p.p.d0;

import com.solrorio.tuner.R;

/**
 * Activity to load any settings within application
 *
 */
public class CtvSettingsElementActivity extends p {

    /**
     * Default TAG for logging issues
     */
    public static final String TAG = CtvSettingsElementActivity.class.getSimpleName();
    public boolean pendingResume = false;

    /**
     * @see p#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        final boolean runningFirstTime = pendingResume;
        super.onCreate(savedInstanceState);
        // Only a fresh start reads the extras; on recreation the fragment manager restores
        // whatever fragment was shown.
        if (savedInstanceState == null) {
            final Bundle bundle = getIntent().getExtras();
            // bundle_drawable_id must be present, but its value is not read here.
            if (bundle.containsKey("bundle_name_id") && bundle.containsKey("bundle_drawable_id")) {
                int id = bundle.getInt("bundle_name_id");
                c.v.a.a(CtvSettingsElementActivity.this).edit();

                d0 fragment = null;

                // display appropriate fragment for given setting:
                switch (id) {
                    case R.string.about_text:
                        fragment = new AboutFragment();
                        break;
                    case R.string.channel_logo_title:
                        fragment = new ChannelLogoFragment();
                        break;
                    case R.string.manage_livechannels: {
                        // On success the activity finishes so it does not stay behind the system
                        // screen; if starting the action throws, a toast is shown and the activity
                        // stays open with no fragment.
                        final Intent intent = new Intent("android.media.tv.action.SETUP_INPUTS");
                        try {
                            startActivity(intent);
                            finish();
                        } catch (final Exception e) {
                            Toast.makeText(CtvSettingsElementActivity.this, R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    case R.string.setup_setup_link: {
                        // marks the setup as started from within the app:
                        final SharedPreferences.Editor e = c.v.a.a(CtvSettingsElementActivity.this).edit();
                        e.putString("setup_from", "appsetup");
                        e.apply();
                        fragment = new MainMenuFragment();
                    }
                    break;
                    default:
                        return;
                }

                d0.S0(CtvSettingsElementActivity.this, fragment, android.R.id.content);
            }
        }
    }
}
