// Plain stand-in for the interactive-media ad SDK's AdsLoader (renamed d.f.a.a.a.a.e_2; served by no
// registry), the same type as app.ads.api.ListenerHolder; ads.webview.k1 is its one implementation.
// Nested a stands in for AdsLoader.AdsLoadedListener.
package d.f.a.a.a.a;

import ads.webview.o1;
import app.ads.api.AdSessionContext;
import app.ads.api.ListenerHolder;

public interface e_2 extends ListenerHolder {
    /** Asks for the ads of request; the answer reaches the loader's listeners. */
    void requestAds(AdSessionContext request);

    interface a {
        /** onAdsManagerLoaded */
        void a(o1 event);
    }
}
