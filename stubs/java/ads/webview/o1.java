// Plain stand-in for the ad SDK's AdsManagerLoadedEvent (renamed ads.webview.o1; served by no
// registry), the same class as AttachEvent.
package ads.webview;

import app.ads.api.f_2;

public class o1 extends AttachEvent {
    public o1(f_2 adsManager, Object userRequestContext) {
        super(adsManager, userRequestContext);
    }
}
