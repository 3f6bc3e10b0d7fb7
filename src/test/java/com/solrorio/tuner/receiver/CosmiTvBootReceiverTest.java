package com.solrorio.tuner.receiver;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import app.epg.sync.EpgSyncScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CosmiTvBootReceiverTest {
    @Test
    public void bootSchedulesTheSyncsOfTheRememberedInput() {
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        new CosmiTvBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, scheduler.getAllPendingJobs().size());

        app.getSharedPreferences(EpgSyncScheduler.PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putString(EpgSyncScheduler.PREF_INPUT_ID, "input").commit();
        new CosmiTvBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(scheduler.getPendingJob(EpgSyncScheduler.PERIODIC_JOB_ID));
        assertEquals("input", scheduler.getPendingJob(EpgSyncScheduler.PERIODIC_JOB_ID).getExtras()
                .getString(EpgSyncScheduler.EXTRA_GROUP_ID));
        assertEquals(2, scheduler.getAllPendingJobs().size());
    }
}
