package audio.decoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solrorio.tuner.player.ffmpeg.FfmpegDecoderService;
import com.solrorio.tuner.tv.service.CTvInputService;

import app.player.decoder.IDecoderService;
import audio.passthrough.SampleSource;

import d.f.b.b.e0;

import java.nio.ByteBuffer;

/**
 * The software audio decoders (MPEG-1 layer II, AC-3) of the Exo1 path: they decode through the
 * app's decoder service (FfmpegDecoderService), which initialize binds in the TV input service's
 * process. A decoder gives no output while the service is not bound or has no decoder library.
 */
public final class MyAudioDecoderFactory {
    private static volatile IDecoderService service;
    private static boolean bound;

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IDecoderService.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private MyAudioDecoderFactory() {
    }

    /** Binds the decoder service, once. */
    public static synchronized void initialize() {
        Context context = CTvInputService.appContext;
        if (bound || context == null) {
            return;
        }
        bound = context.bindService(new Intent(context, FfmpegDecoderService.class), connection,
                Context.BIND_AUTO_CREATE);
    }

    public static SampleSource createDecoder() {
        return new ServiceDecoder();
    }

    /** A decoder for the MIME type setTag names; configure decodes one frame. */
    static final class ServiceDecoder extends SampleSource {
        private IDecoderService decoder;
        private ByteBuffer output;
        private long outputTimeUs;

        @Override
        public void setTag(String mimeType) {
            IDecoderService current = service;
            if (current == null || mimeType == null) {
                return;
            }
            if (decoder == null) {
                current.init();
            }
            current.configure(mimeType);
            decoder = current.isLibraryAvailable() ? current : null;
        }

        @Override
        public void configure(e0 sample) {
            output = null;
            if (decoder == null) {
                return;
            }
            byte[] data = new byte[sample.c];
            sample.b.duplicate().get(data);
            decoder.queueInput(sample.e, data);
            output = ByteBuffer.wrap(decoder.getOutputData());
            outputTimeUs = decoder.getOutputTimeUs();
        }

        @Override
        public ByteBuffer getInputBuffer() {
            return output;
        }

        @Override
        public long getTimestampUs() {
            return outputTimeUs;
        }

        @Override
        public void reset() {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            output = null;
        }
    }
}
