// Stand-in for ExoPlayer 1's audio.AudioTrack (renamed d.f.b.b.k0.b_2): plays audio buffers,
// handing the work on to ExoPlayer 2's DefaultAudioSink. a configures it, i initializes it, g hands
// it a buffer and answers with bit 1 (position discontinuity) and bit 2 (buffer consumed). z is
// the start-time state (1 in sync, 2 needs a new sync, which g hands on as a discontinuity) and D
// the volume that p applies. Nested e_2 stands in for AudioTrack.InitializationException.
package d.f.b.b.k0;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.MimeTypes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class b_2 {
    public static final long CURRENT_POSITION_NOT_SET = Long.MIN_VALUE;

    private final DefaultAudioSink real;
    private boolean initialized;
    private boolean discontinuity;
    private ByteBuffer pending;
    private AudioSink.ConfigurationException configurationError;
    /** startMediaTimeState: 0 not set, 1 in sync, 2 needs sync */
    public int z;
    /** volume */
    public float D = 1f;

    public b_2(AudioCapabilities audioCapabilities, int streamType) {
        real = new DefaultAudioSink(audioCapabilities == null ? AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES
                : audioCapabilities, new AudioProcessor[0]);
        real.setListener(new AudioSink.Listener() {
            @Override
            public void onPositionDiscontinuity() {
                discontinuity = true;
            }

            @Override
            public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }
        });
    }

    /** configure (mimeType "audio/raw" for PCM in pcmEncoding) */
    public void a(String mimeType, int channelCount, int sampleRate, int pcmEncoding, int specifiedBufferSize) {
        Format.Builder format = new Format.Builder().setSampleMimeType(mimeType).setChannelCount(channelCount)
                .setSampleRate(sampleRate);
        if (MimeTypes.AUDIO_RAW.equals(mimeType)) {
            format.setPcmEncoding(pcmEncoding);
        }
        try {
            real.configure(format.build(), specifiedBufferSize, null);
            configurationError = null;
        } catch (AudioSink.ConfigurationException e) {
            configurationError = e;
        }
    }

    /** initialize: the audio session id it plays under */
    public int i(int sessionId) throws e_2 {
        if (configurationError != null) {
            throw new e_2(configurationError);
        }
        if (sessionId != 0) {
            real.setAudioSessionId(sessionId);
        }
        initialized = true;
        z = 0;
        return sessionId;
    }

    /** isInitialized */
    public boolean j() {
        return initialized;
    }

    /** handleBuffer: bit 1 position discontinuity, bit 2 buffer consumed */
    public int g(ByteBuffer buffer, int offset, int size, long presentationTimeUs) throws e_2 {
        if (z == 2) {
            real.handleDiscontinuity();
        }
        z = 1;
        // The sink takes a buffer in parts: the same (little-endian) view goes back to it until it
        // is consumed.
        if (pending == null) {
            pending = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            pending.position(offset);
            pending.limit(offset + size);
        }
        boolean consumed;
        try {
            consumed = real.handleBuffer(pending, presentationTimeUs, 1);
            if (consumed) {
                pending = null;
            }
        } catch (AudioSink.InitializationException | AudioSink.WriteException e) {
            throw new e_2(e);
        }
        int result = (discontinuity ? 1 : 0) | (consumed ? 2 : 0);
        discontinuity = false;
        return result;
    }

    /** hasPendingData */
    public boolean h() {
        return initialized && real.hasPendingData();
    }

    /** getCurrentPositionUs */
    public long d(boolean sourceEnded) {
        return initialized ? real.getCurrentPositionUs(sourceEnded) : CURRENT_POSITION_NOT_SET;
    }

    /** play */
    public void m() {
        real.play();
    }

    /** pause */
    public void l() {
        real.pause();
    }

    /** setVolume: applies D */
    public void p() {
        real.setVolume(D);
    }

    /** reset: drops what is queued; the track must be initialized again */
    public void o() {
        real.flush();
        pending = null;
        initialized = false;
    }

    /** release */
    public void n() {
        real.reset();
        pending = null;
        initialized = false;
    }

    public static final class e_2 extends Exception {
        public e_2(Throwable cause) {
            super(cause);
        }
    }
}
