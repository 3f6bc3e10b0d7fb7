package start;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.PersistableBundle;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.sync.CosmiTunerEpgService;

import app.epg.sync.EpgSyncScheduler;
import app.setup.AppPrefs;
import app.store.ListStore;
import app.tuner.recording.TvInputSessionImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the hosts do before the channel options panel opens, for the start and the tests: a playlist
 * service of the stand-in servers stored as the setup screens store it and synced by the app's own
 * sync job (as JobScheduler runs it), then the TV app tuning one of its channels through the app's
 * session and opening that channel's app link.
 */
public final class TvApp {
    private TvApp() {
    }

    /** The stand-in servers' M3U playlist and XMLTV guide as one service, as the setup stores it. */
    public static IptvService playlistService(String baseUrl) {
        IptvService m3u = new IptvService(1001, "PL:Local");
        m3u.mPlaylistUrl = baseUrl + "/playlist.m3u";
        m3u.mEpgUrl1 = baseUrl + "/guide.xml";
        m3u.mActiveGroups = new ArrayList<>();
        m3u.mIsActive = 1;
        m3u.mServEpgLastUpdateMs = -1;
        return m3u;
    }

    /** Stores the services and runs the app's sync job over them until it has finished. */
    public static void sync(IptvService... services) throws InterruptedException {
        new ListStore(RuntimeEnvironment.getApplication()).saveIptvServices("Services", new ArrayList<>(Arrays.asList(services)));
        CosmiTunerEpgService service = Robolectric.buildService(CosmiTunerEpgService.class).create().get();
        Object before = CtvApplication.requestCallback;
        service.onStartJob(job(AppPrefs.getInputId()));
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline && (CtvApplication.requestCallback == before
                || CtvApplication.requestCallback.getStatus() != AsyncTask.Status.FINISHED)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The parameters JobScheduler hands the sync job for one input. */
    public static JobParameters job(String inputId) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(EpgSyncScheduler.EXTRA_GROUP_ID, inputId);
        return job(1, extras);
    }

    /** The parameters JobScheduler hands a job service for the job with this id and these extras. */
    public static JobParameters job(int id, PersistableBundle extras) {
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, id), ClassParameter.from(PersistableBundle.class, extras),
                ClassParameter.from(android.os.Bundle.class, null), ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
    }

    /**
     * The TV app tunes the channel with this display number (a session of the app's input) and
     * returns the channel's app link, the intent that opens the channel options panel.
     */
    public static Intent tune(String displayNumber) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri channel = null;
        String appLink = null;
        try (Cursor c = resolver.query(TvContract.buildChannelsUriForInput(AppPrefs.getInputId()), null, null, null, null)) {
            while (c.moveToNext()) {
                if (displayNumber.equals(c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NUMBER)))) {
                    channel = TvContract.buildChannelUri(c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID)));
                    appLink = c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI));
                }
            }
        }
        if (channel == null) throw new IllegalStateException("no channel " + displayNumber);
        TvInputSessionImpl session = new TvInputSessionImpl(app, AppPrefs.getInputId());
        session.onTune(channel);
        long deadline = System.currentTimeMillis() + 10000;
        while (TvInputSessionImpl.currentChannel == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return Intent.parseUri(appLink, Intent.URI_INTENT_SCHEME);
    }
}
