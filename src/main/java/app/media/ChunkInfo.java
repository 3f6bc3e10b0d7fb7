package app.media;

import android.content.Context;

import java.util.HashMap;

/** The HTTP settings of a recording's stream: the user agent and the extra request headers. */
public class ChunkInfo {
    /** The application context the recordings' data sources are made in. */
    public static Context appContext;

    public final String userAgent;
    public final HashMap<String, String> headers;

    public ChunkInfo(Context context, String userAgent, HashMap<String, String> headers) {
        appContext = context.getApplicationContext();
        this.userAgent = userAgent;
        this.headers = headers;
    }
}
