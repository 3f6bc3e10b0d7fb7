// Plain stand-in for the ad SDK's AdsRequest implementation (served by no registry): the ad tag to
// ask the ad server and the context handed back with the answer.
package ads.webview;

import app.ads.api.AdContainer;
import app.ads.api.AdSessionContext;
import app.ads.api.model.DurationProvider;

import java.util.Collections;
import java.util.Map;

public class AdsRequest implements AdSessionContext {
    public final String adTagUrl;
    public final Object userRequestContext;
    public String tag;

    public AdsRequest(String adTagUrl, Object userRequestContext) {
        this.adTagUrl = adTagUrl;
        this.userRequestContext = userRequestContext;
    }

    @Override
    public Object getPayload() {
        return userRequestContext;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public String getUrl() {
        return adTagUrl;
    }

    /** No display container: the requests of this stand-in never get an ad to show. */
    @Override
    public AdContainer getAdView() {
        return null;
    }

    @Override
    public String getId() {
        return tag;
    }

    /** No content progress: the ads are placed by the programme's times. */
    @Override
    public DurationProvider getDurationProvider() {
        return null;
    }
}
