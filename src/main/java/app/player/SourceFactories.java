package app.player;

import android.content.Context;

import d.f.b.c.l2.j_2;
import d.f.b.c.l2.o;
import d.f.b.c.l2.q;
import d.f.b.c.l2.r;
import d.f.b.c.l2.t;
import d.f.b.c.l2.v;
import d.f.b.c.m2.h0;
import d.f.c.b.v0;

import java.util.HashMap;
import java.util.Map;

/**
 * createSourceFactory writes appContext, userAgent and headers, and createDataSourceFactory then
 * reads them. Call them in that order, and note that a second caller overwrites the first caller's
 * values.
 */
public class SourceFactories
{

    public static Context appContext;
    public static String userAgent;
    public static HashMap<String, String> headers;
    public static int bufferSizeBytes;
    public static String cachePath;
    public static t bandwidthMeter = new t();

    // What the TV input session uses when it plays a stream without the time-shift buffer: it sets
    // context, userAgent and headers, then calls buildDataSourceFactory.

    public static Context context;
    /** The load error policy the session's media sources use (the same one as bandwidthMeter). */
    public static t loadErrorPolicy = bandwidthMeter;
    /** The last stream's content type (0 DASH, 1 SmoothStreaming, 2 HLS, 3 other). */
    public static int contentType;
    /** The last stream's file extension. */
    public static String extension;

    /** createDataSourceFactory for the session's context, userAgent and headers. */
    public static j_2.a buildDataSourceFactory(o meter)
    {
        appContext = context;
        return createDataSourceFactory(meter);
    }


    public static j_2.a createDataSourceFactory(o meter)
    {
        Context context = appContext;
        String name = userAgent;

        r.a builder = new r.a();
        builder.b = name;
        builder.e = true;

        if (headers != null)
        {
            v.g_2 properties = builder.a;
            // Clears field b and the map under the properties lock, then copies in every header,
            // so no earlier entry survives.
            synchronized (properties) {
                properties.b = null;
                properties.a.clear();
                properties.a.putAll(headers);
            }
        }

        return new q(context, meter, builder);

    }

    public static j_2.a createSourceFactory(Context context, String agent, HashMap<String, String> hs)
    {
        appContext = context;
        userAgent = agent;
        headers = hs;

        Context appContext = context == null ? null : context.getApplicationContext();
        String networkCountryIso = h0.J(context);

        v0<Integer> defaultInitialBitrates = o.n.r.get(networkCountryIso);
        // A missing country or an empty list falls back to five 2s, one for each get(0) to get(4)
        // below.
        if (defaultInitialBitrates == null)
            defaultInitialBitrates = v0.y();

        if (defaultInitialBitrates.isEmpty())
            defaultInitialBitrates = v0.B(2, 2, 2, 2, 2);

        // Keys 2, 3, 4, 5 and 9 each take the next list entry. Key 7 uses entry 0 with the same
        // table as key 2, and key 0 is fixed at 1000000.
        Map<Integer, Long> bitrates = new HashMap<>(6);
        bitrates.put(0, 1000000L);
        bitrates.put(2, o.o_2.get(defaultInitialBitrates.get(0)));
        bitrates.put(3, o.p.get(defaultInitialBitrates.get(1)));
        bitrates.put(4, o.q.get(defaultInitialBitrates.get(2)));
        bitrates.put(5, o.r.get(defaultInitialBitrates.get(3)));
        bitrates.put(9, o.s.get(defaultInitialBitrates.get(4)));
        bitrates.put(7, o.o_2.get( defaultInitialBitrates.get(0)));

        int maxElapsedTimeMs = 2000;

        d.f.b.c.m2.f_2 clock = d.f.b.c.m2.f_2.a;

        o factory = new o(appContext, bitrates, maxElapsedTimeMs,
                clock, true);

        return createDataSourceFactory(factory);

    }

}
