// Plain stand-in for the ad SDK's stream manager parameters (served by no registry), as the
// streamInit message gives them.
package ads.webview;

import android.content.Context;

import app.ads.api.PlayerViewHost;

public class StreamManagerParams {
    /** The stand-in builds no stream manager, so nothing reads the parameters. */
    public StreamManagerParams(String sessionId, AdEventDispatcher dispatcher, LoadTiming loadTiming, String tag,
            WebViewState webViewState, Context context, String streamId, boolean trackingEnabled, PlayerViewHost host) {
    }
}
