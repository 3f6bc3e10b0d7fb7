// Plain stand-in for the ad SDK's activity monitor of a session (served by no registry).
package ads.webview;

import android.os.SystemClock;

public class ActivityMonitorHandler {
    /** When the ad script started monitoring, or 0. */
    public long startTime;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }
}
