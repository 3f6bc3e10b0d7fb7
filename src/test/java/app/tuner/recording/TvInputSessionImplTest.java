package app.tuner.recording;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.PlaybackParams;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.leanback.widget.GuidedAction;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.tv.service.CTvInputService;
import com.solrorio.tv.dvr.ui.browse.DvrBrowseActivity;

import app.cache.playlist.CryptoUtil;
import app.setup.AppPrefs;
import app.setup.RecordingsFragment;
import app.store.ListStore;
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
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live TV session as the TV app drives it: tune, tracks and captions, reconnects, time-shift;
 * and the recording sessions: record a programme with either, storage, the recordings, playback.
 */
@RunWith(RobolectricTestRunner.class)
public class TvInputSessionImplTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = c.v.a.a(app);
    private StandInServers servers;
    private TvApp tv;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.installDecoders();
        TvApp.installTvInputManager();
        prefs.edit().putLong("orig_install_time", System.currentTimeMillis()).putBoolean("dvr_notices", true).commit();
        // the device's storage: 16 GiB, half of it free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 21, 1 << 21);
    }

    @After
    public void tearDown() {
        if (tv != null) tv.release();
        servers.stop();
    }

    /** The TV app's session of the input service (pref exo1 off). */
    private TvInputSessionImpl open() {
        CTvInputService service = Robolectric.buildService(CTvInputService.class).create().get();
        TvInputSessionImpl session = (TvInputSessionImpl) service.onCreateSession(AppPrefs.getInputId());
        tv = new TvApp(session, false);
        return session;
    }

    private boolean requested(String request, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            for (String r : servers.requests) {
                if (r.startsWith(request)) return true;
            }
            tv.await("-", 50);
        }
        return false;
    }

    @Test
    public void aSyncedChannelPlaysAndReportsItsTracks() throws Exception {
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));
        open();
        tv.tune(TvContract.buildChannelUri(TvApp.channels().get("Harbor News")));
        assertTrue(tv.await("onVideoAvailable", 20000));
        // buffering with a video track until the first frame
        assertTrue(tv.notes.contains("onVideoUnavailable 3"));
        assertTrue(tv.notes.toString(), tv.await("onTracksChanged [v, s0:en, a0:en, a1:fr]", 5000));
        assertTrue(servers.requests.contains("GET /live/demo/demo123/101.ts User-Agent: cosmidvr"));
    }

    @Test
    public void headerAndPortalLinksAreResolvedBeforePlaying() throws Exception {
        open();
        tv.tune(TvApp.addChannel("Metro Weather", servers.baseUrl() + "/live/demo/demo123/102.ts|User-Agent=RoofTop/2"));
        assertTrue(servers.requests.toString(), requested("GET /live/demo/demo123/102.ts User-Agent: RoofTop/2", 10000));

        IptvService portal = new IptvService(1004, "Portal");
        portal.mMacPortal = servers.baseUrl() + "/c/";
        portal.mMacAddress = "00:1A:79:00:00:01";
        portal.mPlaylistUrl = servers.baseUrl() + "/c/|Portal";
        new ListStore(app).saveIptvServices("Services", new ArrayList<>(Collections.singletonList(portal)));
        // a portal channel as the sync writes it: the portal's command for channel 201, sealed
        tv.tune(TvApp.addChannel("Ridge Football", "http://localhost/ch/XCMDX|"
                + CryptoUtil.encrypt("ffmpeg http:\\/\\/localhost\\/ch\\/201_|" + portal.mPlaylistUrl)));
        // the link the portal made for its command, with the portal session's token
        assertTrue(servers.requests.toString(), requested("GET /play/", 10000));
        assertTrue(servers.requests.toString().contains("/201.ts User-Agent: cosmidvr"));
        assertTrue(tv.await("onVideoAvailable", 20000));
    }

    @Test
    public void audioAndSubtitleTracksAreSelectedAndCaptionsToggled() throws Exception {
        TvInputSessionImpl session = open();
        tv.tune(TvApp.addChannel("Harbor News", servers.baseUrl() + "/live/demo/demo123/101.ts"));
        assertTrue(tv.await("onTracksChanged [v, s0:en, a0:en, a1:fr]", 20000));

        session.onSelectTrack(0, "a1");
        assertTrue(tv.await("onTrackSelected 0 a1", 2000));
        tv.await("-", 200);
        int audio = session.player.getAudioRendererIndex();
        assertEquals(1, session.player.getRendererSupport(audio));

        int text = session.player.getCaptionRendererIndex();
        assertNull(session.player.player.getCurrentTrackSelections().get(text));
        session.onSelectTrack(2, "s0");
        assertTrue(tv.await("onTrackSelected 2 s0", 2000));
        tv.await("-", 200);
        assertNotNull(session.player.player.getCurrentTrackSelections().get(text));

        session.onSetCaptionEnabled(false);
        tv.await("-", 200);
        assertNull(session.player.player.getCurrentTrackSelections().get(text));
        session.onSetCaptionEnabled(true);
        tv.await("-", 200);
        assertNotNull(session.player.player.getCurrentTrackSelections().get(text));
    }

    @Test
    public void aFailingStreamIsRetriedFiveTimesThenGivenUp() throws Exception {
        failingStream(false);
    }

    /** With time-shift on, the stream is read through the session's own media period. */
    @Test
    public void aFailingTimeShiftedStreamIsRetriedFiveTimesThenGivenUp() throws Exception {
        failingStream(true);
    }

    private void failingStream(boolean timeShift) throws Exception {
        prefs.edit().putBoolean("streamerrors", false).putBoolean("timeshift_enabled", timeShift).commit();
        ShadowStatFs.registerStats(app.getCacheDir(), 1 << 20, 1 << 20, 1 << 20);
        TvInputSessionImpl session = open();
        tv.stepMs = 200;
        tv.tune(TvApp.addChannel("Gone", servers.baseUrl() + "/live/demo/demo123/999.ts"));
        assertTrue(tv.await("onVideoUnavailable 2", 60000));
        assertEquals(6, session.retryCount);
        assertNull(session.player);
        assertTrue(TvApp.toast(), TvApp.toast().startsWith(app.getString(R.string.stream_failure_retry)));
        assertTrue(TvApp.toast().contains("404"));
    }

    @Test
    public void timeShiftBuffersOnDiskAndPausesSeeksAndResumes() throws Exception {
        prefs.edit().putBoolean("timeshift_enabled", true).commit();
        ShadowStatFs.registerStats(app.getCacheDir(), 1 << 20, 1 << 20, 1 << 20);
        TvInputSessionImpl session = open();
        tv.tune(TvApp.addChannel("Harbor News", servers.baseUrl() + "/live/demo/demo123/101.ts"));
        assertTrue(tv.await("onVideoAvailable", 20000));
        assertTrue(tv.notes.contains("onTimeShiftStatusChanged 3"));
        assertTrue(new File(app.getCacheDir(), "timeshift/video.smp").length() > 0);

        tv.await("-", 1000);
        session.onTimeShiftPause();
        tv.await("-", 100);
        assertFalse(session.player.player.getPlayWhenReady());
        long paused = session.onTimeShiftGetCurrentPosition();
        tv.await("-", 500);
        assertEquals(paused, session.onTimeShiftGetCurrentPosition());

        long start = session.onTimeShiftGetStartPosition();
        session.onTimeShiftSeekTo(start + 200);
        tv.await("-", 200);
        assertTrue(Math.abs(session.onTimeShiftGetCurrentPosition() - (start + 200)) < 100);
        session.onTimeShiftResume();
        tv.await("-", 500);
        assertTrue(session.player.player.getPlayWhenReady());
        assertTrue(session.onTimeShiftGetCurrentPosition() > start + 300);
    }

    @Test
    public void slowMotionAtTheLiveEdgeKeepsPlaying() throws Exception {
        prefs.edit().putBoolean("timeshift_enabled", true).commit();
        ShadowStatFs.registerStats(app.getCacheDir(), 1 << 20, 1 << 20, 1 << 20);
        TvInputSessionImpl session = open();
        tv.tune(TvApp.addChannel("Harbor News", servers.baseUrl() + "/live/demo/demo123/101.ts"));
        assertTrue(tv.await("onVideoAvailable", 20000));
        session.onTimeShiftSetPlaybackParams(new PlaybackParams().setSpeed(0.5f));
        tv.await("-", 1000);
        assertNotNull(session.player);
    }

    @Test
    public void aBufferTheDiskCannotHoldTurnsTimeShiftOff() throws Exception {
        prefs.edit().putBoolean("timeshift_enabled", true).putString("timeshift_size", AppPrefs.BUFFER_SIZE_LABELS[4]).commit();
        // 500 MB free, and the buffer wants 1000 MB
        ShadowStatFs.registerStats(app.getCacheDir(), 128000, 128000, 128000);
        TvInputSessionImpl session = open();
        tv.tune(TvApp.addChannel("Harbor News", servers.baseUrl() + "/live/demo/demo123/101.ts"));
        assertTrue(tv.await("onVideoAvailable", 20000));
        assertEquals(app.getString(R.string.disk_full_dvr_disabled), TvApp.toast());
        assertTrue(session.trickplayDisabled);
        assertNull(session.timeShiftSource);
    }

    /** The input's recording session (pref exo1 chooses which), tuned to the synced Harbor News. */
    private void tune(boolean exo1) throws Exception {
        TvApp.sync(TvApp.playlistService(servers.baseUrl()));
        prefs.edit().putBoolean("exo1", exo1).commit();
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
        awaitTracks();
        tv.await("-", 1000);
        tv.stopRecording();
        assertTrue(tv.await("onRecordingStopped", 5000));
        return Uri.parse(tv.last("onRecordingStopped").substring("onRecordingStopped ".length()));
    }

    /** Waits until the recording's tracks are known: their files are written then. */
    private void awaitTracks() throws InterruptedException {
        for (int i = 0; i < 100 && (directory() == null || !new File(directory(), "audio.meta").exists()); i++) {
            tv.await("-", 100);
        }
    }

    /** The directory that the last recording's row names. */
    private File directory() {
        try (Cursor c = app.getContentResolver().query(TvContract.RecordedPrograms.CONTENT_URI, null, null, null, null)) {
            return c.moveToLast() ? new File(Uri.parse(c.getString(c.getColumnIndexOrThrow(
                    TvContract.RecordedPrograms.COLUMN_RECORDING_DATA_URI))).getPath()) : null;
        }
    }

    private void assertRecorded(Uri row) throws InterruptedException {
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
        assertTrue(tv.awaitToast(app.getString(R.string.dvr_notification_endrecording, "Morning Bulletin"), 5000));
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
    public void tooLittleFreeSpaceIsReportedAndAPartialRecordingDeleted() throws Exception {
        // 16 GiB, 1 GiB of it free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 18, 1 << 18);
        tune(false);
        assertTrue(tv.await("onError", 5000));
        assertEquals("onError " + TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE, tv.last("onError"));
        assertTrue(tv.awaitToast(app.getString(R.string.dvr_notification_error), 5000));

        // the space runs out while recording: checked every 4 seconds
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 21, 1 << 21);
        tv.notes.clear();
        tv.tune(TvContract.buildChannelUri(TvApp.channels().get("Harbor News")));
        assertTrue(tv.await("onTuned", 5000));
        tv.startRecording(null);
        awaitTracks();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 22, 1 << 18, 1 << 18);
        tv.stepMs = 200;
        assertTrue(tv.await("onError", 10000));
        assertEquals("onError " + TvInputManager.RECORDING_ERROR_INSUFFICIENT_SPACE, tv.last("onError"));
        tv.await("-", 500);
        assertFalse(directory().exists());
    }

    /** A stop with no recording under way is refused; the session then tunes again. */
    private void tuneAfterAStrayStop(boolean exo1) throws Exception {
        tune(exo1);
        assertTrue(tv.await("onTuned", 5000));
        tv.stopRecording();
        assertTrue(tv.await("onError", 5000));
        tv.notes.clear();
        tv.tune(TvContract.buildChannelUri(TvApp.channels().get("Harbor News")));
        assertTrue(tv.notes.toString(), tv.await("onTuned", 5000));
    }

    @Test
    public void aSessionTunesAgainAfterAStrayStop() throws Exception {
        tuneAfterAStrayStop(false);
    }

    @Test
    public void theExo1SessionTunesAgainAfterAStrayStop() throws Exception {
        tuneAfterAStrayStop(true);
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
        tv.release();
        TvInputSessionImpl session = open();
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
