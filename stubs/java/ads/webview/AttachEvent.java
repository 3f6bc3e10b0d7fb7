// Plain stand-in for the ad SDK's AdsManagerLoadedEvent (served by no registry): the ads manager of
// an answered request and the request's user context. o1 is the same class by its renamed name.
package ads.webview;

import app.ads.api.f_2;

public class AttachEvent {
    public final f_2 a;
    public final Object b;

    public AttachEvent(f_2 adsManager, Object userRequestContext) {
        this.a = adsManager;
        this.b = userRequestContext;
    }
}
