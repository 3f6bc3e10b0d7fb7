// Plain stand-in for the ad SDK's ads manager parameters (served by no registry), as the adsLoaded
// message gives them.
package ads.webview;

import android.content.Context;

import app.ads.api.AdContainer;
import app.ads.api.model.DurationProvider;

import java.util.List;
import java.util.SortedSet;

public class CuePointsParams {
    public final String sessionId;
    public final AdEventDispatcher dispatcher;
    public final LoadTiming loadTiming;
    public final AdContainer container;
    public final DurationProvider contentProgress;
    public final List<Float> cuePoints;
    public final SortedSet<Float> cuePointSet;
    public final WebViewState webViewState;
    public final Context context;
    public final boolean trackingEnabled;

    public CuePointsParams(String sessionId, AdEventDispatcher dispatcher, LoadTiming loadTiming, AdContainer container,
            DurationProvider contentProgress, List<Float> cuePoints, SortedSet<Float> cuePointSet, WebViewState webViewState,
            Context context, boolean trackingEnabled) {
        this.sessionId = sessionId;
        this.dispatcher = dispatcher;
        this.loadTiming = loadTiming;
        this.container = container;
        this.contentProgress = contentProgress;
        this.cuePoints = cuePoints;
        this.cuePointSet = cuePointSet;
        this.webViewState = webViewState;
        this.context = context;
        this.trackingEnabled = trackingEnabled;
    }
}
