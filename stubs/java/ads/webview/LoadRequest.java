// Plain stand-in for the ad SDK's manager request (served by no registry): what an ads or stream
// manager is built from, and the user context of the request.
package ads.webview;

public class LoadRequest {
    /** The stand-in's loader refuses every request (AdsLoaderContext.submit) without reading it. */
    public LoadRequest(Object params, Object userRequestContext) {
    }
}
