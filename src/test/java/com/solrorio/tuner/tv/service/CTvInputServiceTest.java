package com.solrorio.tuner.tv.service;

import android.app.job.JobScheduler;
import android.content.Context;
import android.media.tv.TvInputInfo;
import android.os.Environment;
import android.os.Looper;

import com.solrorio.tuner.R;

import app.epg.sync.EpgSyncScheduler;
import app.setup.AppPrefs;
import app.tuner.recording.TvInputSessionImpl;
import start.TvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV input service's start: the trial gate, the EPG sync and the input's registration. */
@RunWith(RobolectricTestRunner.class)
public class CTvInputServiceTest {
    private static final long DAY = 86400000L;
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void pastTheTrialWithoutASubscriptionTheInputIsDisabled() {
        Map<String, TvInputInfo> inputs = TvApp.installTvInputManager();
        c.v.a.a(app).edit().putLong("orig_install_time", System.currentTimeMillis() - 6 * DAY).commit();
        Robolectric.buildService(CTvInputService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.billing_trial_finished), TvApp.toast());
        TvInputInfo input = inputs.get(AppPrefs.getInputId());
        assertFalse(input.canRecord());
        assertEquals(0, input.getTunerCount());
    }

    @Test
    public void withinTheTrialTheEpgSyncIsScheduledAndRecordingEnabled() throws Exception {
        Map<String, TvInputInfo> inputs = TvApp.installTvInputManager();
        c.v.a.a(app).edit().putLong("orig_install_time", System.currentTimeMillis() - DAY)
                .putInt("tuner_count", 3).commit();
        // the last sync was 30 hours ago, and the sync is due every 24 hours
        app.getSharedPreferences(EpgSyncScheduler.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(EpgSyncScheduler.PREF_TIMESTAMP, System.currentTimeMillis() - 30 * 3600000L).commit();
        // 16 GiB of storage, 8 GiB of it free, for recordings
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 21, 1 << 21);
        CTvInputService service = Robolectric.buildService(CTvInputService.class).create().get();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        long deadline = System.currentTimeMillis() + 10000;
        while ((inputs.isEmpty() || jobs.getAllPendingJobs().isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("com.solrorio.tuner.sync.CosmiTunerEpgService",
                jobs.getAllPendingJobs().get(0).getService().getClassName());
        TvInputInfo input = inputs.get(AppPrefs.getInputId());
        assertTrue(input.canRecord());
        assertEquals(3, input.getTunerCount());
        assertTrue(service.onCreateSession(AppPrefs.getInputId()) instanceof TvInputSessionImpl);
    }
}
