/*
 * Abstract marker whose ImplementedBy annotation names ExtraParamsImpl and three properties.
 */
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = ExtraParamsImpl.class, properties = {"extraParams", "isTv", "ignoreStrictModeFalsePositives"})
public abstract class ExtraParamsBase {
}
