// Plain stand-in for the state of the Open Measurement SDK bundled in the ad SDK (served by no
// registry).
package ads.webview;

public class OmSdkState {
    public boolean active;
}
