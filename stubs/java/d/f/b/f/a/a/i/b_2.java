package d.f.b.f.a.a.i;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import app.player.ad.ChannelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android TV companion library's utils.ModelUtils (renamed d.f.b.f.a.a.i.b_2;
 * the library is not served by any registry): channel look-ups in the TV provider.
 */
public class b_2 {

    /** getChannel: the channel row at channelUri for the sessions, or null. */
    public static d.f.b.f.a.a.g.c_2 a(ContentResolver resolver, Uri channelUri) {
        try (Cursor cursor = resolver.query(channelUri, null, null, null, null)) {
            return cursor != null && cursor.moveToNext() ? d.f.b.f.a.a.g.c_2.a(cursor) : null;
        }
    }

    /** The app's record of the channel at channelUri, or null. */
    public static ChannelRecord b(Context context, Uri channelUri) {
        if (channelUri == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(channelUri, ChannelRecord.PROJECTION, null, null, null)) {
            return cursor != null && cursor.moveToNext() ? ChannelRecord.fromCursor(cursor) : null;
        }
    }

    /** getChannels: every channel row the app can see (an ArrayList). */
    public static List<ChannelRecord> c(ContentResolver resolver) {
        ArrayList<ChannelRecord> channels = new ArrayList<>();
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, ChannelRecord.PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                channels.add(ChannelRecord.fromCursor(cursor));
            }
        }
        return channels;
    }
}
