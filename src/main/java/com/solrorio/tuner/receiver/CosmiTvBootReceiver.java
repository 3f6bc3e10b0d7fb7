/*
 * On any received intent, whose action is not checked, it schedules the app's sync jobs from
 * scratch when none are pending. When jobs are pending it only prints them and asks the shared
 * TaskScheduler to reschedule. The stored TV input id decides whether anything is scheduled at
 * all.
 */
package com.solrorio.tuner.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solrorio.tuner.sync.CosmiTunerEpgService;
import com.solrorio.tuner.sync.DvrSyncService;
import com.solrorio.tuner.sync.SynchronizeDataJobService;

import app.setup.AppPrefs;
import app.epg.sync.EpgSyncScheduler;
import app.resource.ids.ResourceHelper;
import app.resource.ids.schedule.tasks.TaskScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CosmiTvBootReceiver extends BroadcastReceiver {
    public static String TAG = CosmiTvBootReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {


        String receivedMessage = "onReceive: " + intent;
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // JobScheduler returns only the jobs scheduled by this app.
        List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();

        int count = jobInfos.size();
        // The app's syncs are scheduled from scratch only when the app has no pending job at all.
        if (jobInfos.isEmpty()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(EpgSyncScheduler.PREFERENCES_FILE, Context.MODE_PRIVATE);
            final String inputId = sharedPreferences.getString(EpgSyncScheduler.PREF_INPUT_ID, null);
            String inputIdMessage = "onReceive, inputId: " + intent;
            // With no input id stored in the sync preferences, nothing is scheduled.
            if (inputId != null) {

                // The same conversion is repeated inline below: for example, 6 hours becomes
                // 21,600,000 ms.
                long frequencyMillis = TimeUnit.HOURS.toMillis(AppPrefs.getEpgSyncFreqHours(context));
                // 172800000L ms is 48 hours (48 × 3600 × 1000).
                EpgSyncScheduler.scheduleEpgSync(context,
                        inputId,
                        new ComponentName(context, CosmiTunerEpgService.class),
                        TimeUnit.HOURS.toMillis(AppPrefs.getEpgSyncFreqHours(context)),
                                172800000L);

                // The DVR sync is scheduled only for users with a subscription.
                if (AppPrefs.hasAnySubscription(context)) {
                    DvrSyncService.scheduleSync(context
                            , inputId
                            , new ComponentName(context, DvrSyncService.class));
                }
                // Registers the hourly job with id 3.
                SynchronizeDataJobService.scheduleSync(context);
            }
        } else {

            SharedPreferences sharedPreferences = context.getSharedPreferences(EpgSyncScheduler.PREFERENCES_FILE, Context.MODE_PRIVATE);
            final String inputId = sharedPreferences.getString(EpgSyncScheduler.PREF_INPUT_ID, null);
            System.out.println("CosmiTvBootReceiver inputId: " + inputId);
            // Pending jobs are only printed here, not changed.
            for (JobInfo jobInfo : jobInfos) {
                System.out.println("CosmiTvBootReceiver: Pending Jobs");
                System.out.print("isPeriodic: ");
                System.out.println(jobInfo.isPeriodic());

                System.out.print("isPersisted: ");
                System.out.println(jobInfo.isPersisted());

                System.out.print("getIntervalMillis: ");
                System.out.println(jobInfo.getIntervalMillis());

                System.out.print("getExtras: ");
                System.out.println(jobInfo.getExtras());

                System.out.println(jobInfo.getService().toString());

                System.out.println(jobInfo);
            }
            ResourceHelper mResourceHelper = ResourceHelper.getInstance(context.getApplicationContext());
            if (mResourceHelper == null) {
                // A missing ResourceHelper makes the receiver fail with an exception instead of
                // skipping the reschedule.
                throw new NullPointerException();
            }
            // Read from a static field of ResourceHelper, not from the instance, and used only
            // when it is set.
            TaskScheduler mTaskScheduler = ResourceHelper.taskScheduler;

            if (mTaskScheduler != null) {
                mTaskScheduler.reschedule();
            }
        }
    }
}
