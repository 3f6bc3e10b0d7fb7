package app.tv.core.feature.check;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the device can run the live-TV part of the app. */
public final class FeatureCheck {
    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
    }
}
