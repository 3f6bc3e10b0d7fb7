// Plain stand-in for the ad SDK's ScriptConfig data class (served by no registry); it holds nothing.
package app.ads.data;

public final class ScriptConfigImpl extends ScriptConfigBase {
}
