/*
 * Publishes the home-screen preview channel rows from a JobService under job id 3. scheduleSync
 * registers an hourly periodic job. scheduleChannelSync replaces it with a one-shot job that
 * carries a channelName extra, and that run's onPostExecute registers the hourly job again.
 * onStartJob starts a SyncTask on the AsyncTask thread pool, guarded by the static running flag.
 * The task's onPostExecute clears the flag and the syncTask field and calls jobFinished.
 */
package com.solrorio.tuner.sync;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PersistableBundle;

import c.z.j0;

import app.sections.ChannelInfo;
import app.sections.HomeChannelManager;
import app.sections.PreviewChannelHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SynchronizeDataJobService extends JobService{
    public static final String TAG = SynchronizeDataJobService.class.getSimpleName();
    static {
        Executors.newSingleThreadExecutor();
    }
    /**
     * Static, so it is shared by every service instance; a start while it is true returns without
     * starting another task.
     */
    public static boolean running = false;
    public SyncTask syncTask;

    public static void scheduleSync(Context context) {
        final JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        final ComponentName jobName = new ComponentName(context, SynchronizeDataJobService.class);
        // Id 3 is shared with scheduleChannelSync; scheduling an existing id replaces that job.
        // The period is 3,600,000 ms.
        JobInfo jobInfo = new JobInfo.Builder(3, jobName)
                .setPeriodic(TimeUnit.MINUTES.toMillis(60))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)


                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .build();
        scheduler.schedule(jobInfo);
    }

    public static void scheduleChannelSync(Context context, String title) {
        PersistableBundle extras = new PersistableBundle();
        // onPostExecute checks for this key to restore the hourly job, and doInBackground compares
        // its value with "FAV".
        extras.putString("channelName", title);
        final JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // This one-shot job takes over id 3. The hourly period is put back when it finishes.
        scheduler.cancel(3);
        final ComponentName jobName = new ComponentName(context, SynchronizeDataJobService.class);
        JobInfo jobInfo = new JobInfo.Builder(3, jobName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)


                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
                .setExtras(extras)
                .build();

        scheduler.schedule(jobInfo);
    }



    @Override
    public boolean onStartJob(JobParameters params) {
        if (running) {
            return true;
        }
        running = true;
        syncTask = new SyncTask(this, params);
        syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // True tells JobScheduler that the work continues on another thread until jobFinished is
        // called in onPostExecute.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (syncTask != null) {
            // A cancelled AsyncTask does not reach onPostExecute, so running is cleared here
            // instead.
            syncTask.cancel(true);
            syncTask = null;
        }
        running = false;
        // Returning true asks JobScheduler to reschedule the stopped job.
        return true;
    }
    /**
     * Async task that synchronizes the database with TV provider.
     */
    public class SyncTask extends AsyncTask<Void, Void, Exception> {

        public Context mContext;
        public JobParameters params;

        public SyncTask(Context context, JobParameters jobParameters) {
            mContext = context;
            params = jobParameters;
            String message = "SynchronizeDatabaseTask(): " + params;
        }

        @Override
        public Exception doInBackground(Void... voids) {
            new StringBuilder("doInBackground(): ").append(params).toString();
            String channelName = null;
            if (params != null) {
                PersistableBundle extras = params.getExtras();
                // The hourly job carries no channelName, so it stays null and the full refresh
                // branch runs.
                channelName = extras.getString("channelName");
                extras.getString("channelName");
            }
            try {
                // "FAV" refreshes only the favorites row; any other or missing name also publishes
                // the recommended row and the service groups.
                if (channelName != null && channelName.equals("FAV")) {
                    new HomeChannelManager(mContext);
                    applyUpdate(HomeChannelManager.createFavoritesRow(mContext));
                } else {
                    new HomeChannelManager(mContext);
                    applyUpdate(HomeChannelManager.createFavoritesRow(mContext));

                    applyUpdate(HomeChannelManager.createRecommendedRow(mContext));
                    HomeChannelManager.publishServiceGroups(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is returned instead of thrown, so onPostExecute still runs and
                // finishes the job.
                return e;
            }
            return null;
        }

        @Override
        public void onPostExecute(Exception e) {

            if (e != null) {
                e.getMessage();
            }
            running = false;
            syncTask = null;
            // No reschedule is requested from JobScheduler; the hourly period is restored by the
            // check below.
            jobFinished(params, false);
            // Only the one-shot job carries this key, so a periodic run never registers itself
            // again here.
            if (params != null && params.getExtras().containsKey("channelName")) {
                scheduleSync(mContext);
            }
        }

        public final void applyUpdate(ChannelInfo channelInfo) {
            long channelId = PreviewChannelHelper.publishChannel(mContext, channelInfo);
            // Only ids of 0 or more are passed on to j0.r1.
            if (channelId > -1) {
                j0.r1(mContext,channelId);
            }
        }
    }
}
