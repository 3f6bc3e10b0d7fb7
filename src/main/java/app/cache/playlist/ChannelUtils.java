/*
 * Reads and rewrites the TV provider's channel rows for an input, and the programs of those rows.
 * syncChannels and saveChannel both match incoming ChannelRecords to existing rows by original
 * network id, updating matches and inserting the rest. syncChannels also deletes rows whose
 * network id no longer appears, clears their stored ad time and reports counts through its
 * callback. getChannels returns rows sorted by compareChannels. deletePrograms,
 * deleteChannelsWithFlag and the DeleteAllChannelsTask wrapper remove rows, and two lookups map
 * display names to row ids and back by scanning every row of the input.
 */
package app.cache.playlist;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import app.epg.sync.ChannelLoadCallback;
import app.player.ad.ChannelRecord;
import app.player.async.BackgroundTask;
import app.player.util.LogoLoader;
import app.player.util.TaskRunner;
import app.ui.MessageUtil;
import app.util.CacheUtil;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ChannelUtils {
    /**
     * Maps TvContract authority paths to codes 1 to 8; a URI that matches none of them yields -1,
     * the value given to the constructor.
     */
    public static UriMatcher uriMatcher;
    public static final Comparator<ChannelRecord> channelComparator;

    static {
        UriMatcher matcher = new UriMatcher(-1);
        uriMatcher = matcher;
        matcher.addURI("android.media.tv", "channel", 1);
        uriMatcher.addURI("android.media.tv", "channel/#", 2);
        uriMatcher.addURI("android.media.tv", "channel/#/logo", 3);
        uriMatcher.addURI("android.media.tv", "passthrough/*", 4);
        uriMatcher.addURI("android.media.tv", "program", 5);
        uriMatcher.addURI("android.media.tv", "program/#", 6);
        uriMatcher.addURI("android.media.tv", "watched_program", 7);
        uriMatcher.addURI("android.media.tv", "watched_program/#", 8);
        channelComparator = ChannelUtils::compareChannels;
    }

    /**
     * Deletes every channel row of the input in one call; any provider exception is printed and
     * dropped, so the caller cannot tell whether rows were removed.
     */
    public static void deleteChannelsForInput(ContentResolver cr, String inputId) {
        Uri channelsUri = TvContract.buildChannelsUriForInput(inputId);
        try {
            cr.delete(channelsUri, null, null);
        } catch (Exception cx) {
            cx.printStackTrace();
        }
    }

    /**
     * Reads channel rows across the whole provider, not just one input, skips rows whose type is
     * TYPE_PREVIEW and sorts the rest by display number. If the query or a row conversion throws,
     * a warning is logged and the rows gathered so far are still sorted and returned. A null or
     * empty cursor gives an empty list.
     */
    public static List<ChannelRecord> getChannels(ContentResolver contentResolver) {
        ArrayList<ChannelRecord> channels = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(TvContract.Channels.CONTENT_URI, ChannelRecord.PROJECTION, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return channels;
            }
            while (cursor.moveToNext()) {
                if (!ChannelRecord.fromCursor(cursor).type.equals("TYPE_PREVIEW")) {
                    channels.add(ChannelRecord.fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            Log.w("ModelXUtils", "Unable to get channels", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        channels.sort(channelComparator);
        return channels;
    }

    /**
     * Numbers that ChannelNumber.parse accepts are compared with ChannelNumber.compareTo. A record
     * whose number does not parse sorts before one that does. When neither parses, a null number
     * comes first and two non-null numbers fall back to plain String.compareTo, which compares
     * character by character.
     */
    public static int compareChannels(ChannelRecord channelRecord, ChannelRecord channelRecord2) {
        String number = channelRecord.displayNumber;
        String otherNumber = channelRecord2.displayNumber;
        ChannelNumber parsed = ChannelNumber.parse(number);
        ChannelNumber otherParsed = ChannelNumber.parse(otherNumber);
        if (parsed == null && otherParsed == null) {
            if (number == null) {
                return otherNumber == null ? 0 : -1;
            }
            if (otherNumber == null) {
                return 1;
            }
            return number.compareTo(otherNumber);
        }
        if (parsed == null) {
            return -1;
        }
        if (otherParsed == null) {
            return 1;
        }
        return parsed.compareTo(otherParsed);
    }

    /**
     * Requires callback to be a ChannelLoadCallback, because it is cast at each progress report,
     * including the unconditional one after the row loop. Records are written one row at a time
     * through the ContentResolver, and stale rows are then deleted in batches.
     */
    public static void syncChannels(Context context, String inputId, List<ChannelRecord> newChannels, SyncCallback callback) {
        ArrayList<ContentProviderOperation> pendingOps = new ArrayList<>();
        // original network id -> channel row id
        TreeMap<Long, Long> staleChannels = new TreeMap<>();
        // existingChannels stays fixed during the loop and serves only for lookup, while
        // staleChannels loses each network id that gets updated; whatever remains in it is
        // deleted.
        TreeMap<Long, Long> existingChannels = new TreeMap<>();
        Uri channelsUri = TvContract.buildChannelsUriForInput(inputId);
        String[] projection = {"_id", "original_network_id", "display_name"};
        int iMin = 0;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(channelsUri, projection, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                long rowId = cursor.getLong(0);
                long networkId = cursor.getLong(1);
                cursor.getString(2);
                // Rows with network id 0 are left out of both maps, so they are never matched for
                // update and never deleted here. If two rows share a network id, the later row's
                // id replaces the earlier one in both maps.
                if (networkId != 0) {
                    staleChannels.put(networkId, rowId);
                    existingChannels.put(networkId, rowId);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        int iUpdateCount = 0;
        int iInsertCount = 0;
        for (ChannelRecord channelRecord : newChannels) {
            ContentValues contentValues = new ContentValues();
            // input_id is set before putAll, so any input_id that the record's values carry
            // replaces it. It is set again below when the record has no inputId of its own.
            contentValues.put("input_id", inputId);
            contentValues.putAll(channelRecord.toContentValues());
            // package_name and type get defaults (this app's package and TYPE_OTHER) only when the
            // record leaves them null.
            if (channelRecord.packageName == null) {
                contentValues.put("package_name", context.getPackageName());
            }
            if (channelRecord.inputId == null) {
                contentValues.put("input_id", inputId);
            }
            if (channelRecord.type == null) {
                contentValues.put("type", "TYPE_OTHER");
            }
            Long rowId = existingChannels.get(channelRecord.networkId);
            Uri channelUri = null;
            // No row has this network id, so a new row is inserted. A thrown or null insert skips
            // the record entirely: it gets no logo and is not counted.
            if (rowId == null) {
                try {
                    channelUri = contentResolver.insert(TvContract.Channels.CONTENT_URI, contentValues);
                } catch (Exception cx) {
                    cx.printStackTrace();
                }
                if (channelUri == null) {
                    continue;
                } else {
                    iInsertCount++;
                }
            } else {
                // For a matched row the update targets the existing _id. Removing the network id
                // from staleChannels keeps that row out of the deletion pass.
                contentValues.put("_id", rowId);
                try {
                    channelUri = TvContract.buildChannelUri(rowId.longValue());
                } catch (Exception cx2) {
                    cx2.printStackTrace();
                }
                if (channelUri == null) {
                    continue;
                } else {
                    contentResolver.update(channelUri, contentValues, null, null);
                    iUpdateCount++;
                    staleChannels.remove(Long.valueOf(channelRecord.networkId));
                }
            }
            String logoUrl = channelRecord.logoUrl;
            // The logo is loaded for the logo URI of the inserted or updated row. A failure is
            // printed and does not stop the sync.
            if (logoUrl != null && !TextUtils.isEmpty(logoUrl)) {
                try {
                    LogoLoader.loadLogo(context, TvContract.buildChannelLogoUri(channelUri), channelRecord.logoUrl);
                } catch (Exception cx3) {
                    cx3.printStackTrace();
                }
            }
            // Reports progress whenever either count sits on a nonzero multiple of 100. Because
            // both counts are tested, once updates reach 100 the report repeats on every following
            // insert until another update moves the count past 100.
            if ((iUpdateCount > 1 && iUpdateCount % 100 == 0) || (iInsertCount > 1 && iInsertCount % 100 == 0)) {
                ((ChannelLoadCallback) callback).onUpdateCounts(inputId, newChannels.size(), 0, iUpdateCount, iInsertCount);
            }
        }
        int i = 0;
        while (i < pendingOps.size()) {
            int chunkEnd = i + 90;
            if (chunkEnd > pendingOps.size()) {
                iMin = pendingOps.size();
            } else {
                iMin = chunkEnd;
            }
            ArrayList<ContentProviderOperation> chunk = new ArrayList<>(pendingOps.subList(i, iMin));
            ((ChannelLoadCallback) callback).onUpdateCounts(inputId, iMin, 0, iUpdateCount, iInsertCount);
            try {
                contentResolver.applyBatch("android.media.tv", chunk);
            } catch (Exception cx4) {
                cx4.getMessage();
            }
            i = chunkEnd;
        }
        pendingOps.clear();
        BackgroundTask backgroundTask = CtvApplication.fileListener;
        if (backgroundTask != null) {
            backgroundTask.cancelled = true;
        }
        CacheUtil.flush();
        // Rows still in staleChannels were matched by no incoming record. For example, existing
        // ids {10, 20, 30} and incoming records 10, 30 and 40 give two updates, one insert and one
        // deletion, for 20.
        int deletedCount = staleChannels.size();
        ((ChannelLoadCallback) callback).onUpdateCounts(inputId, newChannels.size(), deletedCount, iUpdateCount, iInsertCount);
        // Channels left in staleChannels no longer exist in the new list and are deleted
        ArrayList<ContentProviderOperation> deleteOps = new ArrayList<>();
        // For each stale row a delete is queued and the last_program_ad_time_ms key for that row
        // id is removed from the companion library preferences. The key is removed at once, but
        // the delete is applied only in the batches below, so a failed batch leaves the row in
        // place without its stored time.
        for (Map.Entry<Long, Long> entry : staleChannels.entrySet()) {
            deleteOps.add(ContentProviderOperation.newDelete(TvContract.buildChannelUri(entry.getValue().longValue())).build());
            long rowId = entry.getValue().longValue();
            SharedPreferences.Editor editor = ((ChannelLoadCallback) callback).context.getSharedPreferences("com.google.android.media.tv.companionlibrary", 0).edit();
            editor.remove("last_program_ad_time_ms" + rowId);
            editor.apply();
        }
        int i3 = 0;
        CacheUtil.flush();
        // Applies the deletes 90 at a time and reports each chunk's end index as the deleted count
        // so far. For example, 200 deletes run as [0,90), [90,180) and [180,200), reporting 90,
        // 180 and 200. A failed batch is dropped and the next chunk still runs.
        while (i3 < deleteOps.size()) {
            int chunkEnd = i3 + 90;
            if (chunkEnd > deleteOps.size()) {
                iMin = deleteOps.size();
            } else {
                iMin = chunkEnd;
            }
            ArrayList<ContentProviderOperation> chunk = new ArrayList<>(deleteOps.subList(i3, iMin));
            ((ChannelLoadCallback) callback).onUpdateCounts(inputId, newChannels.size(), iMin, iUpdateCount, iInsertCount);
            try {
                contentResolver.applyBatch("android.media.tv", chunk);
            } catch (Exception cx5) {
                cx5.getMessage();
            }
            i3 = chunkEnd;
        }
        deleteOps.clear();
        staleChannels.clear();
        existingChannels.clear();
        CacheUtil.flush();
        // Sums up the run for the loader's listener. Total is the size of the incoming list, which
        // can be larger than New plus Updated when records were skipped.
        long total = newChannels.size();
        ChannelLoadCallback loadCallback = (ChannelLoadCallback) callback;
        StringBuilder sb = new StringBuilder();
        sb.append("Total: ");
        sb.append(total);
        sb.append(", New: ");
        sb.append((long) iInsertCount);
        sb.append(", Updated: ");
        sb.append(iUpdateCount);
        sb.append(", Deleted: ");
        sb.append((long) deletedCount);
        loadCallback.loader.listener.onProgress("CHANNELS", sb.toString(), 0, 0, 0);
        String loaderInputId = loadCallback.loader.groupId;
        newChannels.size();
    }

    /**
     * Writes one record for the input: the existing row is updated when one has the same original
     * network id, and otherwise a new row is inserted. Unlike syncChannels, rows with network id 0
     * take part in the lookup, nothing is deleted, and exceptions from the query, insert or update
     * reach the caller.
     */
    public static void saveChannel(Context context, String inputId, ChannelRecord newChannelRecord) {
        Uri channelUri;
        LongSparseArray<Long> rowIdsByNetworkId = new LongSparseArray<>();
        Uri channelsUri = TvContract.buildChannelsUriForInput(inputId);
        String[] projection = {"_id", "original_network_id"};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(channelsUri, projection, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // When several rows share a network id, the last one read wins.
                rowIdsByNetworkId.put(cursor.getLong(1), Long.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Map<Uri, String> logos = new HashMap<>();
        ContentValues contentValues = new ContentValues();
        contentValues.put("input_id", inputId);
        contentValues.putAll(newChannelRecord.toContentValues());
        if (newChannelRecord.packageName == null) {
            contentValues.put("package_name", context.getPackageName());
        }
        if (newChannelRecord.inputId == null) {
            contentValues.put("input_id", inputId);
        }
        if (newChannelRecord.type == null) {
            contentValues.put("type", "TYPE_OTHER");
        }
        Long rowId = rowIdsByNetworkId.get(newChannelRecord.networkId);
        if (rowId == null) {
            channelUri = contentResolver.insert(TvContract.Channels.CONTENT_URI, contentValues);
        } else {
            contentValues.put("_id", rowId);
            channelUri = TvContract.buildChannelUri(rowId.longValue());
            contentResolver.update(channelUri, contentValues, null, null);
            rowIdsByNetworkId.remove(newChannelRecord.networkId);
        }
        String logoUrl = newChannelRecord.logoUrl;
        if (logoUrl != null && !TextUtils.isEmpty(logoUrl)) {
            try {
                logos.put(TvContract.buildChannelLogoUri(channelUri), newChannelRecord.logoUrl);
            } catch (Exception cx) {
                cx.printStackTrace();
            }
        }
        // The logo is fetched by a LogoLoadTask on the shared AsyncTask thread pool, so the
        // download runs off the calling thread.
        if (!logos.isEmpty()) {
            new TaskRunner.LogoLoadTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[]{logos});
        }
        newChannelRecord.notifyUpdated();
    }

    /**
     * Deletes the programs of each channel row of the input, with one delete per channel. An
     * SQLiteException ends the loop and is ignored, so programs of the channels not yet reached
     * stay in place; other exceptions reach the caller.
     */
    public static void deletePrograms(ContentResolver contentResolver, String inputId) {
        try {
            try (Cursor cursor = contentResolver.query(TvContract.buildChannelsUriForInput(inputId), new String[]{"_id"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    contentResolver.delete(TvContract.buildProgramsUriForChannel(cursor.getLong(0)), null, null);
                }
            }
        } catch (SQLiteException unused) {
            // ignored
        }
    }

    /**
     * Deletes the input's channel rows whose internal_provider_flag4 equals flag. The deletes are
     * handed to TaskRunner.runOnWorker in chunks of 50, and each chunk swallows its own failure,
     * so one failing batch does not stop the others.
     */
    public static void deleteChannelsWithFlag(final ContentResolver resolver, final String inputId, final long flag) {
        ArrayList<ContentProviderOperation> deleteOps = new ArrayList<>();
        try (Cursor cursor = resolver.query(TvContract.buildChannelsUriForInput(inputId), new String[]{"_id", "internal_provider_flag4"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getLong(1) == flag) {
                    deleteOps.add(ContentProviderOperation.newDelete(TvContract.buildChannelUri(cursor.getLong(0))).build());
                }
            }
        }
        CacheUtil.flush();
        int i = 0;
        while (i < deleteOps.size()) {
            final int chunkEnd = i + 50;
            // Each chunk of 50 is copied, not kept as a subList view. deleteOps.clear() below
            // would otherwise invalidate chunks still waiting to run. For 120 ops the chunks are
            // [0,50), [50,100) and [100,120).
            final ArrayList<ContentProviderOperation> chunk = new ArrayList<>(deleteOps.subList(i, Math.min(chunkEnd, deleteOps.size())));
            TaskRunner.runOnWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        resolver.applyBatch("android.media.tv", chunk);
                    } catch (Exception cx) {
                        cx.getMessage();
                    }
                }
            });
            Thread.yield();
            i = chunkEnd;
        }
        deleteOps.clear();
    }

    /**
     * Returns the _id of the first row whose display name equals displayName exactly, or -1 if none
     * matches.
     */
    public static long findChannelIdByName(ContentResolver contentResolver, String inputId, String displayName) {
        Uri channelsUri = TvContract.buildChannelsUriForInput(inputId);
        String[] projection = {"_id", "display_name"};
        try (Cursor cursor = contentResolver.query(channelsUri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                if (name != null && name.equals(displayName)) {
                    return cursor.getLong(0);
                }
            }
        }
        return -1L;
    }

    /**
     * Scans every row of the input for a matching _id and returns its display name; an id that no
     * row has gives an empty string.
     */
    public static String getChannelNameById(ContentResolver contentResolver, String inputId, long channelId) {
        Uri channelsUri = TvContract.buildChannelsUriForInput(inputId);
        String[] projection = {"_id", "display_name"};
        try (Cursor cursor = contentResolver.query(channelsUri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getLong(0) == channelId) {
                    return cursor.getString(cursor.getColumnIndex("display_name"));
                }
            }
        }
        return "";
    }

    /**
     * In syncChannels the arguments are the input id, the size of the incoming list (or of the
     * batch so far), the rows deleted so far, and the running update and insert totals.
     */
    public interface SyncCallback {
        void onUpdateCounts(String channelGroupID, long countOriginal, long countDeleted, long countUpd, long countIns);
    }

    /**
     * Runs deleteChannelsWithFlag in the background with channelId as the flag value, so only rows
     * whose internal_provider_flag4 equals it are removed, then shows a notice dialog from
     * onPostExecute.
     */
    public static class DeleteAllChannelsTask extends AsyncTask<Void, Void, Void> {
        public final Context context;
        public final long channelId;
        public final String inputId;
        /**
         * This field is static, so each new task replaces the helper that the onPostExecute of
         * every instance uses.
         */
        public static ToastHelper toastHelper;

        public DeleteAllChannelsTask(Context context, String inputId, long channelId) {
            this.context = context;
            this.channelId = channelId;
            this.inputId = inputId;
            toastHelper = new ToastHelper(context);
        }

        @Override // android.os.AsyncTask
        public Void doInBackground(Void... params) {
            ChannelUtils.deleteChannelsWithFlag(this.context.getContentResolver(), this.inputId, this.channelId);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Void param) {
            MessageUtil.showDialog(this.context, R.string.notice, toastHelper, this.context.getResources().getString(R.string.channels_deleted_all), "");
        }
    }
}
