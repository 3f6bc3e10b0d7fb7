package d.f.b.f.a.a.g;

import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import app.player.ad.AttributeMap;

/**
 * Stand-in for the Android TV companion library's model.Channel (renamed d.f.b.f.a.a.g.c_2; the
 * library is not served by any registry): a channel row of the TV provider as the playback and
 * recording sessions read it. Its provider data is the app's AttributeMap (the app's copy of the
 * library's InternalProviderData).
 */
public class c_2 {
    /** Row id (-1 when unknown). */
    public long a_5 = -1;
    /** Display number. */
    public String e;
    /** Display name. */
    public String f;
    /** Logo URL (the channel's internal logo link, when it keeps one). */
    public String h;
    /** Original network id. */
    public long j;
    /** Internal provider data (AttributeMap JSON). */
    public byte[] r;
    /** Input id. */
    public String i;

    /** fromCursor: reads the columns the cursor has. */
    public static c_2 a(Cursor cursor) {
        c_2 c = new c_2();
        int n;
        if ((n = cursor.getColumnIndex(TvContract.Channels._ID)) >= 0 && !cursor.isNull(n)) c.a_5 = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.Channels.COLUMN_DISPLAY_NUMBER)) >= 0) c.e = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.Channels.COLUMN_DISPLAY_NAME)) >= 0) c.f = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.Channels.COLUMN_INPUT_ID)) >= 0) c.i = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID)) >= 0 && !cursor.isNull(n)) c.j = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)) >= 0 && !cursor.isNull(n)) c.r = cursor.getBlob(n);
        AttributeMap data = c.d();
        if (data != null) {
            try {
                Object logo = data.get("channel_logo");
                c.h = logo == null ? null : logo.toString();
            } catch (AttributeMap.AttributeException e) {
                c.h = null;
            }
        }
        return c;
    }

    /** getDisplayName. */
    public String c() {
        return f;
    }

    /** getInternalProviderData, or null when the channel has none. */
    public AttributeMap d() {
        return r == null ? null : new AttributeMap(r);
    }

    /** The channel's provider URI. */
    public Uri e() {
        return TvContract.buildChannelUri(a_5);
    }
}
