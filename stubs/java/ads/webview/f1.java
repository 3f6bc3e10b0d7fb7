// Plain stand-in for the ad SDK's AdErrorEvent implementation (renamed ads.webview.f1; served by no
// registry): the error and the request's user context. ErrorEvent is the same class by its name.
package ads.webview;

import app.ads.api.AdError;

public class f1 implements d.f.a.a.a.a.c_2 {
    public final AdError a;
    public final Object b;

    public f1(AdError error, Object userRequestContext) {
        this.a = error;
        this.b = userRequestContext;
    }
}
