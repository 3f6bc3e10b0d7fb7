// Plain stand-in for the ad SDK's WebView state (served by no registry).
package ads.webview;

import android.content.Context;

public class WebViewState {
    public final Context context;
    /** Whether the measurement script reported ready. */
    public boolean ready;
    /** Whether a stream was asked for. */
    public boolean streamRequested;

    public WebViewState(Context context) {
        this.context = context;
    }
}
