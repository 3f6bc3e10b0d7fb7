// Plain stand-in for the ad UI an ads manager of the ad SDK may hold (renamed ads.webview.i3; served
// by no registry).
package ads.webview;

public interface i3 {
    /** Releases the ad UI. */
    void c();
}
