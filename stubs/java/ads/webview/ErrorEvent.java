// Plain stand-in for the ad SDK's AdErrorEvent implementation (served by no registry), the class
// renamed ads.webview.f1.
package ads.webview;

import app.ads.api.AdError;

public class ErrorEvent extends f1 {
    public ErrorEvent(AdError error, Object userRequestContext) {
        super(error, userRequestContext);
    }
}
