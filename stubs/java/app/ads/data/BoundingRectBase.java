// Plain stand-in for an ad SDK data base type (served by no registry): a view's bounds, in pixels.
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = BoundingRectData.class)
public abstract class BoundingRectBase {
}
