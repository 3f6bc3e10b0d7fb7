/*
 * Seek positions at 10-second steps over a duration in milliseconds. 35000 ms gives 0, 10000 and
 * 20000, and anything under 10000 ms gives an empty array.
 */
package app.vod.playback;

import c.p.v.z1;

public class SeekIndex extends z1 {

    public long[] offsets;

    public SeekIndex(long durationMills) {
        int timelineSize = (int)(durationMills / 10000);
        offsets = new long[timelineSize];
        for(int i = 0, offset = 0; i < offsets.length; ++i) {
            offsets[i] = offset;
            offset += 10000;
        }
    }

    /**
     * Returns the stored array itself, so callers share it.
     */
    @Override
    public long[] a() {
        return offsets;
    }
}
