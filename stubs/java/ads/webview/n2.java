// Plain stand-in for the ad SDK's settings (renamed ads.webview.n2; served by no registry).
package ads.webview;

public class n2 {
    /** Debug mode: the loader uses the debug script address. */
    public boolean c;
}
