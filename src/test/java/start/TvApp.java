package start;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.tv.ITvInputSessionCallback;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.util.MimeTypes;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The TV app's side of a TV input session, as the framework passes it on: it hands the session
 * its callback, an overlay window, a surface and channels to tune, and records every notification
 * the session sends back ("onVideoAvailable", "onTracksChanged [...]", ...).
 */
public final class TvApp {
    public final TvInputService.Session session;
    public final List<String> notes = new CopyOnWriteArrayList<>();

    public TvApp(TvInputService.Session session) {
        this.session = session;
        ITvInputSessionCallback callback = (ITvInputSessionCallback) Proxy.newProxyInstance(
                TvApp.class.getClassLoader(), new Class<?>[]{ITvInputSessionCallback.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("on")) {
                        String note = method.getName() + (args == null ? "" : " " + describe(args));
                        notes.add(note);
                        if (Boolean.getBoolean("start.verbose") || "true".equals(System.getProperty("tvapp.print"))) {
                            System.out.println("  session: " + note);
                        }
                    }
                    return null;
                });
        ReflectionHelpers.callInstanceMethod(TvInputService.Session.class, session, "initialize",
                ClassParameter.from(ITvInputSessionCallback.class, callback));
        ReflectionHelpers.callInstanceMethod(TvInputService.Session.class, session, "createOverlayView",
                ClassParameter.from(android.os.IBinder.class, new Binder()), ClassParameter.from(Rect.class, new Rect(0, 0, 960, 540)));
        ReflectionHelpers.callInstanceMethod(TvInputService.Session.class, session, "setSurface",
                ClassParameter.from(Surface.class, new Surface(new SurfaceTexture(0))));
    }

    static String describe(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object a : args) {
            if (sb.length() > 0) sb.append(' ');
            if (a instanceof List) {
                StringBuilder l = new StringBuilder("[");
                for (Object t : (List<?>) a) {
                    if (l.length() > 1) l.append(", ");
                    if (t instanceof android.media.tv.TvTrackInfo) {
                        android.media.tv.TvTrackInfo info = (android.media.tv.TvTrackInfo) t;
                        l.append(info.getId());
                        if (info.getLanguage() != null) l.append(':').append(info.getLanguage());
                    } else {
                        l.append(t);
                    }
                }
                sb.append(l).append(']');
            } else {
                sb.append(a);
            }
        }
        return sb.toString();
    }

    /**
     * Codec shadows (Robolectric has no codecs): an H.264 video and an AAC audio decoder, whose
     * output is a blank frame and silence (one mono AAC frame: 1024 16-bit samples).
     */
    public static void installDecoders() {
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
        ShadowMediaCodec.addDecoder("stand-in." + mime, new ShadowMediaCodec.CodecConfig(65536, outputSize, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[Math.min(out.remaining(), outputSize)]);
        }));
    }

    public void tune(Uri channelUri) {
        ReflectionHelpers.callInstanceMethod(TvInputService.Session.class, session, "tune",
                ClassParameter.from(Uri.class, channelUri), ClassParameter.from(Bundle.class, null));
    }

    /** Runs the main looper until a note starting with prefix arrives (true) or timeoutMs passes. */
    public boolean await(String prefix, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            for (String n : notes) {
                if (n.startsWith(prefix)) return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
