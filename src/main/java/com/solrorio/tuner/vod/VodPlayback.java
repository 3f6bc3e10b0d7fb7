package com.solrorio.tuner.vod;

import com.solrorio.tuner.CtvApplication;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * The VOD catalogue loads that run on the app's shared HTTP client.
 */
public class VodPlayback {
    /** Cancels the Xtream panel and portal requests for VOD catalogues still under way. */
    public static void stopAll() {
        if (CtvApplication.httpClient == null) {
            return;
        }
        for (Call call : CtvApplication.httpClient.dispatcher().runningCalls()) {
            if (isVodRequest(call.request().url())) {
                call.cancel();
            }
        }
        for (Call call : CtvApplication.httpClient.dispatcher().queuedCalls()) {
            if (isVodRequest(call.request().url())) {
                call.cancel();
            }
        }
    }

    static boolean isVodRequest(HttpUrl url) {
        String action = url.queryParameter("action");
        String type = url.queryParameter("type");
        return (url.encodedPath().endsWith("player_api.php") && action != null
                && (action.startsWith("get_vod") || action.startsWith("get_series")))
                || "vod".equals(type) || "series".equals(type);
    }
}
