package app.epg.sync;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.player.ad.ChannelRecord;
import app.player.ad.ProgramEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base of the EPG sync job: schedules it per TV input, keeps its state in its own preferences file,
 * broadcasts its status locally and, in SyncTask, writes each channel's programmes (from
 * queryPrograms) into the TV provider's programs table.
 */
public abstract class EpgSyncScheduler extends JobService {
    private static final String TAG = "EpgSyncScheduler";

    /** The preferences file of the sync state. */
    public static final String PREFS_NAME = "epg_sync_prefs";
    /** The same file, under the name the boot receiver uses. */
    public static final String PREFERENCES_FILE = PREFS_NAME;
    /** When a sync was last set up or finished (ms since the epoch). */
    public static final String PREF_TIMESTAMP = "install_timestamp";
    /** The TV input id the sync was last scheduled for. */
    public static final String PREF_INPUT_ID = "input_id";
    /** The id of the setup session that started the sync. */
    public static final String KEY_SESSION_ID = "session_id";

    /** Local broadcast action of the sync status. */
    public static final String ACTION_SYNC_STATUS = "app.epg.sync.ACTION_SYNC_STATUS";
    /** The same action, under the name the status receivers use. */
    public static final String STATUS_ACTION = ACTION_SYNC_STATUS;
    /** Job extra and broadcast extra: the TV input (or setup session) the sync is for. */
    public static final String EXTRA_GROUP_ID = "group_id";
    /** Job extra: how far ahead programmes are written (ms). */
    public static final String EXTRA_WINDOW = "window_ms";
    /** Broadcast extra: the status, one of the SYNC_* values. */
    public static final String SYNC_STATUS = "sync_status";
    /** Broadcast extra of SYNC_ERROR: 1 cancelled, 2 unknown, 3 no programmes, 4 no channels. */
    public static final String EXTRA_STATUS_CODE = "status_code";
    public static final String EXTRA_CHANNELS_SCANNED = "channels_scanned";
    public static final String EXTRA_CHANNEL_COUNT = "channel_count";
    public static final String EXTRA_CHANNEL_DISPLAY_NAME = "channel_display_name";
    public static final String EXTRA_CHANNEL_DISPLAY_NUMBER = "channel_display_number";

    public static final String SYNC_STARTED = "sync_started";
    public static final String SYNC_SCANNED = "sync_scanned";
    public static final String SYNC_FINISHED = "sync_finished";
    public static final String SYNC_ERROR = "sync_error";

    public static final int ERROR_CANCELLED = 1;
    public static final int ERROR_UNKNOWN = 2;
    public static final int ERROR_NO_PROGRAMS = 3;
    public static final int ERROR_NO_CHANNELS = 4;

    /** Job id of the periodic sync. */
    public static final int PERIODIC_JOB_ID = 1000;
    /** Job id of a one-shot sync run now. */
    public static final int IMMEDIATE_JOB_ID = 1003;

    /** How far ahead programmes are written when the job does not say. */
    public static final long DEFAULT_WINDOW_MS = TimeUnit.HOURS.toMillis(48);
    /** Programmes that ended longer ago than this are not written. */
    public static final long PAST_WINDOW_MS = TimeUnit.HOURS.toMillis(2);
    /** The shortest period JobScheduler runs a periodic job at. */
    public static final long MIN_PERIOD_MS = TimeUnit.MINUTES.toMillis(15);

    /**
     * The programmes of one channel between startMs and endMs, or null when there is nothing to
     * write for it (its programmes are then left as they are).
     */
    public abstract List<ProgramEntry> queryPrograms(Uri channelUri, ChannelRecord channel, long startMs, long endMs);

    // ---------------------------------------------------------------- scheduling

    /**
     * Syncs the input every periodMs (with any network), writing programmes windowMs ahead, and
     * remembers the input for the boot receiver.
     */
    public static void scheduleEpgSync(Context context, String inputId, ComponentName service, long periodMs, long windowMs) {
        rememberInput(context, inputId);
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_GROUP_ID, inputId);
        extras.putLong(EXTRA_WINDOW, windowMs);
        JobInfo job = new JobInfo.Builder(PERIODIC_JOB_ID, service)
                .setExtras(extras)
                .setPeriodic(Math.max(periodMs, MIN_PERIOD_MS))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        schedule(context, job);
    }

    /** The same as scheduleEpgSync. */
    public static void schedule(Context context, String inputId, ComponentName service, long periodMs, long windowMs) {
        scheduleEpgSync(context, inputId, service, periodMs, windowMs);
    }

    /** The same as scheduleEpgSync (the periodic sync set up when the channel setup ends). */
    public static void scheduleRecurringSync(Context context, String inputId, ComponentName service, long periodMs, long windowMs) {
        scheduleEpgSync(context, inputId, service, periodMs, windowMs);
    }

    /** Syncs now, then every periodMs, with the default window. */
    public static void scheduleSyncEvery(Context context, String inputId, long periodMs, ComponentName service) {
        requestImmediateSync(context, inputId, service, DEFAULT_WINDOW_MS);
        scheduleEpgSync(context, inputId, service, periodMs, DEFAULT_WINDOW_MS);
    }

    /** One sync of the input as soon as a network is there. */
    public static void requestImmediateSync(Context context, String inputId, ComponentName service, long windowMs) {
        rememberInput(context, inputId);
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_GROUP_ID, inputId);
        extras.putLong(EXTRA_WINDOW, windowMs);
        JobInfo job = new JobInfo.Builder(IMMEDIATE_JOB_ID, service)
                .setExtras(extras)
                .setMinimumLatency(1)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        schedule(context, job);
    }

    private static void schedule(Context context, JobInfo job) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        if (scheduler.schedule(job) != JobScheduler.RESULT_SUCCESS) {
            Log.w(TAG, "Could not schedule job " + job.getId());
        }
    }

    private static void rememberInput(Context context, String inputId) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putString(PREF_INPUT_ID, inputId);
        if (!prefs.contains(PREF_TIMESTAMP)) {
            editor.putLong(PREF_TIMESTAMP, System.currentTimeMillis());
        }
        editor.apply();
    }

    /** Marks now as the time the sync was set up. */
    public static void init(Context context) {
        prefs(context).edit().putLong(PREF_TIMESTAMP, System.currentTimeMillis()).apply();
    }

    /** Cancels the periodic and the pending one-shot sync. */
    public static void cancelSync(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        scheduler.cancel(PERIODIC_JOB_ID);
        scheduler.cancel(IMMEDIATE_JOB_ID);
    }

    /** The same as cancelSync. */
    public static void cancel(Context context) {
        cancelSync(context);
    }

    /** Cancels the syncs and forgets the input, the session and the sync time. */
    public static void reset(Context context) {
        cancelSync(context);
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- status

    /** Sends a status broadcast; extras may be null. */
    public static void sendStatus(Context context, String inputId, String status, Intent extras) {
        Intent intent = new Intent(ACTION_SYNC_STATUS);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (inputId != null) {
            intent.putExtra(EXTRA_GROUP_ID, inputId);
        }
        intent.putExtra(SYNC_STATUS, status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- the programme sync

    /** A sync task the app keeps track of (one runs at a time). */
    public abstract static class Callback extends AsyncTask<Void, Void, Boolean> {
    }

    /**
     * Writes the programmes of every channel of the job's input: for each channel, the programmes
     * queryPrograms gives for the window replace those the channel has. Reports each channel as
     * scanned, then the end of the sync, and finishes the job.
     */
    public class SyncTask extends Callback {
        public final JobParameters params;
        public final String inputId;
        public final long windowMs;
        public int channelCount;
        public int programCount;

        public SyncTask(JobParameters params) {
            this.params = params;
            String id = params == null ? null : params.getExtras().getString(EXTRA_GROUP_ID);
            if (id == null) {
                id = prefs(EpgSyncScheduler.this).getString(PREF_INPUT_ID, null);
            }
            this.inputId = id;
            long window = params == null ? 0 : params.getExtras().getLong(EXTRA_WINDOW, 0);
            this.windowMs = window > 0 ? window : DEFAULT_WINDOW_MS;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ContentResolver resolver = getContentResolver();
            List<ChannelRecord> channels = new ArrayList<>();
            try (Cursor cursor = resolver.query(TvContract.buildChannelsUriForInput(inputId),
                    ChannelRecord.PROJECTION, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    channels.add(ChannelRecord.fromCursor(cursor));
                }
            }
            channelCount = channels.size();
            long now = System.currentTimeMillis();
            long startMs = now - PAST_WINDOW_MS;
            long endMs = now + windowMs;
            for (int i = 0; i < channels.size() && !isCancelled(); i++) {
                ChannelRecord channel = channels.get(i);
                Uri channelUri = TvContract.buildChannelUri(channel.id);
                List<ProgramEntry> programs = null;
                try {
                    programs = queryPrograms(channelUri, channel, startMs, endMs);
                } catch (RuntimeException e) {
                    Log.w(TAG, "No programmes for channel " + channel.id, e);
                }
                if (programs != null) {
                    programCount += writePrograms(resolver, channel.id, programs, startMs, endMs);
                }
                Intent extras = new Intent();
                extras.putExtra(EXTRA_CHANNELS_SCANNED, i + 1);
                extras.putExtra(EXTRA_CHANNEL_COUNT, channels.size());
                extras.putExtra(EXTRA_CHANNEL_DISPLAY_NAME, channel.displayName);
                extras.putExtra(EXTRA_CHANNEL_DISPLAY_NUMBER, channel.displayNumber);
                sendStatus(EpgSyncScheduler.this, inputId, SYNC_SCANNED, extras);
            }
            return !isCancelled() && channelCount > 0;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (ok) {
                prefs(EpgSyncScheduler.this).edit().putLong(PREF_TIMESTAMP, System.currentTimeMillis()).apply();
                sendStatus(EpgSyncScheduler.this, inputId, SYNC_FINISHED, null);
            } else {
                Intent extras = new Intent();
                extras.putExtra(EXTRA_STATUS_CODE, channelCount == 0 ? ERROR_NO_CHANNELS : ERROR_UNKNOWN);
                sendStatus(EpgSyncScheduler.this, inputId, SYNC_ERROR, extras);
            }
            if (params != null) {
                jobFinished(params, false);
            }
        }

        @Override
        protected void onCancelled(Boolean ok) {
            Intent extras = new Intent();
            extras.putExtra(EXTRA_STATUS_CODE, ERROR_CANCELLED);
            sendStatus(EpgSyncScheduler.this, inputId, SYNC_ERROR, extras);
            if (params != null) {
                jobFinished(params, false);
            }
        }
    }

    /**
     * Replaces the channel's programmes with those of the list that overlap startMs..endMs.
     * Returns how many were written.
     */
    public static int writePrograms(ContentResolver resolver, long channelId, List<ProgramEntry> programs, long startMs, long endMs) {
        List<ContentValues> rows = new ArrayList<>();
        for (ProgramEntry program : programs) {
            if (program == null || program.endTime <= startMs || program.startTime >= endMs
                    || program.startTime >= program.endTime) {
                continue;
            }
            ContentValues values = program.toContentValues();
            values.put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId);
            rows.add(values);
        }
        resolver.delete(TvContract.buildProgramsUriForChannel(channelId), null, null);
        if (rows.isEmpty()) {
            return 0;
        }
        return resolver.bulkInsert(TvContract.Programs.CONTENT_URI, rows.toArray(new ContentValues[0]));
    }
}
