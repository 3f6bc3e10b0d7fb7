/*
 * Launcher activity: on creation it requests storage permissions once per process, and when the
 * j0.y0 check passes it relaxes the main-thread StrictMode policy, records the first-launch time
 * and shows MainMenuFragment; otherwise it shows a toast and finishes. Each onResume checks j0.t0
 * and AppPrefs.isUseSystemTvApp and, if needed, shows a dialog offering to install the TV app,
 * continue without it or exit, with confirmation dialogs that can reopen it. The result of j0.u0
 * is saved under "pref_live_channels_system" on every creation.
 */
package com.solrorio.tuner.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.Toast;

import app.setup.AppPrefs;
import app.setup.MainMenuFragment;

import c.n.d.p;
import c.p.p.d0;
import c.z.j0;

import com.solrorio.tuner.R;

/**
 * Main activity class that loads main menu
 *
 */
public class MainActivity extends p {

    public static final String TAG = MainActivity.class.getSimpleName();
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public boolean pendingResume = false;
    /**
     * Holds the last live-channels dialog shown; onResume skips showing another while this one is
     * still visible, so resuming with it open does not stack a second copy.
     */
    private AlertDialog lcDialog;
    /**
     * Static, so the permission request is made at most once per process, even when the user
     * denies it and the activity is recreated.
     */
    public static boolean storagePermissionRequested = false;

    /**
     * @see p#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // request file read/write permission
        if (!storagePermissionRequested && c.i.e.a.a(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 tags this request in the permission result callback.
            c.i.d.b_2.o(MainActivity.this, storagePermissions, 1);
            storagePermissionRequested = true;
        }
        // Load the main menu fragment only if device is Android TV.
        // Otherwise, display a toast and close the app.
        if (j0.y0(MainActivity.this)) {
            // permitAll removes every StrictMode thread check, so disk or network work on the main
            // thread is not penalized.
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            long install_time = AppPrefs.getOrigInstallTime(MainActivity.this);
            // The current time is written only when AppPrefs.getOrigInstallTime returns a negative
            // value, so the first recorded launch is kept on later starts.
            if (install_time < 0) {
                c.v.a.a(MainActivity.this).edit()
                        .putLong("orig_install_time", System.currentTimeMillis()).apply();
            }

            // Lets the screen sleep normally while the menu is shown.
            MainActivity.this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            final MainMenuFragment mFragment = new MainMenuFragment();
            d0.S0(MainActivity.this, mFragment, android.R.id.content);
        } else {
            Toast.makeText(MainActivity.this, R.string.device_not_android_tv,
                    Toast.LENGTH_SHORT).show();
            // finish does not return from onCreate, so the preference write below still runs on
            // this path.
            finish();
        }

        // store the Live Channels support state in preferences:
        final boolean lcsys = j0.u0(MainActivity.this);
        c.v.a.a(MainActivity.this).edit().putBoolean("pref_live_channels_system", lcsys).apply();
    }

    /**
     * @see p#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

        final boolean runningFirstTime = pendingResume;
        j0.u0(MainActivity.this);
        // The dialog appears only when j0.t0 is false, AppPrefs.isUseSystemTvApp is false, and no
        // earlier dialog is still showing.
        if (!j0.t0(MainActivity.this) && !AppPrefs.isUseSystemTvApp(MainActivity.this)
                && (lcDialog == null || !lcDialog.isShowing())) {
            final AlertDialog.Builder lc_alert = new AlertDialog.Builder(MainActivity.this);
            lc_alert.setCancelable(true);
            lc_alert.setIcon(R.drawable.ic_tv_app);
            lc_alert.setTitle(R.string.lc_required_alert_title);
            lc_alert.setMessage(R.string.lc_required_alert_message);
            // Cancelling with Back asks for confirmation: No reopens the main dialog and stores it
            // in lcDialog, while Yes just closes the confirmation and leaves the activity as it
            // is.
            lc_alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    dialog.dismiss();
                    // ask once more
                    final AlertDialog.Builder exitConfirm = new AlertDialog.Builder(MainActivity.this);
                    exitConfirm.setTitle("Are you sure?");
                    exitConfirm.setMessage(R.string.lc_required_alert_title);
                    exitConfirm.setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            exitConfirm.show().dismiss();
                            dialog.dismiss();
                        }
                    });
                    exitConfirm.setNegativeButton(R.string.no_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitConfirm.show().dismiss();
                            lcDialog = lc_alert.show();
                        }
                    });
                    exitConfirm.show();
                }
            });
            // Opens the TV app's store page, restricted to the store's package; a launch failure
            // is only printed, and the activity finishes either way.
            lc_alert.setNeutralButton(R.string.lc_required_alert_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tv"));
                    intent.setPackage("com.android.vending");
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });
            // Continuing without the TV app also asks for confirmation: Yes stores
            // pref_use_system_tvapp as true, while No reopens the main dialog.
            lc_alert.setPositiveButton(R.string.lc_required_alert_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    lc_alert.setCancelable(true);
                    dialog.dismiss();
                    final AlertDialog.Builder exitConfirm = new AlertDialog.Builder(MainActivity.this);
                    exitConfirm.setTitle("Are you sure?");
                    exitConfirm.setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            c.v.a.a(MainActivity.this).edit()
                                    .putBoolean("pref_use_system_tvapp", true).apply();
                            exitConfirm.show().dismiss();
                        }
                    });
                    exitConfirm.setNegativeButton(R.string.no_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitConfirm.show().dismiss();
                            lcDialog = lc_alert.show();
                        }
                    });

                    exitConfirm.show();
                }
            });
            // Exit simply finishes the activity.
            lc_alert.setNegativeButton(R.string.lc_required_alert_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            lcDialog = lc_alert.show();
        }
    }
}
