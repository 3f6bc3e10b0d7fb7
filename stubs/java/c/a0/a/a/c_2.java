package c.a0.a.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * Stand-in for androidx.tvprovider.media.tv.Channel (renamed c.a0.a.a.c_2; tvprovider is not
 * served by any registry): a channel row as ContentValues, written to and read from the platform's
 * android.media.tv.TvContract.Channels columns.
 */
public class c_2 {
    /** The row's values (Channel.mValues). */
    public final ContentValues a_5;

    /** Channel(Builder). */
    public c_2(a builder) {
        this.a_5 = new ContentValues(builder.a);
    }

    private c_2(ContentValues values) {
        this.a_5 = values;
    }

    /** fromCursor: every column of the cursor's current row. */
    public static c_2 a(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new c_2(values);
    }

    /** getId: the row id, or -1. */
    public long b() {
        Long id = a_5.getAsLong(TvContract.Channels._ID);
        return id == null ? -1 : id;
    }

    /** toContentValues: the values without the row id (for insert and update). */
    public ContentValues c() {
        ContentValues values = new ContentValues(a_5);
        values.remove(TvContract.Channels._ID);
        return values;
    }

    /** Stand-in for Channel.Builder. */
    public static class a {
        /** The values being built (Builder.mValues). */
        public final ContentValues a = new ContentValues();

        /** setAppLinkIntentUri. */
        public a a(Uri intentUri) {
            a.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, intentUri == null ? null : intentUri.toString());
            return this;
        }

        /** setDisplayName. */
        public a b(String displayName) {
            a.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        /** setDescription. */
        public a c(String description) {
            a.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
            return this;
        }
    }
}
