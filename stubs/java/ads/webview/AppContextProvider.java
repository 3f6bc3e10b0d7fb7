// Plain stand-in for an application-context holder of the Open Measurement SDK (served by no
// registry).
package ads.webview;

import android.content.Context;

public enum AppContextProvider {
    INSTANCE;

    public Context context;
}
