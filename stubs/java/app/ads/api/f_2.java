// Plain stand-in for the interactive-media ad SDK's AdsManager (renamed app.ads.api.f_2; served by
// no registry): the ads of one answered request. ads.webview.w1 is its one implementation.
package app.ads.api;

public interface f_2 {
}
