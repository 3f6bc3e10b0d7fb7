package app.tv.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * What the device lets the app do.
 */
public class Diagnostics {
    /** Whether the app may record audio, so the search screens can listen for speech themselves. */
    public static boolean hasAudioPermission(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
