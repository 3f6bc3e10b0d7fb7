// Plain stand-in for the ad SDK's ads loader state (served by no registry): the requests of one
// loader by session id and the listeners of its errors. No ad is ever served: every request ends in
// the no-ad error.
package ads.webview;

import android.content.Context;

import app.ads.api.AdError;
import app.ads.api.AdSessionContext;
import app.ads.api.AdViewSession;

import java.util.HashMap;
import java.util.Map;

public class AdsLoaderContext {
    public final Context context;
    public final Map<String, AdSessionContext> adSessions = new HashMap<>();
    public final Map<String, AdViewSession> adViewSessions = new HashMap<>();
    public final ErrorListeners errorListener = new ErrorListeners();
    public final WebViewState webViewState;
    /** The hub of the ad script's messages; the stand-in loads no script. */
    public AdEventDispatcher dispatcher;

    public AdsLoaderContext(Context context) {
        this.context = context;
        this.webViewState = new WebViewState(context);
    }

    /** Builds the ads manager of a loaded request; with no ad served, always the no-ad error. */
    public void submit(LoadRequest request) throws AdError {
        throw noAd();
    }

    public static AdError noAd() {
        return new AdError(AdError.ErrorType.LOAD, AdError.ErrorCode.VAST_EMPTY_RESPONSE, "No ads: the ad response is empty.");
    }
}
