/*
 * Pair of current time and duration in seconds, built from millisecond inputs and compared by
 * exact float bits.
 */
package app.ads.api.model;

import java.util.Arrays;

public final class VideoProgressUpdate {
    /**
     * Sentinel built from -1 ms for both values, so each field holds -0.001 seconds.
     */
    public static final VideoProgressUpdate UNSET = new VideoProgressUpdate(-1, -1);
    public float currentTime;
    public float duration;

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.currentTime), Float.valueOf(this.duration)});
    }

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        // Milliseconds become seconds here: 1500 ms gives 1.5f, and float division keeps the
        // fraction.
        this.currentTime = ((float) currentTimeMs) / 1000.0f;
        this.duration = ((float) durationMs) / 1000.0f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoProgressUpdate other = (VideoProgressUpdate) obj;
        // Bit comparison makes NaN equal NaN and 0.0 differ from -0.0, which matches hashCode,
        // since Float hash values come from the same bits.
        if (Float.floatToIntBits(this.currentTime) != Float.floatToIntBits(other.currentTime) || Float.floatToIntBits(this.duration) != Float.floatToIntBits(other.duration)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        float f = this.currentTime;
        float f2 = this.duration;
        return new StringBuilder(75).append("VideoProgressUpdate [currentTime=").append(f).append(", duration=").append(f2).append("]").toString();
    }
}
