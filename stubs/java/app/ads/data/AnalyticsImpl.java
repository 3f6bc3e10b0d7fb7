// Plain stand-in for the ad SDK's Analytics data class (served by no registry); it holds nothing.
package app.ads.data;

public final class AnalyticsImpl extends AnalyticsBase {
}
