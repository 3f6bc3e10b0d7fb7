package app.player.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One channel of the app: what it writes to and reads from the TV provider's channels table.
 * The app's own values go to the provider columns the app owns: the favourite flag to
 * internal_provider_flag1, the service hash to internal_provider_flag4 and the group to
 * internal_provider_id.
 */
public class ChannelRecord {
    /** Separates the major and minor part of a channel number ("0-12" is favourite 12). */
    public static final String NUMBER_SEPARATOR = "-";

    /** The columns fromCursor reads, in this order. */
    public static final String[] PROJECTION = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_PACKAGE_NAME,
            TvContract.Channels.COLUMN_INPUT_ID,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NUMBER,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID,
            TvContract.Channels.COLUMN_NETWORK_AFFILIATION,
            TvContract.Channels.COLUMN_APP_LINK_TEXT,
            TvContract.Channels.COLUMN_APP_LINK_COLOR,
            TvContract.Channels.COLUMN_APP_LINK_ICON_URI,
            TvContract.Channels.COLUMN_APP_LINK_POSTER_ART_URI,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG1,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG4,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.Channels.COLUMN_SEARCHABLE,
            TvContract.Channels.COLUMN_LOCKED,
    };

    /** Told when saveChannel has written a channel. */
    public interface UpdateListener {
        void onChannelUpdated(ChannelRecord channel);
    }

    public static final List<UpdateListener> updateListeners = new CopyOnWriteArrayList<>();

    /** The provider row id, or -1 for a channel not read from the provider. */
    public long id = -1;
    public String packageName;
    public String inputId;
    public String type;
    public String displayNumber;
    public String displayName;
    public String description;
    /** The original network id, the channel's key: for playlist channels the hash of url and title,
     * for XMLTV ones the hash of its id. */
    public long networkId;
    public String network;
    /** The logo image URL, stored as the channel's logo. */
    public String logoUrl;
    public String appLinkText;
    public Integer appLinkColor;
    public String appLinkIconUrl;
    public String appLinkPosterUri;
    public String appLinkIntentUri;
    /** The AttributeMap JSON as bytes. */
    public byte[] attributes;
    /** 1 for a favourite. */
    public long favorite;
    /** IptvService.getHashCode() of the service the channel comes from. */
    public long serviceId;
    /** The playlist group. */
    public String group;
    public int searchable = 1;
    public int locked;
    public int serviceType;
    public int flags;

    public ChannelRecord() {
    }

    /** The same as the no-argument constructor (the form some callers use). */
    public ChannelRecord(Object unused) {
    }

    /** Copies every field of src into dst. */
    public static void copyFrom(ChannelRecord dst, ChannelRecord src) {
        dst.id = src.id;
        dst.packageName = src.packageName;
        dst.inputId = src.inputId;
        dst.type = src.type;
        dst.displayNumber = src.displayNumber;
        dst.displayName = src.displayName;
        dst.description = src.description;
        dst.networkId = src.networkId;
        dst.network = src.network;
        dst.logoUrl = src.logoUrl;
        dst.appLinkText = src.appLinkText;
        dst.appLinkColor = src.appLinkColor;
        dst.appLinkIconUrl = src.appLinkIconUrl;
        dst.appLinkPosterUri = src.appLinkPosterUri;
        dst.appLinkIntentUri = src.appLinkIntentUri;
        dst.attributes = src.attributes;
        dst.favorite = src.favorite;
        dst.serviceId = src.serviceId;
        dst.group = src.group;
        dst.searchable = src.searchable;
        dst.locked = src.locked;
        dst.serviceType = src.serviceType;
        dst.flags = src.flags;
    }

    /** A channel from a cursor over PROJECTION (columns it lacks stay unset). */
    public static ChannelRecord fromCursor(Cursor cursor) {
        ChannelRecord c = new ChannelRecord();
        int i;
        if ((i = cursor.getColumnIndex(TvContract.Channels._ID)) >= 0 && !cursor.isNull(i)) c.id = cursor.getLong(i);
        c.packageName = string(cursor, TvContract.Channels.COLUMN_PACKAGE_NAME);
        c.inputId = string(cursor, TvContract.Channels.COLUMN_INPUT_ID);
        c.type = string(cursor, TvContract.Channels.COLUMN_TYPE);
        c.displayNumber = string(cursor, TvContract.Channels.COLUMN_DISPLAY_NUMBER);
        c.displayName = string(cursor, TvContract.Channels.COLUMN_DISPLAY_NAME);
        c.description = string(cursor, TvContract.Channels.COLUMN_DESCRIPTION);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID)) >= 0 && !cursor.isNull(i)) c.networkId = cursor.getLong(i);
        c.network = string(cursor, TvContract.Channels.COLUMN_NETWORK_AFFILIATION);
        c.appLinkText = string(cursor, TvContract.Channels.COLUMN_APP_LINK_TEXT);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_APP_LINK_COLOR)) >= 0 && !cursor.isNull(i)) c.appLinkColor = cursor.getInt(i);
        c.appLinkIconUrl = string(cursor, TvContract.Channels.COLUMN_APP_LINK_ICON_URI);
        c.appLinkPosterUri = string(cursor, TvContract.Channels.COLUMN_APP_LINK_POSTER_ART_URI);
        c.appLinkIntentUri = string(cursor, TvContract.Channels.COLUMN_APP_LINK_INTENT_URI);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)) >= 0 && !cursor.isNull(i)) c.attributes = cursor.getBlob(i);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG1)) >= 0 && !cursor.isNull(i)) c.favorite = cursor.getLong(i);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG4)) >= 0 && !cursor.isNull(i)) c.serviceId = cursor.getLong(i);
        c.group = string(cursor, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_SEARCHABLE)) >= 0 && !cursor.isNull(i)) c.searchable = cursor.getInt(i);
        if ((i = cursor.getColumnIndex(TvContract.Channels.COLUMN_LOCKED)) >= 0 && !cursor.isNull(i)) c.locked = cursor.getInt(i);
        return c;
    }

    private static String string(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i < 0 || cursor.isNull(i) ? null : cursor.getString(i);
    }

    /** The provider columns of this channel; the row id and unset values are left out. */
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        if (id != -1) v.put(TvContract.Channels._ID, id);
        if (packageName != null) v.put(TvContract.Channels.COLUMN_PACKAGE_NAME, packageName);
        if (inputId != null) v.put(TvContract.Channels.COLUMN_INPUT_ID, inputId);
        if (type != null) v.put(TvContract.Channels.COLUMN_TYPE, type);
        v.put(TvContract.Channels.COLUMN_DISPLAY_NUMBER, displayNumber);
        v.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
        v.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
        v.put(TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID, networkId);
        v.put(TvContract.Channels.COLUMN_NETWORK_AFFILIATION, network);
        v.put(TvContract.Channels.COLUMN_APP_LINK_TEXT, appLinkText);
        v.put(TvContract.Channels.COLUMN_APP_LINK_COLOR, appLinkColor);
        v.put(TvContract.Channels.COLUMN_APP_LINK_ICON_URI, appLinkIconUrl);
        v.put(TvContract.Channels.COLUMN_APP_LINK_POSTER_ART_URI, appLinkPosterUri);
        v.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, appLinkIntentUri);
        v.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA, attributes);
        v.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG1, favorite);
        v.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_FLAG4, serviceId);
        v.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, group);
        v.put(TvContract.Channels.COLUMN_SEARCHABLE, searchable);
        return v;
    }

    /** The provider data, or null when the channel has none. */
    public AttributeMap getAttributes() {
        return attributes == null ? null : new AttributeMap(attributes);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return displayName;
    }

    /** The channel's provider URI. */
    public Uri getUri() {
        return TvContract.buildChannelUri(id);
    }

    /** Whether the channel is kept out of the home-screen rows (a locked channel). */
    public boolean isLocked() {
        return locked != 0;
    }

    /** Tells the update listeners that this channel was saved. */
    public void notifyUpdated() {
        for (UpdateListener listener : updateListeners) {
            listener.onChannelUpdated(this);
        }
    }

    @Override
    public String toString() {
        return "ChannelRecord{id=" + id + ", number=" + displayNumber + ", name=" + displayName
                + (TextUtils.isEmpty(group) ? "" : ", group=" + group) + "}";
    }

    // The short names some callers use for the members above.

    public static void a(ChannelRecord dst, ChannelRecord src) {
        copyFrom(dst, src);
    }

    public String c() {
        return getDisplayName();
    }

    public AttributeMap d() {
        return getAttributes();
    }

    public Uri e() {
        return getUri();
    }

    public boolean f() {
        return isLocked();
    }

    /** Sets the display number. */
    public void g(String number) {
        displayNumber = number;
    }
}
