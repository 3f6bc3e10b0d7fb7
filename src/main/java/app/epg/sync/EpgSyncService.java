/*
 * Job-driven entry point for the EPG sync. onStartJob broadcasts a start status and launches an
 * EpgLoadTask with this service as its SyncListener, but only while neither the load task nor the
 * follow-up task stored in CtvApplication is running. The load task's callbacks come back here:
 * onSyncComplete keeps the merged guide and starts a SyncTask, and onSyncFinished broadcasts an
 * error status. All three callbacks are forwarded to the static listener when one is set.
 * queryPrograms turns the cached programs for a channel's EPG ID into entries carrying that
 * channel's logo and genres, or returns a one-minute placeholder when none are cached.
 */
package app.epg.sync;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.CtvApplication;

import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.EpgParser;
import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;
import app.player.ad.ProgramEntry;
import app.settings.IptvServiceConfig;
import app.store.ListStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class EpgSyncService extends EpgSyncScheduler implements SyncListener {
    public static final String TAG = EpgSyncService.class.getSimpleName();
    /**
     * Static so an outside observer can receive the same progress and result callbacks; when it is
     * null, events are handled only here.
     */
    public static SyncListener listener = null;
    public JobParameters jobParams;
    /**
     * Merged guide from the last completed load; while it is null, queryPrograms returns only
     * placeholders.
     */
    public EpgParser.ChannelGuide loadedData;
    public String syncGroupId;

    public EpgSyncService() {
        new SparseArray<>();
    }

    @Override
    public List<ProgramEntry> queryPrograms(Uri channelUri, ChannelRecord channel, long startDate, long endDate) {
        List<ProgramEntry> list = null;
        try {

            // Returns null when the channel has no attributes or no epg_id. A value that is not
            // numeric makes Integer.parseInt throw NumberFormatException out of this method, since
            // only AttributeException is caught.
            AttributeMap map = channel.getAttributes();
            if (map == null) return null;

            long epgId = 0;
            if (!map.has("epg_id"))
                return null;


            List<ProgramEntry> newList = new ArrayList<>();
            ProgramEntry myProgram = null;
            final String epgValue = (String) map.get("epg_id");
            final String channelGenres = (String) map.get("channel_genres");


            epgId = Integer.parseInt(epgValue);


            // Cached programs are used only for a non-zero ID after a guide has been loaded;
            // otherwise the list stays empty.
            if (epgId != 0 && loadedData != null && EpgParser.cachedPrograms.get(epgId) != null) {

                // A copy of the list stored in EpgParser.cachedPrograms, so set() below leaves the
                // cached entries as they are for later callers (other channels with this ID).
                newList = new ArrayList<>(EpgParser.cachedPrograms.get(epgId));

            }


            // An empty list yields a single placeholder entry built from the channel itself.
            if (newList.isEmpty()) {


                myProgram = ProgramEntryBuilder(channel, channelGenres);

                newList = new ArrayList<>();
                newList.add(myProgram);

            } else {

                // Each cached entry is copied, marked with origin 1, and given the channel logo
                // for a missing poster or icon; its genres are replaced by the channel's.
                for (int i = 0; i < newList.size(); i++) {

                    myProgram = new ProgramEntry(null);

                    ProgramEntry.copy(myProgram, newList.get(i));

                    myProgram.origin = 1;

                    if (newList.get(i).posterUrl == null && channel.getAttributes().has("channel_logo"))
                        myProgram.posterUrl = channel.getAttributes().get("channel_logo").toString();

                    if (newList.get(i).iconUrl == null && channel.getAttributes().has("channel_logo"))
                        myProgram.iconUrl = channel.getAttributes().get("channel_logo").toString();

                    myProgram.genres = ChannelBuilder.parseGenres(channelGenres);

                    // A title is required for a file path. For example, channel ID 42 with title
                    // News and a source URL but no path gets 42/News.
                    if (TextUtils.isEmpty(myProgram.title)) {
                        myProgram.filePath = null;
                    } else if (TextUtils.isEmpty(myProgram.filePath) && !TextUtils.isEmpty(myProgram.sourceUrl)) {
                        myProgram.filePath = myProgram.channelId + "/" + myProgram.title;
                    }

                    ProgramEntry entry = new ProgramEntry(null);

                    ProgramEntry.copy(entry, myProgram);

                    // An entry whose start is not before its end throws IllegalArgumentException,
                    // which is not caught and ends the whole query.
                    if (myProgram.startTime >= myProgram.endTime) {
                        throw new IllegalArgumentException(
                                "This program must have defined start and end times");
                    }

                    newList.set(i, entry);

                }


            }
            return newList;
        } catch (AttributeMap.AttributeException e) {

        }

        return list;
    }

    /**
     * Builds a placeholder lasting one minute from ChannelBuilder.roundedNowMillis: a start of T
     * ends at T plus 60000 ms. It uses the channel's display name as title and its logo as poster.
     */
    private ProgramEntry ProgramEntryBuilder(ChannelRecord channel, String channelGenres) {
        ProgramEntry program = new ProgramEntry(null);
        program.channelId = channel.id;
        program.inputId = channel.inputId;
        program.description = m.a.a.b.a.c.b(channel.description);
        program.network = channel.network;
        program.posterUrl = channel.logoUrl;
        program.title = channel.getDisplayName();
        long startMillis = ChannelBuilder.roundedNowMillis();
        long endMillis = startMillis + TimeUnit.MINUTES.toMillis(1);
        program.startTime = startMillis;
        program.endTime = endMillis;

        program.genres = ChannelBuilder.parseGenres(channelGenres);

        if (TextUtils.isEmpty(program.title)) {
            program.filePath = null;
        } else if (TextUtils.isEmpty(program.filePath) && !TextUtils.isEmpty(program.sourceUrl)) {
            program.filePath = program.channelId + "/" + program.title;
        }

        ProgramEntry entry = new ProgramEntry(null);

        ProgramEntry.copy(entry, program);

        if (program.startTime >= program.endTime) {
            throw new IllegalArgumentException(
                    "This program must have defined start and end times");
        }
        return entry;
    }

    @Override
    public boolean onStartJob(JobParameters jobParams) {

        // Kept with jobParams so the follow-up SyncTask can later be created for the same job.
        syncGroupId = jobParams.getExtras().getString(EpgSyncScheduler.EXTRA_GROUP_ID);

        this.jobParams = jobParams;

        // Send sync status broadcast, sync has started
        Intent intent = new Intent(ACTION_SYNC_STATUS);
        intent.putExtra(EXTRA_GROUP_ID, syncGroupId);
        intent.putExtra("sync_status", "sync_started");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // A new load starts only when both CtvApplication task slots are empty or finished, so at
        // most one load and one follow-up task run at a time. Otherwise only the start broadcast
        // is sent.
        if (CtvApplication.loadListener == null ||
                CtvApplication.loadListener.getStatus() == AsyncTask.Status.FINISHED) {

            if (CtvApplication.requestCallback == null ||
                    CtvApplication.requestCallback.getStatus() == AsyncTask.Status.FINISHED) {

                Context context = this.getApplicationContext();
                ListStore dataStore = EpgLoadTask.dataStore;

                // The stored playlist URL only seeds the task, since each service's own URL
                // replaces it during loading; the settings built here carry no service.
                final String playlistUrl = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("playlist_url", null);
                PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("epg_url", null);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

                IptvServiceConfig epgSettings = new IptvServiceConfig(this.getApplicationContext(), prefs, null);

                CtvApplication.loadListener = new EpgLoadTask(context, jobParams, playlistUrl, epgSettings, this);

                CtvApplication.loadListener.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }
        }

        // True is returned whether or not a task was started.
        return true;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        return false;
    }

    @Override
    public void onSyncComplete(List<ChannelRecord> results, EpgParser.ChannelGuide mergedData) {

        if (listener != null)
            listener.onSyncComplete(results, mergedData);
        // Stored before the SyncTask starts, so queryPrograms can draw on the new guide.
        loadedData = mergedData;

        // A SyncTask is started only when no earlier one is still running.
        if (CtvApplication.requestCallback == null ||
                CtvApplication.requestCallback.getStatus() == AsyncTask.Status.FINISHED) {


            CtvApplication.requestCallback = new SyncTask(jobParams);

            CtvApplication.requestCallback.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

    }

    @Override
    public void onSyncFinished(boolean isCanceled) {

        if (listener != null)
            listener.onSyncFinished(isCanceled);


        Intent intent = new Intent(ACTION_SYNC_STATUS);

        // The status is sync_error for both a cancel and a failure, and the two differ only in the
        // status code. A cancel also clears both task slots so the next job can start a new load.
        intent.putExtra("sync_status", "sync_error");

        if (isCanceled) {
            CtvApplication.loadListener = null;
            CtvApplication.requestCallback = null;
            intent.putExtra(EXTRA_STATUS_CODE, 1);
        } else intent.putExtra(EXTRA_STATUS_CODE, 4);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    @Override
    public void onProgress(String itemName, String statusText, int percentDone, int howManyDone, int tasksToDo) {
        if (listener != null)
            listener.onProgress(itemName, statusText, percentDone, howManyDone, tasksToDo);

    }

}
