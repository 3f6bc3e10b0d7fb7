package app.tuner.recording;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.leanback.widget.GuidedAction;

import com.solrorio.tuner.R;
import com.solrorio.tuner.tv.service.CTvInputService;
import com.solrorio.tv.dvr.ui.browse.DvrBrowseActivity;

import app.setup.AppPrefs;
import app.setup.RecordingsFragment;
import app.util.CacheUtil;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR as the TV app drives it: record a programme with either session, storage, play it back. */
@RunWith(RobolectricTestRunner.class)
public class RecordingSessionsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StandInServers servers;
    private TvApp tv;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.installTvInputManager();
        c.v.a.a(app).edit().putLong("orig_install_time", System.currentTimeMillis()).putBoolean("dvr_notices", true).commit();
        // a new process: no storage monitor shared yet
        CacheUtil.monitor = CacheUtil.storageMonitor = null;
        // the device's storage: 16 GiB, half of it free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 21, 1 << 21);
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));
    }

    @After
    public void tearDown() {
        if (tv != null && tv.recording != null) tv.recording.onRelease();
        if (tv != null && tv.session != null) tv.session.onRelease();
        servers.stop();
    }

    /** The input's recording session (pref exo1 chooses which), tuned to Harbor News. */
    private void tune(boolean exo1) throws Exception {
        c.v.a.a(app).edit().putBoolean("exo1", exo1).commit();
        CTvInputService service = Robolectric.buildService(CTvInputService.class).create().get();
        tv = new TvApp(service.onCreateRecordingSession(AppPrefs.getInputId()), false);
        tv.tune(TvContract.buildChannelUri(TvApp.channels().get("Harbor News")));
    }

    /** Records the programme now on Harbor News until its stream has been read; the recording's row. */
    private Uri record(boolean exo1) throws Exception {
        tune(exo1);
        assertTrue(tv.await("onTuned", 5000));
        long now = System.currentTimeMillis();
        try (Cursor c = app.getContentResolver().query(TvContract.buildProgramsUriForChannel(
                TvApp.channels().get("Harbor News"), now, now), null, null, null, null)) {
            c.moveToNext();
            tv.startRecording(TvContract.buildProgramUri(c.getLong(c.getColumnIndexOrThrow(TvContract.Programs._ID))));
        }
        for (int i = 0; i < 100 && (directory() == null || !new File(directory(), "audio.meta").exists()); i++) {
            tv.await("-", 100);
        }
        tv.await("-", 1000);
        tv.stopRecording();
        assertTrue(tv.await("onRecordingStopped", 5000));
        tv.await("-", 200);
        return Uri.parse(tv.last("onRecordingStopped").substring("onRecordingStopped ".length()));
    }

    /** The directory that the last recording's row names. */
    private File directory() {
        try (Cursor c = app.getContentResolver().query(TvContract.RecordedPrograms.CONTENT_URI, null, null, null, null)) {
            return c.moveToLast() ? new File(Uri.parse(c.getString(c.getColumnIndexOrThrow(
                    TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI))).getPath()) : null;
        }
    }

    private void assertRecorded(Uri row) {
        File dir = directory();
        assertEquals(TvContract.buildRecordedProgramUri(1), row);
        assertEquals(new File(app.getExternalFilesDir(null), "recording"), dir.getParentFile());
        for (String file : new String[]{"video.meta", "video.idx2", "audio.meta", "audio1.meta"}) {
            assertTrue(file, new File(dir, file).exists());
        }
        assertTrue(new File(dir, "video.smp").length() > 1000);
        try (Cursor c = app.getContentResolver().query(row, null, null, null, null)) {
            c.moveToNext();
            assertEquals("Morning Bulletin", c.getString(c.getColumnIndexOrThrow(TvContract.RecordedPrograms.COLUMN_TITLE)));
        }
        assertEquals(app.getString(R.string.dvr_notification_endrecording, "Morning Bulletin"), TvApp.toast());
    }

    @Test
    public void aProgrammeIsRecorded() throws Exception {
        assertRecorded(record(false));
    }

    @Test
    public void theExo1SessionRecordsThroughItsFileStore() throws Exception {
        assertRecorded(record(true));
    }

    @Test
    public void tooLittleFreeSpaceIsReported() throws Exception {
        // 16 GiB, 1 GiB of it free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 18, 1 << 18);
        tune(false);
        assertTrue(tv.await("onError", 5000));
        assertEquals("onError " + TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE, tv.last("onError"));
        tv.await("-", 200);
        assertEquals(app.getString(R.string.dvr_notification_error), TvApp.toast());
    }

    @Test
    public void theRecordingsScreenListsARecordingAndPlaysItInTheTvApp() throws Exception {
        Uri recorded = record(false);
        DvrBrowseActivity activity = Robolectric.buildActivity(DvrBrowseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordingsFragment recordings = (RecordingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        GuidedAction recording = recordings.getActions().get(0);
        assertEquals("Morning Bulletin", recording.getTitle());
        recordings.onGuidedActionClicked(recording);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(recorded, play.getData());
    }

    @Test
    public void aRecordingPlaysBackInTheLiveSession() throws Exception {
        Uri recorded = record(false);
        tv.recording.onRelease();
        TvApp.installDecoders();
        CTvInputService service = Robolectric.buildService(CTvInputService.class).create().get();
        TvInputSessionImpl session = (TvInputSessionImpl) service.onCreateSession(AppPrefs.getInputId());
        tv = new TvApp(session, false);
        session.onTimeShiftPlay(recorded);
        assertTrue(tv.await("onVideoAvailable", 10000));
        assertTrue(tv.await("onTimeShiftCurrentPositionChanged", 5000));
        // the recorded tracks (the captions' track shows once captions are found in the video)
        String tracks = tv.last("onTracksChanged");
        assertTrue(tracks, tracks.startsWith("onTracksChanged [v") && tracks.endsWith("a0:en, a1:fr]"));
        long position = session.onTimeShiftGetCurrentPosition();
        tv.await("-", 300);
        assertTrue(session.onTimeShiftGetCurrentPosition() > position);
    }
}
