// Plain stand-in for the ad SDK's ExtraParams data class (served by no registry); it holds nothing.
package app.ads.data;

public final class ExtraParamsImpl extends ExtraParamsBase {
}
