// Stand-in for ExoPlayer 2's AnalyticsCollector (renamed d.f.b.c.x1.d1).
package d.f.b.c.x1;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import d.f.b.c.m2.f_2;

public class d1 extends AnalyticsCollector {
    public d1(f_2 clock) {
        super(clock.real);
    }
}
