// Plain stand-in for the ad SDK's stream manager parameters (served by no registry), as the
// streamInit message gives them.
package ads.webview;

import android.content.Context;

import app.ads.api.PlayerViewHost;

public class StreamManagerParams {
    public final String sessionId;
    public final AdEventDispatcher dispatcher;
    public final LoadTiming loadTiming;
    public final String tag;
    public final WebViewState webViewState;
    public final Context context;
    public final String streamId;
    public final boolean trackingEnabled;
    public final PlayerViewHost host;

    public StreamManagerParams(String sessionId, AdEventDispatcher dispatcher, LoadTiming loadTiming, String tag,
            WebViewState webViewState, Context context, String streamId, boolean trackingEnabled, PlayerViewHost host) {
        this.sessionId = sessionId;
        this.dispatcher = dispatcher;
        this.loadTiming = loadTiming;
        this.tag = tag;
        this.webViewState = webViewState;
        this.context = context;
        this.streamId = streamId;
        this.trackingEnabled = trackingEnabled;
        this.host = host;
    }
}
