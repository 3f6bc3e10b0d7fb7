// Plain stand-in for an ad SDK data base type (served by no registry): one cue point as the ad
// script sends it, read from JSON into WrapperData.
package app.ads.data;

import app.ads.webview.ImplementedBy;

@ImplementedBy(impl = WrapperData.class)
public abstract class WrapperBase implements CuePointData {
    public double start;
    public double end;
    public boolean played;

    @Override
    public double getStartTime() {
        return start;
    }

    @Override
    public double getEndTime() {
        return end;
    }

    @Override
    public boolean isPlayed() {
        return played;
    }
}
