package d.f.b.f.a.a.g;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

/**
 * Stand-in for the Android TV companion library's model.RecordedProgram (renamed
 * d.f.b.f.a.a.g.f_2; the library is not served by any registry): a recorded_programs row.
 */
public class f_2 {
    /** Row id (-1 when unknown). */
    public long h = -1;
    /** Input id. */
    public String i;
    /** Channel row id. */
    public long b;
    /** Title and episode title. */
    public String c;
    public String d;
    /** Start and end time of the recorded programme (UTC ms). */
    public long e;
    public long f;
    /** Recording size (bytes). */
    public long n;
    /** Recording data URI. */
    public String o;
    /** Recording duration (ms). */
    public long p;
    /** Searchable (1) or not (0). */
    public int r = 1;
    /** Internal provider data (AttributeMap JSON). */
    public byte[] s;

    /** fromCursor: reads the columns the cursor has. */
    public static f_2 fromCursor(Cursor cursor) {
        f_2 p = new f_2();
        int n;
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms._ID)) >= 0 && !cursor.isNull(n)) p.h = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_INPUT_ID)) >= 0) p.i = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_CHANNEL_ID)) >= 0 && !cursor.isNull(n)) p.b = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_TITLE)) >= 0) p.c = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_EPISODE_TITLE)) >= 0) p.d = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS)) >= 0 && !cursor.isNull(n)) p.e = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS)) >= 0 && !cursor.isNull(n)) p.f = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES)) >= 0 && !cursor.isNull(n)) p.n = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI)) >= 0) p.o = cursor.getString(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS)) >= 0 && !cursor.isNull(n)) p.p = cursor.getLong(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_SEARCHABLE)) >= 0 && !cursor.isNull(n)) p.r = cursor.getInt(n);
        if ((n = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_INTERNAL_PROVIDER_DATA)) >= 0 && !cursor.isNull(n)) p.s = cursor.getBlob(n);
        return p;
    }

    /** toContentValues, without the row id. */
    public ContentValues a() {
        ContentValues v = new ContentValues();
        v.put(TvContract.RecordedPrograms.COLUMN_INPUT_ID, i);
        v.put(TvContract.RecordedPrograms.COLUMN_CHANNEL_ID, b);
        v.put(TvContract.RecordedPrograms.COLUMN_TITLE, c);
        v.put(TvContract.RecordedPrograms.COLUMN_EPISODE_TITLE, d);
        v.put(TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS, e);
        v.put(TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS, f);
        v.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES, n);
        v.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI, o);
        v.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DURATION_MILLIS, p);
        v.put(TvContract.RecordedPrograms.COLUMN_SEARCHABLE, r);
        v.put(TvContract.RecordedPrograms.COLUMN_INTERNAL_PROVIDER_DATA, s);
        return v;
    }

    /** Stand-in for RecordedProgram.Builder: a recording of a programme, filled in field by field. */
    public static class b_2 {
        /** The recording being built. */
        public final f_2 a_5 = new f_2();

        /** Builder(Program): takes the programme's channel, titles, times and provider data. */
        public b_2(e_2 program) {
            if (program != null) {
                a_5.b = program.b;
                a_5.c = program.r;
                a_5.d = program.s;
                a_5.e = program.w;
                a_5.f = program.x;
                a_5.s = program.y;
            }
        }

        /** build: a copy of the recording built so far. */
        public f_2 a() {
            f_2 copy = new f_2();
            copy.h = a_5.h;
            copy.i = a_5.i;
            copy.b = a_5.b;
            copy.c = a_5.c;
            copy.d = a_5.d;
            copy.e = a_5.e;
            copy.f = a_5.f;
            copy.n = a_5.n;
            copy.o = a_5.o;
            copy.p = a_5.p;
            copy.r = a_5.r;
            copy.s = a_5.s;
            return copy;
        }
    }
}
