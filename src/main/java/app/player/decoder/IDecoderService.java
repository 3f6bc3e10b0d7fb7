package app.player.decoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The Binder interface of the audio decoder service (FfmpegDecoderService): init, configure it for
 * a MIME type, queue compressed frames and read back the decoded PCM, release. The service runs
 * in the app's process, so its clients call the Stub directly (asInterface).
 */
public interface IDecoderService extends IInterface {
    String DESCRIPTOR = "app.player.decoder.IDecoderService";

    void init();

    void configure(String mimeType);

    boolean isLibraryAvailable();

    void queueInput(long timeUs, byte[] data);

    long getOutputTimeUs();

    byte[] getOutputData();

    void release();

    abstract class Stub extends Binder implements IDecoderService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind binder, or null when binder is not one of this process. */
        public static IDecoderService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDecoderService ? (IDecoderService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
