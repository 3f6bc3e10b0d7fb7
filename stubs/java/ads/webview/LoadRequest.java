// Plain stand-in for the ad SDK's manager request (served by no registry): what an ads or stream
// manager is built from, and the user context of the request.
package ads.webview;

public class LoadRequest {
    public final Object params;
    public final Object userRequestContext;

    public LoadRequest(Object params, Object userRequestContext) {
        this.params = params;
        this.userRequestContext = userRequestContext;
    }
}
