// Plain stand-in for the ad SDK's ads manager parameters (served by no registry), as the adsLoaded
// message gives them.
package ads.webview;

import android.content.Context;

import app.ads.api.AdContainer;
import app.ads.api.model.DurationProvider;

import java.util.List;
import java.util.SortedSet;

public class CuePointsParams {
    /** The stand-in builds no ads manager, so nothing reads the parameters. */
    public CuePointsParams(String sessionId, AdEventDispatcher dispatcher, LoadTiming loadTiming, AdContainer container,
            DurationProvider contentProgress, List<Float> cuePoints, SortedSet<Float> cuePointSet, WebViewState webViewState,
            Context context, boolean trackingEnabled) {
    }
}
