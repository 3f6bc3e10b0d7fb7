// Plain stand-in for the Open Measurement SDK bundled in the ad SDK (served by no registry).
package ads.webview;

public class OmSdk {
    public static final OmSdkState state = new OmSdkState();
}
