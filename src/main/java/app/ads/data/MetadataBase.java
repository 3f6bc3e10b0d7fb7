/*
 * Abstract marker whose ImplementedBy annotation points at MetadataImpl.
 */
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = MetadataImpl.class)
public abstract class MetadataBase {
}
