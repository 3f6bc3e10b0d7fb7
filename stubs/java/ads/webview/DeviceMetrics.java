// Plain stand-in for the Open Measurement SDK's display metrics (served by no registry).
package ads.webview;

import android.content.Context;

public class DeviceMetrics {
    public static float density;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
