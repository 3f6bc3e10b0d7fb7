package d.f.b.f.a.a.g;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

/**
 * Stand-in for the Android TV companion library's model.RecordedProgram (renamed
 * d.f.b.f.a.a.g.f_2; the library is not served by any registry): a recorded_programs row. The
 * fields carry the letters the app sets (RecordingRequestMapper, the recording sessions).
 */
public class f_2 {
    /** Broadcast and canonical genres. */
    public String[] b;
    public String[] c;
    /** Channel row id. */
    public long d_4;
    /** Episode display number and episode title. */
    public String f;
    public String g;
    /** Row id (-1 when unknown). */
    public long h = -1;
    /** Input id. */
    public String i;
    /** Long description and poster art URI. */
    public String l;
    public String m;
    /** Recording size (bytes). */
    public long n;
    /** Recording data URI. */
    public String o;
    /** Recording duration (ms). */
    public long p;
    /** Searchable (1) or not (0). */
    public int r = 1;
    /** Season display number, season title and short description. */
    public String s;
    public String t;
    public String u;
    /** Start and end time of the recorded programme (UTC ms). */
    public long v;
    public long w;
    /** Thumbnail URI, title and version number. */
    public String x;
    public String y;
    public int z;

    /** fromCursor: reads the columns the cursor has. */
    public static f_2 fromCursor(Cursor cursor) {
        f_2 p = new f_2();
        p.b = genres(string(cursor, TvContract.RecordedPrograms.COLUMN_BROADCAST_GENRE));
        p.c = genres(string(cursor, TvContract.RecordedPrograms.COLUMN_CANONICAL_GENRE));
        p.d_4 = number(cursor, TvContract.RecordedPrograms.COLUMN_CHANNEL_ID, 0);
        p.f = string(cursor, TvContract.RecordedPrograms.COLUMN_EPISODE_DISPLAY_NUMBER);
        p.g = string(cursor, TvContract.RecordedPrograms.COLUMN_EPISODE_TITLE);
        p.h = number(cursor, TvContract.RecordedPrograms._ID, -1);
        p.i = string(cursor, TvContract.RecordedPrograms.COLUMN_INPUT_ID);
        p.l = string(cursor, TvContract.RecordedPrograms.COLUMN_LONG_DESCRIPTION);
        p.m = string(cursor, TvContract.RecordedPrograms.COLUMN_POSTER_ART_URI);
        p.n = number(cursor, TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES, 0);
        p.o = string(cursor, TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI);
        p.p = number(cursor, TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS, 0);
        p.r = (int) number(cursor, TvContract.RecordedPrograms.COLUMN_SEARCHABLE, 1);
        p.s = string(cursor, TvContract.RecordedPrograms.COLUMN_SEASON_DISPLAY_NUMBER);
        p.t = string(cursor, TvContract.RecordedPrograms.COLUMN_SEASON_TITLE);
        p.u = string(cursor, TvContract.RecordedPrograms.COLUMN_SHORT_DESCRIPTION);
        p.v = number(cursor, TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS, 0);
        p.w = number(cursor, TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS, 0);
        p.x = string(cursor, TvContract.RecordedPrograms.COLUMN_THUMBNAIL_URI);
        p.y = string(cursor, TvContract.RecordedPrograms.COLUMN_TITLE);
        p.z = (int) number(cursor, TvContract.RecordedPrograms.COLUMN_VERSION_NUMBER, 0);
        return p;
    }

    private static String string(Cursor cursor, String column) {
        int n = cursor.getColumnIndex(column);
        return n >= 0 ? cursor.getString(n) : null;
    }

    private static long number(Cursor cursor, String column, long otherwise) {
        int n = cursor.getColumnIndex(column);
        return n >= 0 && !cursor.isNull(n) ? cursor.getLong(n) : otherwise;
    }

    private static String[] genres(String encoded) {
        return encoded == null ? null : TvContract.Programs.Genres.decode(encoded);
    }

    /** toContentValues, without the row id. */
    public ContentValues a() {
        ContentValues v = new ContentValues();
        v.put(TvContract.RecordedPrograms.COLUMN_BROADCAST_GENRE, b == null ? null : TvContract.Programs.Genres.encode(b));
        v.put(TvContract.RecordedPrograms.COLUMN_CANONICAL_GENRE, c == null ? null : TvContract.Programs.Genres.encode(c));
        v.put(TvContract.RecordedPrograms.COLUMN_CHANNEL_ID, d_4);
        v.put(TvContract.RecordedPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, f);
        v.put(TvContract.RecordedPrograms.COLUMN_EPISODE_TITLE, g);
        v.put(TvContract.RecordedPrograms.COLUMN_INPUT_ID, i);
        v.put(TvContract.RecordedPrograms.COLUMN_LONG_DESCRIPTION, l);
        v.put(TvContract.RecordedPrograms.COLUMN_POSTER_ART_URI, m);
        v.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES, n);
        v.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI, o);
        v.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS, p);
        v.put(TvContract.RecordedPrograms.COLUMN_SEARCHABLE, r);
        v.put(TvContract.RecordedPrograms.COLUMN_SEASON_DISPLAY_NUMBER, s);
        v.put(TvContract.RecordedPrograms.COLUMN_SEASON_TITLE, t);
        v.put(TvContract.RecordedPrograms.COLUMN_SHORT_DESCRIPTION, u);
        v.put(TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS, this.v);
        v.put(TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS, w);
        v.put(TvContract.RecordedPrograms.COLUMN_THUMBNAIL_URI, x);
        v.put(TvContract.RecordedPrograms.COLUMN_TITLE, y);
        v.put(TvContract.RecordedPrograms.COLUMN_VERSION_NUMBER, z);
        return v;
    }

    /** Stand-in for RecordedProgram.Builder: a recording, filled in field by field. */
    public static class b_2 {
        /** The recording being built. */
        public final f_2 a_5 = new f_2();

        public b_2() {
        }

        /** Builder(Program): takes the programme's channel, titles and times. */
        public b_2(e_2 program) {
            if (program != null) {
                a_5.d_4 = program.b;
                a_5.y = program.r;
                a_5.g = program.s;
                a_5.v = program.w;
                a_5.w = program.x;
            }
        }

        /** build: a copy of the recording built so far. */
        public f_2 a() {
            f_2 copy = new f_2();
            copy.b = a_5.b;
            copy.c = a_5.c;
            copy.d_4 = a_5.d_4;
            copy.f = a_5.f;
            copy.g = a_5.g;
            copy.h = a_5.h;
            copy.i = a_5.i;
            copy.l = a_5.l;
            copy.m = a_5.m;
            copy.n = a_5.n;
            copy.o = a_5.o;
            copy.p = a_5.p;
            copy.r = a_5.r;
            copy.s = a_5.s;
            copy.t = a_5.t;
            copy.u = a_5.u;
            copy.v = a_5.v;
            copy.w = a_5.w;
            copy.x = a_5.x;
            copy.y = a_5.y;
            copy.z = a_5.z;
            return copy;
        }
    }
}
