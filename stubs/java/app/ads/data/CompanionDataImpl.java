// Plain stand-in for the ad SDK's companion data class (served by no registry): a companion ad as
// the ad script sends it, read from JSON.
package app.ads.data;

public final class CompanionDataImpl extends CompanionData {
    public String clickThroughUrl;
    public String size;
    public String src;
    public CreativeType type;

    @Override
    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @Override
    public String getSize() {
        return size;
    }

    @Override
    public String getSrc() {
        return src;
    }

    @Override
    public CreativeType getType() {
        return type;
    }
}
