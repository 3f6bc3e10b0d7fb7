// Plain stand-in for the ad SDK's load timing (served by no registry): when the ad script loaded,
// by its clock.
package ads.webview;

public class LoadTiming {
    public final long scriptTime;

    public LoadTiming(long scriptTime) {
        this.scriptTime = scriptTime;
    }
}
