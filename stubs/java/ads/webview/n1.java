// Plain stand-in for the ad SDK's AdsManager for client-side ads (renamed ads.webview.n1; served by
// no registry).
package ads.webview;

public class n1 extends w1 {
    public n1(String sessionId, AdEventDispatcher dispatcher) {
        super(sessionId, dispatcher);
    }
}
