/*
 * Entry point for channel setup: on creation it asks once per process for storage read/write
 * permission when write access is missing, then shows MainMenuFragment in the window's content
 * view.
 */
package com.solrorio.tuner.ui.tvinputsetup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.setup.MainMenuFragment;

import c.n.d.k0;
import c.n.d.p;

/*
 * Activity class that loads the main menu fragment.
 */
public class CtvChannelSetupActivity extends p {

    public static final String TAG = CtvChannelSetupActivity.class.getSimpleName();
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Static, so it survives activity recreation within the same process; once set, later
     * creations skip the request even if the user denied it.
     */
    public static boolean storagePermissionRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // request file read/write permission
        if (!storagePermissionRequested && c.i.e.a.a(CtvChannelSetupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request in any permission result callback.
            c.i.d.b_2.o(CtvChannelSetupActivity.this, storagePermissions, 1);
            storagePermissionRequested = true;
        }

        // The menu fragment is added only on first creation; on recreation it is restored.
        if (savedInstanceState == null) {
            final MainMenuFragment frg = new MainMenuFragment();
            final k0 transaction = new c.n.d.a(p());
            transaction.c(android.R.id.content, frg);
            transaction.f();
        }
    }

}
