/*
 * Abstract marker whose ImplementedBy annotation points at ActivityMonitorData.
 */
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = ActivityMonitorData.class)
public abstract class ActivityMonitorBase {
}
