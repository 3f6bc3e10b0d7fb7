package audio;

import android.util.Log;

import audio.passthrough.AudioPassthroughRenderer;

import d.f.b.b.k0.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the audio renderer's events on to the callbacks registered with it; the renderer posts
 * them on its event handler.
 */
public class AudioEventSink implements AudioPassthroughRenderer.EventListener {

    public interface EventCallback {
        /** The audio output jumped: playback continues from positionUs on the track. */
        void onDiscontinuity(long positionUs, int track);
    }

    public final List<EventCallback> callbacks = new CopyOnWriteArrayList<>();

    /** The audio output could not be opened; the renderer goes on without it. */
    public void onAudioSinkInitError(b_2.e_2 error) {
        Log.w("AudioEventSink", "Audio output failed to initialize; playing without it", error);
    }
}
