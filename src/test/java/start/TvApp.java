package start;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.media.tv.ITvInputManager;
import android.media.tv.ITvInputSessionCallback;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.Surface;
import android.widget.TextView;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;
import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.sync.CosmiTunerEpgService;

import app.epg.sync.EpgSyncScheduler;
import app.player.ad.AttributeMap;
import app.setup.AppPrefs;
import app.store.ListStore;
import app.tuner.recording.TvInputSessionImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the hosts do around the app, for the start and the tests: a playlist service of the
 * stand-in servers stored as the setup screens store it and synced by the app's own sync job (as
 * JobScheduler runs it); the TV app tuning a channel and opening its app link (the channel options
 * panel); and, as an instance, the TV app's side of a TV input session as the framework passes it
 * on: it hands the session its callback, an overlay window and a surface, tunes channels (a
 * recording session: its callback, then tune, start and stop recording), and records every
 * notification the session sends back ("onVideoAvailable", "onTracksChanged [v, a0:en]",
 * "onRecordingStopped content://...", ...). Also the hosts Robolectric lacks: the system's TV input manager and the device's
 * decoders.
 */
public final class TvApp {
    public final TvInputService.Session session;
    public final TvInputService.RecordingSession recording;
    public final List<String> notes = new CopyOnWriteArrayList<>();
    /** How far the clock moves each time the main looper is run while waiting. */
    public long stepMs = 10;

    public TvApp(TvInputService.Session session, boolean print) {
        this.session = session;
        this.recording = null;
        call("initialize", ClassParameter.from(ITvInputSessionCallback.class, callback(print)));
        call("createOverlayView", ClassParameter.from(android.os.IBinder.class, new Binder()),
                ClassParameter.from(Rect.class, new Rect(0, 0, 960, 540)));
        call("setSurface", ClassParameter.from(Surface.class, new Surface(new SurfaceTexture(0))));
    }

    /** The TV app's side of a recording session: tune, start and stop recording. */
    public TvApp(TvInputService.RecordingSession recording, boolean print) {
        this.session = null;
        this.recording = recording;
        call("initialize", ClassParameter.from(ITvInputSessionCallback.class, callback(print)));
    }

    private ITvInputSessionCallback callback(boolean print) {
        return (ITvInputSessionCallback) Proxy.newProxyInstance(
                TvApp.class.getClassLoader(), new Class<?>[]{ITvInputSessionCallback.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("on")) {
                        String note = method.getName() + (args == null ? "" : " " + describe(args));
                        notes.add(note);
                        if (print) {
                            System.out.println("  session: " + note);
                        }
                    }
                    return null;
                });
    }

    private void call(String method, ClassParameter<?>... args) {
        if (recording != null) {
            ReflectionHelpers.callInstanceMethod(TvInputService.RecordingSession.class, recording, method, args);
        } else {
            ReflectionHelpers.callInstanceMethod(TvInputService.Session.class, session, method, args);
        }
    }

    static String describe(Object[] args) {
        List<String> parts = new ArrayList<>();
        for (Object a : args) {
            if (a instanceof List) {
                List<String> ids = new ArrayList<>();
                for (Object t : (List<?>) a) {
                    TvTrackInfo info = (TvTrackInfo) t;
                    ids.add(info.getId() + (info.getLanguage() == null ? "" : ":" + info.getLanguage()));
                }
                parts.add(ids.toString());
            } else {
                parts.add(String.valueOf(a));
            }
        }
        return String.join(" ", parts);
    }

    public void tune(Uri channelUri) {
        call("tune", ClassParameter.from(Uri.class, channelUri), ClassParameter.from(Bundle.class, null));
    }

    /** The TV app is done with the session. */
    public void release() {
        if (recording != null) {
            recording.onRelease();
        } else {
            session.onRelease();
        }
    }

    public void startRecording(Uri programUri) {
        call("startRecording", ClassParameter.from(Uri.class, programUri), ClassParameter.from(Bundle.class, null));
    }

    public void stopRecording() {
        call("stopRecording");
    }

    /** Runs the main looper until a note starting with prefix arrives (true) or timeoutMs passes. */
    public boolean await(String prefix, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            for (String n : notes) {
                if (n.startsWith(prefix)) return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the main looper until the last toast says text (true) or timeoutMs passes. */
    public boolean awaitToast(String text, long timeoutMs) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + timeoutMs; !text.equals(toast()); Thread.sleep(10)) {
            if (System.currentTimeMillis() > deadline) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
        }
        return true;
    }

    /** The last note starting with prefix, or null. */
    public String last(String prefix) {
        String found = null;
        for (String n : notes) {
            if (n.startsWith(prefix)) found = n;
        }
        return found;
    }

    /** The text of the last toast (the message of the app's own toast layout). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        TextView message = ShadowToast.getLatestToast().getView() == null ? null
                : ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The system's TV input manager (Robolectric has none): it keeps the TvInputInfo each input
     * registers last (updateTvInputInfo), by input id, and answers the rest with nothing.
     */
    public static Map<String, TvInputInfo> installTvInputManager() {
        Map<String, TvInputInfo> inputs = new ConcurrentHashMap<>();
        ITvInputManager manager = (ITvInputManager) Proxy.newProxyInstance(TvApp.class.getClassLoader(),
                new Class<?>[]{ITvInputManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "updateTvInputInfo":
                            TvInputInfo info = (TvInputInfo) args[0];
                            inputs.put(info.getId(), info);
                            return null;
                        case "getTvInputInfo":
                            return inputs.get((String) args[0]);
                        case "getTvInputList":
                            return new ArrayList<>(inputs.values());
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return false;
                            if (type == int.class) return 0;
                            return type == long.class ? (Object) 0L : null;
                    }
                });
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager.class, manager);
        return inputs;
    }

    /**
     * Codec shadows (Robolectric has no codecs): an H.264 video and an AAC audio decoder, whose
     * output is a blank frame and silence (one mono AAC frame: 1024 16-bit PCM samples).
     */
    public static void installDecoders() {
        MediaCodecUtil.clearDecoderInfoCache();
        decoder(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080), 4096);
        decoder(MediaFormat.createAudioFormat(MimeTypes.AUDIO_AAC, 48000, 2), 2048);
    }

    private static void decoder(MediaFormat format, int outputSize) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format);
        if (mime.startsWith("video")) {
            MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
            level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
            caps.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                    .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in." + mime)
                .setCapabilities(caps.build()).build());
        ShadowMediaCodec.addDecoder("stand-in." + mime, new ShadowMediaCodec.CodecConfig(65536, outputSize,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        in.position(in.limit());
                        out.put(new byte[Math.min(out.remaining(), outputSize)]);
                    }

                    @Override
                    public void onConfigured(MediaFormat output, Surface surface, MediaCrypto crypto, int flags) {
                        if (mime.startsWith("audio")) {
                            output.setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_RAW);
                            output.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
                        }
                    }
                }));
    }

    /**
     * The device's web engine (Robolectric loads no pages): a page the app's WebView loads is
     * fetched over HTTP with the cookies the CookieManager holds for it, the cookies it sets are
     * kept there, and the view's client hears onPageFinished (or onReceivedError). No script runs.
     */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class WebEngine extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.RealObject
        android.webkit.WebView view;

        @Override
        @org.robolectric.annotation.Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            android.webkit.WebViewClient client = getWebViewClient();
            android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
            android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                    if (cookies.getCookie(url) != null) c.setRequestProperty("Cookie", cookies.getCookie(url));
                    c.getInputStream().readAllBytes();
                    c.getHeaderFields().forEach((name, values) -> {
                        if ("Set-Cookie".equalsIgnoreCase(name)) values.forEach(v -> cookies.setCookie(url, v));
                    });
                    main.post(() -> client.onPageFinished(view, url));
                } catch (java.io.IOException e) {
                    main.post(() -> client.onReceivedError(view, -2, String.valueOf(e), url));
                }
            }).start();
        }
    }

    /**
     * A new process for each test, as a device starts one: Robolectric keeps the app's classes,
     * and so their statics, from test to test (and from class to class). Before each test's app is
     * made, the statics that live as long as the process and that the tests depend on start empty
     * again: the channel the last session tuned, the HDHomeRun client (it reads its discover host
     * once, when it is made), the recording storage monitors the sessions share, and the channel
     * option pages' first instance (their context). Robolectric finds it through META-INF/services.
     */
    public static final class NewProcess implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            TvInputSessionImpl.currentChannel = null;
            app.melbelia.HdHomeRunClient.instance = null;
            app.util.CacheUtil.monitor = app.util.CacheUtil.storageMonitor = null;
            com.solrorio.tuner.tv.settings.OnScreenSettingsActivity.instance = null;
            com.solrorio.tuner.tv.settings.OnScreenGenresActivity.instance = null;
            com.solrorio.tuner.tv.settings.OnScreenChNActivity.instance = null;
        }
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

    /**
     * Runs the app's pending jobs, as JobScheduler does once they are due: a one-off job once, a
     * periodic one once (its first period; it stays scheduled). Each job's service gets onStartJob
     * with the job's id and extras and runs until it calls jobFinished; a periodic one that finds
     * nothing to do may never call it, and is over once the app's tasks have ended.
     */
    public static void runJobs() throws Exception {
        android.app.job.JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler.class);
        for (android.app.job.JobInfo info : new ArrayList<>(scheduler.getAllPendingJobs())) {
            if (!info.isPeriodic()) scheduler.cancel(info.getId());
            @SuppressWarnings("unchecked")
            android.app.job.JobService service = Robolectric.buildService((Class<? extends android.app.job.JobService>)
                    Class.forName(info.getService().getClassName())).create().get();
            System.out.println("  (job " + info.getId() + ": " + info.getService().getShortClassName() + ")");
            if (!service.onStartJob(job(info.getId(), info.getExtras()))) continue;
            java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            int quiet = 0;
            for (long end = System.currentTimeMillis() + 60000; !shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < end && quiet < 10; ) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = info.isPeriodic() && tasks.getActiveCount() == 0 ? quiet + 1 : 0;
                Thread.sleep(20);
            }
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

    /** The input's channels in the TV provider, display name to row id. */
    public static Map<String, Long> channels() {
        Map<String, Long> channels = new LinkedHashMap<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                TvContract.buildChannelsUriForInput(AppPrefs.getInputId()), null, null, null, null)) {
            while (c.moveToNext()) {
                channels.put(c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)),
                        c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID)));
            }
        }
        return channels;
    }

    /** The preview channels (the home screen's rows) in the TV provider by name, each with its preview programmes' titles and intent URIs. */
    public static Map<String, List<String>> previewChannels() {
        Map<String, List<String>> rows = new LinkedHashMap<>();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = resolver.query(TvContract.Channels.CONTENT_URI, null, TvContract.Channels.COLUMN_TYPE + "=?",
                new String[]{TvContract.Channels.TYPE_PREVIEW}, null)) {
            while (c.moveToNext()) {
                List<String> programmes = new ArrayList<>();
                try (Cursor p = resolver.query(TvContract.buildPreviewProgramsUriForChannel(
                        c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID))), null, null, null, null)) {
                    while (p.moveToNext()) {
                        programmes.add(p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_TITLE)) + " "
                                + p.getString(p.getColumnIndexOrThrow(TvContract.PreviewPrograms.COLUMN_INTENT_URI)));
                    }
                }
                rows.put(c.getString(c.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME)), programmes);
            }
        }
        return rows;
    }

    /** The titles of the programmes in the TV provider. */
    public static List<String> programmeTitles() {
        List<String> titles = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(TvContract.Programs.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) titles.add(c.getString(c.getColumnIndexOrThrow(TvContract.Programs.COLUMN_TITLE)));
        }
        return titles;
    }

    /** Adds a channel of the input whose stream is at url (a row as the sync writes it). */
    public static Uri addChannel(String name, String url) {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_INPUT_ID, AppPrefs.getInputId());
        values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name);
        AttributeMap data = new AttributeMap();
        data.setVideoUrl(url);
        values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA, data.toBytes());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(TvContract.Channels.CONTENT_URI, values);
    }
}
