// Plain stand-in for the ad SDK's loader slot (served by no registry): the ads loader a session id
// of the ad script belongs to.
package ads.webview;

public class StreamSlot {
    public final AdsLoaderContext loaderContext;

    public StreamSlot(AdsLoaderContext loaderContext) {
        this.loaderContext = loaderContext;
    }
}
