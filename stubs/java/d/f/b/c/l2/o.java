// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (renamed d.f.b.c.l2.o): holds the real meter,
// built through its Builder. The static tables are the real ones: n (country -> group indices,
// backing map r) and the initial estimates per group for WIFI (o_2), 2G (p), 3G (q), 4G (r) and
// 5G NSA (s).
package d.f.b.c.l2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import d.f.b.c.m2.f_2;
import d.f.c.b.v0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class o {
    /** DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS */
    public static final CountryGroups n = new CountryGroups();
    /** DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI */
    public static final v0<Long> o_2 =
            new v0<>(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI);
    /** DEFAULT_INITIAL_BITRATE_ESTIMATES_2G */
    public static final v0<Long> p =
            new v0<>(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G);
    /** DEFAULT_INITIAL_BITRATE_ESTIMATES_3G */
    public static final v0<Long> q =
            new v0<>(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G);
    /** DEFAULT_INITIAL_BITRATE_ESTIMATES_4G */
    public static final v0<Long> r =
            new v0<>(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G);
    /** DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA */
    public static final v0<Long> s =
            new v0<>(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA);

    public final DefaultBandwidthMeter real;

    /**
     * initialBitrateEstimates maps C.NETWORK_TYPE_* to bits per second; maxWeight is the sliding
     * window's maximum weight.
     */
    public o(Context context, Map<Integer, Long> initialBitrateEstimates, int maxWeight,
             f_2 clock, boolean resetOnNetworkTypeChange) {
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context)
                .setSlidingWindowMaxWeight(maxWeight)
                .setClock(clock.real)
                .setResetOnNetworkTypeChange(resetOnNetworkTypeChange);
        for (Map.Entry<Integer, Long> entry : initialBitrateEstimates.entrySet()) {
            if (entry.getValue() != null) {
                builder.setInitialBitrateEstimate(entry.getKey(), entry.getValue());
            }
        }
        this.real = builder.build();
    }

    /** With the default estimates, without a context. */
    @SuppressWarnings("deprecation")
    public o() {
        this(new DefaultBandwidthMeter());
    }

    private o(DefaultBandwidthMeter real) {
        this.real = real;
    }

    /** getSingletonInstance */
    public static o l(Context context) {
        return new o(DefaultBandwidthMeter.getSingletonInstance(context));
    }

    /** The country groups table: r maps an ISO country code to its five group indices. */
    public static final class CountryGroups {
        public final Map<String, v0<Integer>> r;

        CountryGroups() {
            Map<String, v0<Integer>> map = new HashMap<>();
            for (String country :
                    DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS.keySet()) {
                map.put(country, new v0<>(
                        DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS.get(country)));
            }
            this.r = Collections.unmodifiableMap(map);
        }
    }
}
