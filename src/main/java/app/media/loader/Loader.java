package app.media.loader;

import android.os.Handler;

import d.d.a.h.control.TrackControl;

import java.io.IOException;

/** Loads a stream into a recording. */
public interface Loader {

    /** The recording side: told when the buffer is enabled, seeks or has to start over. */
    interface Callback extends TrackControl {
    }

    /** Starts loading; callback hears on handler's thread. */
    void prepare(Callback callback, Handler handler);

    /** Whether the stream's tracks are known; throws the error that stopped loading. */
    boolean isPrepared() throws IOException;

    /** Stops loading and finishes the recording. */
    void cancel();
}
