/*
 * Routes a deep-link URI from the launching intent to one of three actions, chosen by its first
 * path segment. "playback" opens the URI's channel in a live TV activity, "browse" opens the
 * channel list for the app's input, and "premium" starts CtvChannelSetupActivity. The URI is first
 * turned into a Section, and the section's key then selects the branch. The activity finishes on
 * every path that does not throw.
 */
package com.solrorio.tuner;

import android.app.Activity;
import android.content.Intent;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import c.z.j0;

import com.solrorio.tuner.ui.tvinputsetup.CtvChannelSetupActivity;

import app.sections.BrowseSection;
import app.sections.PlaybackSection;
import app.sections.PremiumSection;
import app.sections.Section;
import app.setup.AppPrefs;

public class DispacherActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        data.toString();

        Section section;

        // A URI with no path segments ends the activity at once and launches nothing.
        if (data.getPathSegments().isEmpty()) {
            String message = new StringBuilder("Invalid uri ").append(data).toString();

            finish();
            return;
        } else if (data.getPathSegments().isEmpty() ? false : "playback".equals(data.getPathSegments().get(0))) {
            // The path's first segment picks the section. Any segment other than playback, browse
            // or premium throws IllegalArgumentException.
            section = new PlaybackSection(j0.S(data, 1), null);
        } else if (data.getPathSegments().isEmpty() ? false : "browse".equals(data.getPathSegments().get(0))) {
            section = new BrowseSection(j0.S(data, 1), null);
        } else if ((data.getPathSegments().isEmpty()) ? true : !"premium".equals(data.getPathSegments().get(0))) {
            throw new IllegalArgumentException("No action found for uri " + data);
        } else {
            section = new PremiumSection(null);
        }
        String key;
        key = section.getKey();
        // maps the action name to a branch index
        char actionIndex = 65535;
        int hashCode = key.hashCode();
        if (hashCode != -1380604278) {
            if (hashCode != -318452137) {
                // Each branch checks both the hash and equals, so another string with the same
                // hash code does not match.
                if (hashCode == 1879168539 && key.equals("playback")) {
                    actionIndex = 0;
                }
            } else if (key.equals("premium")) {
                actionIndex = 1;
            }
        } else if (key.equals("browse")) {
            actionIndex = 2;
        }
        if (actionIndex == 0) {
            PlaybackSection playbackSection = (PlaybackSection) section;
            // A null key launches nothing, and the activity simply finishes.
            if (playbackSection.key != null) {
                Intent recognizedServicesForPackageCount = new Intent("android.intent.action.VIEW", TvContract.Channels.CONTENT_URI).setData(Uri.parse(playbackSection.key));

                // When j0.t0(this) is true, the intent is aimed at the component
                // com.android.tv.MainActivity in the com.google.android.tv package, not left to
                // intent resolution.
                if (j0.t0(this)) {
                    recognizedServicesForPackageCount.setClassName("com.google.android.tv", "com.android.tv.MainActivity");
                }
                // Any failure to start the activity is caught and shown as a short toast, and the
                // flow still reaches finish().
                try {
                    startActivity(recognizedServicesForPackageCount);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.no_live_channels, Toast.LENGTH_SHORT).show();
                }
            }
            finish();
            section.getKey();
        } else if (actionIndex != 2) {
            if (actionIndex == 1) {
                section.getKey();
                startActivity(new Intent(this, CtvChannelSetupActivity.class));
            } else {
                throw new IllegalArgumentException("Invalid Action " + section);
            }
        } else {
            section.getKey();
            // The data URI is the channels URI for the input id stored in AppPrefs. The intent
            // shows the same toast on failure as the playback path.
            Intent browseIntent = new Intent("android.intent.action.VIEW", TvContract.Channels.CONTENT_URI).setData(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()));
            if (j0.t0(this)) {
                browseIntent.setClassName("com.google.android.tv", "com.android.tv.MainActivity");
            }
            try {
                startActivity(browseIntent);
            } catch (Exception e) {
                Toast.makeText(this, R.string.no_live_channels, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
