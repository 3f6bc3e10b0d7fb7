// Plain stand-in for the ad SDK's message subsystems (served by no registry): the part of the SDK a
// gmsg:// message between the app and the ad script belongs to. MessageWebViewClient routes by
// ordinal, so the order is fixed; slots it does not route are marked reserved.
package ads.webview;

public enum Subsystem {
    activityMonitor,
    adsManager,
    adsLoader,
    reserved3,
    displayContainer,
    monitor,
    webViewLoaded,
    omid,
    videoDisplay1,
    videoDisplay,
    videoDisplay2,
    other
}
