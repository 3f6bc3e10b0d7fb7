// Plain stand-in for the ad SDK's AdEvent implementation (renamed ads.webview.g1; served by no
// registry): the event's type. AdEventMessage is the same class with the event's data.
package ads.webview;

import app.ads.api.StateNotifier;

public class g1 implements d.f.a.a.a.a.d_2 {
    public final StateNotifier.EventType a;

    public g1(StateNotifier.EventType type) {
        this.a = type;
    }
}
