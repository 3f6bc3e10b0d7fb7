package app.tuner.core.tv.session;

import android.content.ComponentName;
import android.content.Context;
import android.media.tv.TvContract;
import android.media.tv.TvTrackInfo;
import android.os.IBinder;

import com.solrorio.tuner.player.ffmpeg.FfmpegDecoderService;
import com.solrorio.tuner.tv.service.CTvInputService;

import app.player.decoder.IDecoderService;
import app.setup.AppPrefs;
import host.server.StandInServers;
import host.tv.TvProviderStandIn;
import start.TvApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Exo1" path (pref exo1): its session, renderers and the software decoders' service. */
@RunWith(RobolectricTestRunner.class)
public class Exo1TvInputSessionTest {

    @Test
    public void aChannelPlaysThroughTheExo1RenderersAndTheDecoderServiceIsBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandInServers servers = StandInServers.start(0);
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        TvApp.installDecoders();
        TvApp.installTvInputManager();
        c.v.a.a(app).edit().putLong("orig_install_time", System.currentTimeMillis()).putBoolean("exo1", true).commit();
        // the system hands the app's decoder service to whoever binds it
        IBinder binder = Robolectric.buildService(FfmpegDecoderService.class).create().get().onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, FfmpegDecoderService.class), binder);

        CTvInputService service = Robolectric.buildService(CTvInputService.class).create().get();
        Exo1TvInputSession session = (Exo1TvInputSession) service.onCreateSession(AppPrefs.getInputId());
        TvApp tv = new TvApp(session, false);
        tv.tune(TvApp.addChannel("Harbor News", servers.baseUrl() + "/live/demo/demo123/101.ts"));
        assertTrue(tv.await("onVideoAvailable", 20000));
        assertTrue(tv.notes.toString(), tv.notes.contains("onTracksChanged [v, a0:en, a1:fr]"));
        assertTrue(servers.requests.contains("GET /live/demo/demo123/101.ts User-Agent: cosmidvr"));
        session.onSelectTrack(TvTrackInfo.TYPE_AUDIO, "a1");
        assertTrue(tv.await("onTrackSelected 0 a1", 2000));

        // the audio renderer bound the decoder service; without the FFmpeg library it has no decoder
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        IDecoderService decoder = IDecoderService.Stub.asInterface(binder);
        decoder.init();
        decoder.configure("audio/ac3");
        assertFalse(decoder.isLibraryAvailable());
        assertNull(((FfmpegDecoderService.DecoderBinder) binder).decoderState.a);
        session.onRelease();
        servers.stop();
    }
}
