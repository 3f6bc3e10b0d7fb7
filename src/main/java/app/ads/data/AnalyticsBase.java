/*
 * Abstract marker whose ImplementedBy annotation points at AnalyticsImpl.
 */
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = AnalyticsImpl.class)
public abstract class AnalyticsBase {
}
