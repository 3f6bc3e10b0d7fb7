/*
 * Abstract marker whose ImplementedBy annotation points at ScriptConfigImpl.
 */
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = ScriptConfigImpl.class)
public abstract class ScriptConfigBase {
}
