package com.solrorio.tuner.sync;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.PersistableBundle;

import java.io.File;

/**
 * Job that brings the TV provider's recorded programmes of an input in line with the recording
 * files: a recording whose file is gone is removed from the provider, and every other one gets the
 * size its file has now.
 */
public class DvrSyncService extends JobService {
    public static final int JOB_ID = 1001;
    public static final String EXTRA_INPUT_ID = "input_id";

    public Thread syncThread;

    /** Runs the recordings sync of the input once, as soon as the job can run. */
    public static void scheduleSync(Context context, String inputId, ComponentName service) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EXTRA_INPUT_ID, inputId);
        JobInfo job = new JobInfo.Builder(JOB_ID, service)
                .setExtras(extras)
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
                .build();
        context.getSystemService(JobScheduler.class).schedule(job);
    }

    /** The same as scheduleSync. */
    public static void schedule(Context context, String inputId, ComponentName service) {
        scheduleSync(context, inputId, service);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        final String inputId = params.getExtras().getString(EXTRA_INPUT_ID);
        final ContentResolver resolver = getContentResolver();
        syncThread = new Thread(() -> {
            try {
                syncRecordings(resolver, inputId);
            } finally {
                jobFinished(params, false);
            }
        }, "DvrSync");
        syncThread.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (syncThread != null) {
            syncThread.interrupt();
        }
        return false;
    }

    /** Returns how many recordings were removed because their files are gone. */
    public static int syncRecordings(ContentResolver resolver, String inputId) {
        int removed = 0;
        String[] projection = {TvContract.RecordedPrograms._ID,
                TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI};
        String selection = inputId == null ? null : TvContract.RecordedPrograms.COLUMN_INPUT_ID + "=?";
        String[] args = inputId == null ? null : new String[]{inputId};
        try (Cursor cursor = resolver.query(TvContract.RecordedPrograms.CONTENT_URI, projection,
                selection, args, null)) {
            while (cursor != null && cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
                long id = cursor.getLong(0);
                String data = cursor.getString(1);
                Uri dataUri = data == null ? null : Uri.parse(data);
                // Only recordings kept in local files can be checked.
                if (dataUri == null || !"file".equals(dataUri.getScheme()) || dataUri.getPath() == null) {
                    continue;
                }
                File file = new File(dataUri.getPath());
                Uri recordingUri = TvContract.buildRecordedProgramUri(id);
                if (!file.exists()) {
                    removed += resolver.delete(recordingUri, null, null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_BYTES, sizeOf(file));
                    resolver.update(recordingUri, values, null, null);
                }
            }
        }
        return removed;
    }

    /** The size of a file, or of all files under a directory. */
    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
