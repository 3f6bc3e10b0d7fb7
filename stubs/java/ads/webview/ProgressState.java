// Plain stand-in for the ad SDK's ad progress data (served by no registry), times in seconds.
package ads.webview;

public class ProgressState {
    public final double currentTime;
    public final double duration;
    public final int adPosition;
    public final int totalAds;
    public final double adBreakDuration;

    public ProgressState(double currentTime, double duration, int adPosition, int totalAds, double adBreakDuration) {
        this.currentTime = currentTime;
        this.duration = duration;
        this.adPosition = adPosition;
        this.totalAds = totalAds;
        this.adBreakDuration = adBreakDuration;
    }
}
