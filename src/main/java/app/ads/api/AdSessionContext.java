/*
 * Read-side contract for an ad session: payload, headers, URL, id, a tag setter, a duration source
 * and a deprecated AdContainer accessor.
 */
package app.ads.api;

import app.ads.api.model.DurationProvider;

import java.util.Map;

public interface AdSessionContext {
    Object getPayload();

    void setTag(String str);

    Map<String, String> getHeaders();

    String getUrl();

    @Deprecated
    AdContainer getAdView();

    String getId();

    DurationProvider getDurationProvider();
}
