// Plain stand-in for the interactive-media ad SDK's AdEvent (renamed d.f.a.a.a.a.d_2; served by no
// registry), the same type as app.ads.api.StateNotifier. Nested a stands in for
// AdEvent.AdEventListener.
package d.f.a.a.a.a;

import app.ads.api.StateNotifier;

public interface d_2 extends StateNotifier {
    interface a {
        /** onAdEvent */
        void c(d_2 event);
    }
}
