// Plain stand-in for the ad SDK's cue point (served by no registry): an ad break of a stream.
package ads.webview;

import app.ads.data.CuePointData;

public class CuePoint implements CuePointData {
    public final double startTime;
    public final double endTime;
    public final boolean played;

    public CuePoint(double startTime, double endTime, boolean played) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.played = played;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    @Override
    public boolean isPlayed() {
        return played;
    }
}
