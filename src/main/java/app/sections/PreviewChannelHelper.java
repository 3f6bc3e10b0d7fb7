/*
 * Publishes app channels and their preview programs to the Android TV provider through the content
 * resolver. publishChannel finds a row id from the saved id, then a name lookup, then a fresh
 * insert. It then rewrites the channel row and replaces all of its programs. findChannelId also
 * cleans up: it deletes extra rows that share a display name. ChannelInfo and its ProgramItems are
 * changed in place (published, channelRowId, previewId), and -1 marks a missing row, so methods
 * that take or look up a row id skip their writes on -1.
 */
package app.sections;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import com.solrorio.tuner.ui.MainActivity;

import app.setup.AppPrefs;
import app.cache.playlist.ChannelBuilder;
import app.tuner.TunerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PreviewChannelHelper {

    /**
     * Every program row in updatePrograms is inserted at this preview program table.
     */
    public static final Uri previewProgramUri = Uri.parse("content://android.media.tv/preview_program");

    @TargetApi(21)
    public static String[] channelProjection = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_BROWSABLE};

    /**
     * Replaces the whole program list of one channel. Each inserted row gets a weight and a
     * channel_id, and each ProgramItem's previewId is set to its new row id when the insert
     * returns one.
     */
    public static void updatePrograms(Context context, long channelId, List<ProgramItem> programs) {
        // -1 is the unpublished marker that publishChannel passes after a failed insert, so
        // nothing is deleted or inserted.
        if (channelId == -1)
            return;
        // An empty list returns before the delete, so the channel keeps whatever programs it
        // already had.
        if (programs.size() == 0)
            return;

        // Delete existing programs of the channel first
        context.getContentResolver().delete(
                c.a0.a.a.f_2.a.buildUpon()
                        .appendQueryParameter("channel", String.valueOf(channelId))
                        .build(), null, null);

        // Weights count down from the list size, so earlier programs get higher weights. With 3
        // programs the weights are 3, 2 and 1.
        int weight = programs.size();

        // One row is built and inserted per item; a failed insert is logged, the loop continues,
        // and the weight still counts down.
        for (int i = 0; i < programs.size(); i++) {
            Uri uri = null;
            ProgramItem program = programs.get(i);

            // Programs that already carry a preview id were deleted above, so their old id is
            // cleared and they are inserted again.
            if (program.previewId != -1) {
                program.previewId = -1;
            }

            c.a0.a.a.d_2.a builder = new c.a0.a.a.d_2.a();

            // A null intentUri leaves uri null; in the COSMIDVR branch uri is never handed to the
            // builder.
            uri = program.intentUri == null ? null : Uri.parse(program.intentUri);

            // On API 26+ the uri is built from the preview content id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // appendEncodedPath adds contentId unescaped, so a slash inside contentId becomes
                // an extra path segment.
                uri = TvContract.PreviewPrograms.CONTENT_URI.buildUpon()
                        .appendEncodedPath(program.contentId)
                        .appendQueryParameter("input", TvContract.buildInputId(TunerConfig.TV_INPUT_SERVICE))
                        .build();
            }

            // A null posterArtUrl gives a null image uri, which is passed to the builder as is.
            Uri imageUri = program.posterArtUrl == null ? null : Uri.parse(program.posterArtUrl);

            boolean livechannel = false;

            // The type match is case-sensitive, and a null type takes the else branch. The
            // branches differ in link, in whether uri is passed, in the number given to i (12 or
            // 6), and in livechannel.
            if (program.type != null && program.type.equals("COSMIDVR")) {
                livechannel = false;

                Uri videoUri = Uri.parse("cosmidvr://nav/premium").buildUpon().build();
                builder.c(program.title);
                builder.a(program.description);
                builder.b(imageUri);
                builder.e(videoUri);
                builder.d(program.imageUrl);
                builder.g(program.playPosition);
                builder.i(12);
            } else {
                long startTime = ChannelBuilder.roundedNowMillis();
                long endTime = startTime + TimeUnit.HOURS.toMillis(24);

                String playbackId = program.recordingId;
                Uri videoUri = Uri.parse("cosmidvr://nav/playback").buildUpon().appendPath(String.valueOf(playbackId)).build();
                builder.c(program.title);
                builder.a(program.description);
                builder.b(imageUri);
                builder.e(videoUri);
                builder.h(uri);
                builder.d(program.imageUrl);
                builder.g(program.playPosition);
                builder.i(6);
                livechannel = true;
            }
            builder.f(livechannel);

            // weight and channel_id are written by raw column name after the builder calls, so
            // they are in the values that go to the insert.
            builder.a.put("weight", weight);
            builder.a.put("channel_id", channelId);

            Uri retUri = null;

            try {
                // Exceptions are caught so that one bad row does not stop the rest of the list
                // from being inserted.
                retUri = context.getContentResolver().insert(previewProgramUri, new c.a0.a.a.d_2(builder).a());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // If the insert fails or returns an empty uri, previewId stays -1 from the reset
            // above.
            if (retUri != null && !retUri.equals(Uri.EMPTY)) {
                program.previewId = ContentUris.parseId(retUri);
            }

            weight--;
        }
    }

    public static c.a0.a.a.c_2.a buildChannelValues(Context context, ChannelInfo channelInfo) {
        String name = channelInfo.channelKey;
        Uri videoUrl = Uri.parse("cosmidvr://nav/browse").buildUpon().appendPath(name).build();

        c.a0.a.a.c_2.a builder = new c.a0.a.a.c_2.a();
        builder.c(channelInfo.channelKey);
        builder.b(channelInfo.displayName);
        builder.a.put("type", TvContract.Channels.TYPE_PREVIEW);

        // This input id comes from the MainActivity component, while program uris use
        // TunerConfig.TV_INPUT_SERVICE.
        ComponentName cm = new ComponentName(context, MainActivity.class.getName());
        String inputId = TvContract.buildInputId(cm);

        builder.a.put("input_id", inputId);
        builder.a(videoUrl);
        builder.a.put("internal_provider_id", channelInfo.providerId);

        return builder;
    }

    /**
     * Returns the channel row id, or -1 when the home option is off or the insert fails. The id is
     * looked up in order: saved id, then lookup by display name, then a fresh insert. Sets
     * channel.published and channel.channelRowId on success.
     */
    public static long publishChannel(Context context, ChannelInfo channel) {
        // When the preference is off, the method returns before touching the provider, so a
        // channel published earlier is neither updated nor removed.
        if (!AppPrefs.isHomeAddShown(context))
            return -1;

        long channelRowId = channel.channelRowId;

        // Check again if we can use saved rowId
        if (channelRowId == -1) {
            // This lookup also deletes every later row with the same display name and keeps the
            // first one.
            channelRowId = findChannelId(context, channel.displayName);

            if (channelRowId == -1) {
                // Insert the new channel
                c.a0.a.a.c_2.a builder = buildChannelValues(context, channel);

                Uri channelUri = null;

                try {
                    // Insert errors are logged and leave channelUri null, which the check below
                    // treats as failure.
                    channelUri = context.getContentResolver().insert(c.a0.a.a.e_2.a, new c.a0.a.a.c_2(builder).c());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // On failure, published and channelRowId on the ChannelInfo stay unchanged and
                // channelRowId stays -1.
                if (channelUri != null && !channelUri.equals(Uri.EMPTY)) {
                    channelRowId = ContentUris.parseId(channelUri);
                    channel.published = true;
                    channel.channelRowId = channelRowId;

                    // The logo and the r1 call happen only for a newly inserted row; rows that
                    // already exist get their logo through updateChannel.
                    setChannelLogo(context, channelRowId, channel.logoResId);

                    c.z.j0.r1(context, channelRowId);
                }

                // This also runs after a failed insert, where the -1 id makes updatePrograms
                // return at once.
                updatePrograms(context, channelRowId, channel.programs);

                return channelRowId;
            } else {
                // A row found by name is adopted and then follows the same update path as a saved
                // id.
                channel.published = true;
                channel.channelRowId = channelRowId;
            }
        }

        // Update channel info
        updateChannel(context, channel);
        // The channel row is rewritten before its programs are replaced.
        updatePrograms(context, channelRowId, channel.programs);

        return channelRowId;
    }

    /**
     * The given string is matched against display names. Because the lookup already deletes later
     * duplicates, deleting the first match removes every row with that name.
     */
    public static void deleteChannel(Context context, String channelKey) {
        long rowId = findChannelId(context, channelKey);
        if (rowId == -1)
            return;

        context.getContentResolver().delete(TvContract.buildChannelUri(rowId), null, null);
    }

    /**
     * Scans every channel row and returns the id of the first row whose display name equals
     * channelName, case-sensitively. Later matches are deleted as it goes. For rows 5 and 9 both
     * named "Favorites", it returns 5 and deletes 9. It returns -1 for a null cursor or no match,
     * and channelName must be non-null once a row is read.
     */
    public static long findChannelId(Context context, String channelName) {
        long channelId = -1;

        Cursor cursor = context.getContentResolver().query(c.a0.a.a.e_2.a, channelProjection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Give other threads a chance to run while iterating
                        try {
                            Thread.yield();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        c.a0.a.a.c_2 row = c.a0.a.a.c_2.a(cursor);
                        String name = row.a_5.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
                        if (channelName.equals(name)) {
                            if (channelId == -1){
                                // The first match is the channel id
                                channelId = row.b();
                            } else {
                                // Remove duplicates, allowing at most one instance of a channel name
                                long dbRowId = row.b();
                                // A row whose id reads as -1 has no uri to delete, so it is
                                // skipped.
                                if (dbRowId != -1){
                                    // Clear channel row
                                    context.getContentResolver().delete(TvContract.buildChannelUri(dbRowId), null, null);
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                // The cursor is closed even if a delete inside the loop throws.
                cursor.close();
            }
        }
        return channelId;
    }

    /**
     * Does nothing for an unpublished channel; otherwise it sets the logo and then overwrites the
     * row with freshly built values.
     */
    public static void updateChannel(Context context, ChannelInfo channel) {
        long rowId = channel.channelRowId;

        if (rowId == -1)
            return;

        setChannelLogo(context, rowId, channel.logoResId);

        c.a0.a.a.c_2.a builder = buildChannelValues(context, channel);

        context.getContentResolver().update(TvContract.buildChannelUri(rowId), new c.a0.a.a.c_2(builder).c(), null, null);
    }

    /**
     * Queues one delete per channel row and sends them in slices of 50. For example, 120 rows give
     * slices [0,50), [50,100) and [100,120). An empty or null cursor sends nothing and skips the V
     * call.
     */
    public static void deleteAllChannels(final Context context) {
        Cursor cursor = context.getContentResolver().query(c.a0.a.a.e_2.a, channelProjection, null, null, null);
        final ArrayList<ContentProviderOperation> recordOperations = new ArrayList<>();

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        c.a0.a.a.c_2 row = c.a0.a.a.c_2.a(cursor);
                        long id = row.b();

                        recordOperations.add(
                                ContentProviderOperation.newDelete(
                                        TvContract.buildChannelUri(id)).build());

                    } while (cursor.moveToNext());

                    c.z.j0.V();

                    // split the ops into batches of max 50
                    int g = 0;
                    int _batchSize = 50;
                    while (g < recordOperations.size()) {
                        final int _from = g;
                        final int _to = Math.min(g + _batchSize, recordOperations.size());

                        // Each slice is copied because subList is a view of recordOperations,
                        // which is cleared below, possibly before the Runnable reads it.
                        final ArrayList<ContentProviderOperation> batch = new ArrayList<>(recordOperations.subList(_from, _to));

                        d.f.b.f.a.a.i.d_2.d(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A failing batch is swallowed, so the other batches still run
                                    // and the caller sees no error.
                                    context.getContentResolver().applyBatch(TvContract.AUTHORITY, batch);
                                } catch (Exception ex) {
                                    ex.getMessage();
                                }
                            }
                        });

                        Thread.yield();
                        g += _batchSize;
                    }

                    recordOperations.clear();
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Skips when either the row id or the resource id is -1; otherwise the resource is decoded to
     * a Bitmap and passed to D1 with the row id.
     */
    public static void setChannelLogo(Context context, long channelId, int logoResId) {
        // Store the channel logo
        if (channelId != -1 && logoResId != -1) {
            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), logoResId);
            c.z.j0.D1(context, channelId, logoBitmap);
        }
    }
}
