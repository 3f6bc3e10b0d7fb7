package d.f.b.f.a.a.g;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

import app.player.ad.AttributeMap;

/**
 * Stand-in for the Android TV companion library's model.Program (renamed d.f.b.f.a.a.g.e_2; the
 * library is not served by any registry): a programme row of the TV provider as the playback and
 * recording sessions read it.
 */
public class e_2 {
    /** Row id (-1 when unknown). */
    public long a_5 = -1;
    /** Channel row id. */
    public long b;
    /** Title. */
    public String r;
    /** Episode title. */
    public String s;
    /** Short description. */
    public String g;
    /** Season and episode display numbers. */
    public String k;
    public String l;
    /** Poster art and thumbnail URIs. */
    public String m;
    public String n;
    /** Canonical and broadcast genres, content ratings (encoded as in the provider). */
    public String o;
    public String p;
    public String q;
    /** Start and end time (UTC ms). */
    public long w;
    public long x;
    /** Internal provider data (AttributeMap JSON). */
    public byte[] y;

    /** fromCursor: reads the columns the cursor has. */
    public static e_2 e(Cursor cursor) {
        e_2 p = new e_2();
        int i;
        if ((i = cursor.getColumnIndex(TvContract.Programs._ID)) >= 0 && !cursor.isNull(i)) p.a_5 = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_CHANNEL_ID)) >= 0 && !cursor.isNull(i)) p.b = cursor.getLong(i);
        p.r = string(cursor, TvContract.Programs.COLUMN_TITLE);
        p.s = string(cursor, TvContract.Programs.COLUMN_EPISODE_TITLE);
        p.g = string(cursor, TvContract.Programs.COLUMN_SHORT_DESCRIPTION);
        p.k = string(cursor, TvContract.Programs.COLUMN_SEASON_DISPLAY_NUMBER);
        p.l = string(cursor, TvContract.Programs.COLUMN_EPISODE_DISPLAY_NUMBER);
        p.m = string(cursor, TvContract.Programs.COLUMN_POSTER_ART_URI);
        p.n = string(cursor, TvContract.Programs.COLUMN_THUMBNAIL_URI);
        p.o = string(cursor, TvContract.Programs.COLUMN_CANONICAL_GENRE);
        p.p = string(cursor, TvContract.Programs.COLUMN_BROADCAST_GENRE);
        p.q = string(cursor, TvContract.Programs.COLUMN_CONTENT_RATING);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS)) >= 0 && !cursor.isNull(i)) p.w = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS)) >= 0 && !cursor.isNull(i)) p.x = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA)) >= 0 && !cursor.isNull(i)) p.y = cursor.getBlob(i);
        return p;
    }

    private static String string(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i < 0 || cursor.isNull(i) ? null : cursor.getString(i);
    }

    /** getInternalProviderData, or null when the programme has none. */
    public AttributeMap f() {
        return y == null ? null : new AttributeMap(y);
    }

    /**
     * toContentValues: the programme's columns (also those of a recorded programme), without the
     * row id.
     */
    public ContentValues h() {
        ContentValues v = new ContentValues();
        v.put(TvContract.Programs.COLUMN_CHANNEL_ID, b);
        v.put(TvContract.Programs.COLUMN_TITLE, r);
        v.put(TvContract.Programs.COLUMN_EPISODE_TITLE, s);
        v.put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, g);
        v.put(TvContract.Programs.COLUMN_SEASON_DISPLAY_NUMBER, k);
        v.put(TvContract.Programs.COLUMN_EPISODE_DISPLAY_NUMBER, l);
        v.put(TvContract.Programs.COLUMN_POSTER_ART_URI, m);
        v.put(TvContract.Programs.COLUMN_THUMBNAIL_URI, n);
        v.put(TvContract.Programs.COLUMN_CANONICAL_GENRE, o);
        v.put(TvContract.Programs.COLUMN_BROADCAST_GENRE, p);
        v.put(TvContract.Programs.COLUMN_CONTENT_RATING, q);
        v.put(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS, w);
        v.put(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS, x);
        v.put(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA, y);
        return v;
    }
}
