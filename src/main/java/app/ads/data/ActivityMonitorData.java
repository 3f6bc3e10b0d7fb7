/*
 * Value object holding one activity-monitor snapshot: query and event ids, VAST event, app state,
 * native time and volume, view attached and hidden flags, and two bounding rectangles. Every field
 * is final and set once in the constructor, and equals, hashCode and toString each read every
 * field.
 */
package app.ads.data;

import app.support.MessageUtil;

public final class ActivityMonitorData extends ActivityMonitorBase {
    public final String queryId;
    public final String eventId;
    public final String vastEvent;
    public final String appState;
    public final long nativeTime;
    public final double nativeVolume;
    public final boolean nativeViewAttached;
    public final boolean nativeViewHidden;
    public final BoundingRectBase nativeViewBounds;
    public final BoundingRectBase nativeViewVisibleBounds;

    /**
     * Values are stored as given without null checks, but equals and hashCode call methods on the
     * four strings and both bounds, so those must be non-null for comparison and hashing to work.
     */
    public ActivityMonitorData(String queryId, String eventId, String vastEvent, String appState, long nativeTime, double nativeVolume, boolean nativeViewAttached, boolean nativeViewHidden, BoundingRectBase nativeViewBounds, BoundingRectBase nativeViewVisibleBounds, ConstructorToken token) {
        this.queryId = queryId;
        this.eventId = eventId;
        this.vastEvent = vastEvent;
        this.appState = appState;
        this.nativeTime = nativeTime;
        this.nativeVolume = nativeVolume;
        this.nativeViewAttached = nativeViewAttached;
        this.nativeViewHidden = nativeViewHidden;
        this.nativeViewBounds = nativeViewBounds;
        this.nativeViewVisibleBounds = nativeViewVisibleBounds;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ActivityMonitorBase) {
            ActivityMonitorData other = (ActivityMonitorData) o;
            // Volume is compared by its long bit pattern, so NaN equals NaN and 0.0 differs from
            // -0.0, consistent with how hashCode folds the same bits.
            return this.queryId.equals(other.queryId) && this.eventId.equals(other.eventId) && this.vastEvent.equals(other.vastEvent) && this.appState.equals(other.appState) && this.nativeTime == other.nativeTime && Double.doubleToLongBits(this.nativeVolume) == Double.doubleToLongBits(other.nativeVolume) && this.nativeViewAttached == other.nativeViewAttached && this.nativeViewHidden == other.nativeViewHidden && this.nativeViewBounds.equals(other.nativeViewBounds) && this.nativeViewVisibleBounds.equals(other.nativeViewVisibleBounds);
        }
        return false;
    }

    public final int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003
        // before the next field. The long folds its high 32 bits into the low ones, the volume's
        // bit pattern folds the same way, and each boolean maps to 1231 for true and 1237 for
        // false, the values Boolean.hashCode uses.
        return ((((((((((((((((((this.queryId.hashCode() ^ 1000003) * 1000003) ^ this.eventId.hashCode()) * 1000003) ^ this.vastEvent.hashCode()) * 1000003) ^ this.appState.hashCode()) * 1000003) ^ ((int) (this.nativeTime ^ (this.nativeTime >>> 32)))) * 1000003) ^ ((int) (Double.doubleToLongBits(this.nativeVolume) ^ (Double.doubleToLongBits(this.nativeVolume) >>> 32)))) * 1000003) ^ (this.nativeViewAttached ? 1231 : 1237)) * 1000003) ^ (!this.nativeViewHidden ? 1237 : 1231)) * 1000003) ^ this.nativeViewBounds.hashCode()) * 1000003) ^ this.nativeViewVisibleBounds.hashCode();
    }

    public final String toString() {
        String queryId = this.queryId;
        String eventId = this.eventId;
        String vastEvent = this.vastEvent;
        String appState = this.appState;
        long nativeTime = this.nativeTime;
        double nativeVolume = this.nativeVolume;
        boolean nativeViewAttached = this.nativeViewAttached;
        boolean nativeViewHidden = this.nativeViewHidden;
        // String.valueOf turns a null bounds into the text null instead of throwing.
        String bounds = String.valueOf(this.nativeViewBounds);
        String visibleBounds = String.valueOf(this.nativeViewVisibleBounds);
        // This sum only sets the StringBuilder's starting capacity: the fixed 229 folded through
        // MessageUtil.addLength for the four strings, plus both bounds lengths. A low estimate
        // just lets the builder grow.
        int length = MessageUtil.addLength(appState, MessageUtil.addLength(vastEvent, MessageUtil.addLength(eventId, MessageUtil.addLength(queryId, 229))));
        int withBounds = bounds.length() + length;
        int capacity = visibleBounds.length() + withBounds;
        StringBuilder builder = new StringBuilder(capacity);
        builder.append("ActivityMonitorData{queryId=");
        builder.append(queryId);
        builder.append(", eventId=");
        builder.append(eventId);
        MessageUtil.appendPairs(builder, ", vastEvent=", vastEvent, ", appState=", appState);
        MessageUtil.appendLong(builder, ", nativeTime=", nativeTime, ", nativeVolume=");
        return MessageUtil.appendAndBuild(builder.append(nativeVolume).append(", nativeViewAttached=").append(nativeViewAttached).append(", nativeViewHidden=").append(nativeViewHidden).append(", nativeViewBounds=").append(bounds), ", nativeViewVisibleBounds=", visibleBounds, "}");
    }
}
