package app.player.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One programme of a channel's guide, as parsed from XMLTV or a tuner guide and as written to the
 * TV provider's programs table.
 */
public class ProgramEntry {
    /** The provider row id, or -1. */
    public long id = -1;
    /** While parsing the hash of the guide's channel id; once assigned, the channel's row id. */
    public long channelId;
    public long startTime;
    public long endTime;
    public String title;
    public String subtitle;
    public String description;
    public String iconUrl;
    public String posterUrl;
    public String episodeNumber;
    public String seasonNumber;
    /** A series key: "CosmiDVR/<title>" or the guide's series id. */
    public String filePath;
    public String showName;
    public String[] genres;
    public TvContentRating[] ratings;
    public int flags;
    /** The AttributeMap JSON as bytes. */
    public byte[] attributes;
    /** 1 for a programme taken from a downloaded guide, 0 for a placeholder. */
    public int origin;
    public String sourceUrl;
    public String inputId;
    public String network;

    public ProgramEntry() {
    }

    /** The same as the no-argument constructor (the form some callers use). */
    public ProgramEntry(Object unused) {
    }

    /** Copies every field of src into dst. */
    public static void copyFrom(ProgramEntry dst, ProgramEntry src) {
        dst.id = src.id;
        dst.channelId = src.channelId;
        dst.startTime = src.startTime;
        dst.endTime = src.endTime;
        dst.title = src.title;
        dst.subtitle = src.subtitle;
        dst.description = src.description;
        dst.iconUrl = src.iconUrl;
        dst.posterUrl = src.posterUrl;
        dst.episodeNumber = src.episodeNumber;
        dst.seasonNumber = src.seasonNumber;
        dst.filePath = src.filePath;
        dst.showName = src.showName;
        dst.genres = src.genres;
        dst.ratings = src.ratings;
        dst.flags = src.flags;
        dst.attributes = src.attributes;
        dst.origin = src.origin;
        dst.sourceUrl = src.sourceUrl;
        dst.inputId = src.inputId;
        dst.network = src.network;
    }

    /** The same as copyFrom. */
    public static void copy(ProgramEntry dst, ProgramEntry src) {
        copyFrom(dst, src);
    }

    public AttributeMap getAttributes() {
        return attributes == null ? null : new AttributeMap(attributes);
    }

    /** The provider columns of this programme; the row id is left out. */
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId);
        v.put(TvContract.Programs.COLUMN_TITLE, title);
        v.put(TvContract.Programs.COLUMN_EPISODE_TITLE, subtitle);
        v.put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, description);
        v.put(TvContract.Programs.COLUMN_THUMBNAIL_URI, iconUrl);
        v.put(TvContract.Programs.COLUMN_POSTER_ART_URI, posterUrl);
        v.put(TvContract.Programs.COLUMN_EPISODE_DISPLAY_NUMBER, episodeNumber);
        v.put(TvContract.Programs.COLUMN_SEASON_DISPLAY_NUMBER, seasonNumber);
        v.put(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS, startTime);
        v.put(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS, endTime);
        if (genres != null && genres.length > 0) {
            v.put(TvContract.Programs.COLUMN_BROADCAST_GENRE, TvContract.Programs.Genres.encode(genres));
            List<String> canonical = new ArrayList<>();
            for (String genre : genres) {
                if (TvContract.Programs.Genres.isCanonical(genre)) canonical.add(genre);
            }
            v.put(TvContract.Programs.COLUMN_CANONICAL_GENRE,
                    canonical.isEmpty() ? null : TvContract.Programs.Genres.encode(canonical.toArray(new String[0])));
        }
        if (ratings != null && ratings.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (TvContentRating rating : ratings) {
                if (sb.length() > 0) sb.append(',');
                sb.append(rating.flattenToString());
            }
            v.put(TvContract.Programs.COLUMN_CONTENT_RATING, sb.toString());
        }
        v.put(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA, attributes);
        v.put(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_FLAG1, origin);
        v.put(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_ID, filePath);
        return v;
    }

    /** A programme from a cursor over the programs table (columns it lacks stay unset). */
    public static ProgramEntry fromCursor(Cursor cursor) {
        ProgramEntry p = new ProgramEntry();
        int i;
        if ((i = cursor.getColumnIndex(TvContract.Programs._ID)) >= 0 && !cursor.isNull(i)) p.id = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_CHANNEL_ID)) >= 0 && !cursor.isNull(i)) p.channelId = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS)) >= 0 && !cursor.isNull(i)) p.startTime = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS)) >= 0 && !cursor.isNull(i)) p.endTime = cursor.getLong(i);
        p.title = string(cursor, TvContract.Programs.COLUMN_TITLE);
        p.subtitle = string(cursor, TvContract.Programs.COLUMN_EPISODE_TITLE);
        p.description = string(cursor, TvContract.Programs.COLUMN_SHORT_DESCRIPTION);
        p.iconUrl = string(cursor, TvContract.Programs.COLUMN_THUMBNAIL_URI);
        p.posterUrl = string(cursor, TvContract.Programs.COLUMN_POSTER_ART_URI);
        p.episodeNumber = string(cursor, TvContract.Programs.COLUMN_EPISODE_DISPLAY_NUMBER);
        p.seasonNumber = string(cursor, TvContract.Programs.COLUMN_SEASON_DISPLAY_NUMBER);
        p.filePath = string(cursor, TvContract.Programs.COLUMN_INTERNAL_PROVIDER_ID);
        String genres = string(cursor, TvContract.Programs.COLUMN_BROADCAST_GENRE);
        if (!TextUtils.isEmpty(genres)) p.genres = TvContract.Programs.Genres.decode(genres);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA)) >= 0 && !cursor.isNull(i)) p.attributes = cursor.getBlob(i);
        if ((i = cursor.getColumnIndex(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_FLAG1)) >= 0 && !cursor.isNull(i)) p.origin = cursor.getInt(i);
        return p;
    }

    private static String string(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i < 0 || cursor.isNull(i) ? null : cursor.getString(i);
    }

    @Override
    public String toString() {
        return "ProgramEntry{channel=" + channelId + ", title=" + title + ", start=" + startTime
                + ", end=" + endTime + "}";
    }
}
