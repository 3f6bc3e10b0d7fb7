// Plain stand-in for the interactive-media ad SDK's CuePoint (served by no registry): an ad break
// of a stream, its times in seconds.
package app.ads.data;

public interface CuePointData {
    double getStartTime();

    double getEndTime();

    boolean isPlayed();
}
