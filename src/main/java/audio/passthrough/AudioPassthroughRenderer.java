/*
 * Reads one audio track from a sample stream and feeds its samples into an audio sink. Depending
 * on the format, it copies compressed frames straight through, runs them through a software
 * decoder from MyAudioDecoderFactory, or decodes them with a MediaCodec. Each b() tick checks an
 * end-of-stream timeout and lets writeToSink hand any pending outputBuffer to the sink. It then
 * reads samples with processNextSample, which copies at most one sample into outputBuffer through
 * queueOutputBuffer. While passthrough is enabled, the playback position comes from the sink;
 * otherwise it comes from the PositionClock, which pause, speed changes and disabling keep in
 * step. The sink and its enabled flag sit in the static passthroughState, so every instance shares
 * them.
 */
package audio.passthrough;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import audio.AudioEventSink;
import audio.decoder.MyAudioDecoderFactory;
import audio.source.TrackSampleSource;

import c.z.j0;

import d.f.b.b.a0;
import d.f.b.b.b0;
import d.f.b.b.c_2;
import d.f.b.b.e0;
import d.f.b.b.f0;
import d.f.b.b.i0;
import d.f.b.b.j_2;
import d.f.b.b.k0.b_2;
import d.f.b.b.o;
import d.f.b.b.t;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioPassthroughRenderer extends i0 implements o {
    public static int retryLimit;
    /**
     * Equals 5 × 32000 = 160000 µs, five of the per-repeat steps that writeToSink adds for
     * passthrough samples.
     */
    public static final long bufferDurationUs;
    /**
     * Shared by all instances: the constructor resets it, and setPassthroughEnabled, pause, start
     * and seek all act on the same sink.
     */
    public static final AudioFormatConfigurer passthroughState;
    public final t audioCaps;
    public final boolean allowAc3Passthrough;
    public String mimeType;
    /**
     * Null when frames go to the sink unchanged; set or cleared by configureFormat.
     */
    public SampleSource decoder;
    public boolean enabledByMessage;
    public final EventListener listener;
    public boolean configured;
    public boolean endOfStream;
    public a0 outputFormat;
    /**
     * Records timestamp, output position and a header byte per passthrough sample; b() resets it
     * once its report time, held in pending, has passed.
     */
    public final SampleCounter timestampTracker;
    public long endOfStreamTimeMs;
    /**
     * Size of the last passthrough sample; when a sample of another size arrives, the sink is
     * reconfigured with five times the new size.
     */
    public int lastBufferSize;
    /**
     * Timestamp handed to the sink: currentPositionUs plus repeatCount fixed steps, so samples
     * sharing one timestamp are spread out.
     */
    public long bufferPositionUs;
    public boolean isDecoding;
    public final ByteBuffer outputBuffer;
    public ArrayList<Integer> supportedTracks;
    public final f0.a sampleStream;
    /**
     * Number of samples in a row that carried the same timestamp as currentPositionUs; reset to 0
     * when the timestamp changes.
     */
    public int repeatCount;
    /**
     * Index into the stream's tracks, not into supportedTracks; stays -1 until a() accepts a
     * track.
     */
    public int selectedTrack;
    public long currentPositionUs;
    public final c_2 counters;
    public long lastMediaTimeUs;
    /**
     * Long.MIN_VALUE means no sink position has been seen yet; j() keeps it from moving backwards
     * except on large jumps.
     */
    public long renderPositionUs;
    public final PositionClock clock;
    public e0 inputBuffer;
    public final b0 formatHolder;
    public final Handler eventHandler;
    /**
     * True while outputBuffer holds a sample the sink has not yet accepted; while set, no further
     * sample is read.
     */
    public boolean hasPendingOutput;
    public boolean streamReady;
    /**
     * Set by writeToSink once end of stream is reached and nothing is pending; starts the 3 s
     * timeout checked in b().
     */
    public boolean ended;
    public boolean paused;
    public boolean muted;
    public boolean forceDecode;

    public AudioPassthroughRenderer(f0 sampleStream,
                                    t audioCaps,
                                    final Handler eventHandler, final EventListener listener,
                                    boolean forceDecode,
                                    boolean allowAc3Passthrough) {
        this.enabledByMessage = true;
        // The stream must be a TrackSampleSource; any other f0 fails here with a
        // ClassCastException.
        final TrackSampleSource trackSource = (TrackSampleSource) sampleStream;
        trackSource.t();
        this.sampleStream = trackSource;
        this.audioCaps = audioCaps;
        this.eventHandler = eventHandler;
        this.listener = listener;
        this.selectedTrack = -1;
        // 1 MiB; queueOutputBuffer copies a whole sample into it, so a larger sample makes put
        // throw BufferOverflowException.
        this.outputBuffer = ByteBuffer.allocate(1048576);
        this.formatHolder = new b0();
        final AudioFormatConfigurer formatConfigurer = passthroughState;
        // Resetting the shared state here means that constructing a second renderer also changes
        // the sink state the first one sees.
        if (formatConfigurer.sink.j()) {
            formatConfigurer.sink.n();
        }
        formatConfigurer.enabled = true;
        formatConfigurer.pendingSize = 0;
        this.counters = new c_2();
        this.timestampTracker = new SampleCounter();
        this.clock = new PositionClock();
        this.supportedTracks = new ArrayList<>();
        this.allowAc3Passthrough = allowAc3Passthrough;
        this.forceDecode = forceDecode;
        // The software decoder factory is only set up with forceDecode; only with that flag does
        // a() admit MPEG-L2 and AC-3 tracks.
        if (forceDecode) {
            MyAudioDecoderFactory.initialize();
        }
    }

    /**
     * Restarts the tracker's one-second reporting window, clears every per-stream flag and rebases
     * the clock at the new position. Setting the render and buffer positions to MIN_VALUE lets the
     * next sink position in j() be taken as-is rather than max-ed against a stale value.
     */
    public final void resetPosition(final long currentPositionUs) {
        SampleCounter sampleCounter = this.timestampTracker;
        if (sampleCounter == null) {
            throw null;
        }
        sampleCounter.pending = SystemClock.elapsedRealtime();
        sampleCounter.intervalMs = 1000L;
        sampleCounter.accumulated = 0L;
        sampleCounter.firstValues.clear();
        sampleCounter.distinctSizes.clear();
        sampleCounter.reset();
        this.hasPendingOutput = false;
        this.endOfStream = false;
        this.endOfStreamTimeMs = 0L;
        this.streamReady = false;
        this.ended = false;
        this.currentPositionUs = currentPositionUs;
        this.repeatCount = 0;
        this.lastMediaTimeUs = 0L;
        this.renderPositionUs = Long.MIN_VALUE;
        this.bufferPositionUs = Long.MIN_VALUE;
        PositionClock positionClock = this.clock;
        positionClock.positionUs = currentPositionUs;
        positionClock.startTimeUs = positionClock.elapsedSince(currentPositionUs);
        positionClock.lastSetTimeUs = SystemClock.elapsedRealtime() * 1000L;
    }

    /**
     * When disabling, the current position from j() is saved into the clock before the sink is
     * dropped, so the clock carries on from where the sink was. When enabling, r() seeks to the
     * clock's position, so the sink restarts at the time the clock reached.
     */
    public final void setPassthroughEnabled(final boolean enabled) {
        if (enabled == passthroughState.enabled) {
            return;
        }
        if (!enabled) {
            PositionClock positionClock = this.clock;
            positionClock.positionUs = this.j();
            positionClock.startTimeUs = positionClock.elapsedSince(positionClock.positionUs);
            positionClock.lastSetTimeUs = SystemClock.elapsedRealtime() * 1000L;
        }
        if (enabled != passthroughState.enabled) {
            passthroughState.sink.o();
            passthroughState.enabled = enabled;
        }
        if (enabled) {
            this.r(this.clock.getPositionUs());
        }
    }

    @Override
    public boolean a(long positionUs) {
        // Returns false while the stream is not yet prepared; the caller is expected to retry.
        if (!sampleStream.j(positionUs)) {
            return false;
        }

        for (int i = 0; i < sampleStream.q(); i++) {
            final String mimeType = sampleStream.d(i).p;
            // Without forceDecode, MPEG-L2 and AC-3 tracks are skipped. For example, "audio/eac3"
            // passes this filter and is then accepted by name, while any other type needs a
            // MediaCodec decoder found through audioCaps.
            if ((forceDecode || (!"audio/mpeg-L2".equalsIgnoreCase(mimeType) && !"audio/ac3".equalsIgnoreCase(mimeType))) && j0.s0(mimeType)) {
                boolean decoderSupported = mimeType.equals("audio/ac3") ||
                        mimeType.equals("audio/eac3") ||
                        mimeType.equals("audio/mpeg-L2") ||
                        (audioCaps != null && MediaCodecAudioDecoder.findDecoder(audioCaps, mimeType) != null);

                if (decoderSupported) {
                    // The first accepted track becomes the default selection; n() can later pick
                    // another one by its index in supportedTracks.
                    if (selectedTrack < 0) {
                        selectedTrack = i;
                    }
                    supportedTracks.add(i);
                }
            }
        }

        return true;
    }

    @Override
    public void b(final long timeUs, final long elapsedRealtimeUs) {
        try {
            final SampleCounter sampleCounter = this.timestampTracker;
            if (sampleCounter == null) {
                throw null;
            }
            final long currentRealTimeMs = SystemClock.elapsedRealtime();
            final long reportTimeMs = sampleCounter.pending;
            // A report time of 0 turns reporting off. Once it passes, a summary string is built
            // when more than one distinct key was seen, and the tracker is reset.
            if (reportTimeMs != 0L && currentRealTimeMs >= reportTimeMs) {
                if (sampleCounter.distinctKeys.size() > 1) {
                    new StringBuilder().append("PTS received sample size: ")
                            .append(sampleCounter.firstValues)
                            .append(sampleCounter.distinctKeys)
                            .append(sampleCounter.distinctSizes).toString();
                }
                sampleCounter.reset();
            }

            try {
                // For example, if end of stream was marked at 10000 ms, a tick at 13000 ms or
                // later throws, unless playback is paused.
                if (this.endOfStreamTimeMs != 0L) {
                    if (SystemClock.elapsedRealtime() - this.endOfStreamTimeMs >= 3000L) {
                        if (!this.paused) {
                            throw new j_2("Much time has elapsed after EoS");
                        }
                    }
                }

                final boolean haveSamples = this.sampleStream.h(selectedTrack, timeUs);
                if (this.streamReady != haveSamples) {
                    this.streamReady = haveSamples;
                }

                // Any value other than MIN_VALUE is handled as a discontinuity: the position jumps
                // to it, repeats are zeroed, pending output is dropped and the tick ends without
                // reading.
                final long bufferedUs = this.sampleStream.l(selectedTrack);
                if (bufferedUs != Long.MIN_VALUE) {
                    if (passthroughState.enabled) {
                        final b_2 audioSink = passthroughState.sink;
                        if (audioSink.z == 1) {
                            audioSink.z = 2;
                        }
                    }

                    this.currentPositionUs = bufferedUs;

                    this.repeatCount = 0;
                    this.flushOutput();
                    return;
                }
                // Until a format is known, a tick only tries to read one; result -4 means a format
                // arrived in formatHolder.
                if (this.outputFormat == null) {
                    if (this.sampleStream.p(selectedTrack, this.renderPositionUs, this.formatHolder, this.inputBuffer) == -4) {
                        this.configureFormat(this.formatHolder);
                    }
                    return;
                }

                if (this.decoder != null) {
                    decoder.setListener(outputFormat);
                }

                // A write comes first so that outputBuffer is free. The loop stops as soon as a
                // sample is queued, which sets hasPendingOutput, or when processNextSample returns
                // false; the queued sample is written on the next tick.
                if (this.writeToSink() && !this.hasPendingOutput) {
                    while (this.processNextSample() && !this.hasPendingOutput) {
                        // keep processing
                    }
                }

                synchronized (counters) { /* empty */ }
            } catch (final IOException ex) {
                throw new j_2(ex);
            }
        } catch (Throwable thrown) {
            // Lets j_2 and any other checked exception leave b() unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void g(final int messageType, final Object value) {
        // Message 10000 carries a Float volume, 10001 an Integer enable flag and 10002 a Float
        // speed.
        switch (messageType) {
            case 10000:
                final float volume = (float) value;
                // Only crossing to or from zero volume toggles passthrough, and only while
                // messages have left it enabled.
                if (volume > 0.0f && this.muted) {
                    this.muted = false;
                    if (this.enabledByMessage) {
                        setPassthroughEnabled(true);
                    }
                } else if (volume == 0.0f && !muted) {
                    this.muted = true;
                    if (this.enabledByMessage) {
                        setPassthroughEnabled(false);
                    }
                }
                if (passthroughState.enabled) {
                    b_2 audioSink = passthroughState.sink;
                    if (audioSink.D != volume) {
                        audioSink.D = volume;
                        audioSink.p();
                    }
                }
                break;
            case 10001:
                // Only Integer 1 enables; any other value disables. The flag is kept so that a
                // later mute or unmute respects it.
                final boolean isEnabled = ((Integer) value == 1);
                this.enabledByMessage = isEnabled;
                setPassthroughEnabled(isEnabled);
                break;
            case 10002:
                final PositionClock positionClock = this.clock;
                final float speed = (float) value;
                // The clock is rebased at a position read at the old speed before the new speed is
                // stored.
                positionClock.startTimeUs = positionClock.elapsedSince(positionClock.getPositionUs());
                positionClock.lastSetTimeUs = SystemClock.elapsedRealtime() * 1000L;
                positionClock.speed = speed;
                break;
        }
    }

    @Override
    public boolean i() {
        // Finished when writeToSink marked the end and either passthrough is off or sink.h()
        // returns false.
        return this.ended && (!passthroughState.enabled || !passthroughState.sink.h());
    }

    @Override
    public long j() {
        // With passthrough off or sink.j() false, the clock supplies the position.
        if (!passthroughState.enabled || !passthroughState.sink.j()) {
            return this.clock.getPositionUs();
        }
        if (!passthroughState.enabled) {
            if (this.bufferPositionUs > 0L && !this.isDecoding) {
                return this.bufferPositionUs - 500000L;
            }
            return this.currentPositionUs;
        } else {
            final boolean sourceEnded = this.i();
            final b_2 audioSink = passthroughState.sink;
            final long sinkPos = audioSink.d(sourceEnded);
            // Until the sink reports a position, the renderer holds the larger of the last read
            // timestamp and the previous render position.
            if (sinkPos == Long.MIN_VALUE) {
                this.lastMediaTimeUs = 0L;
                this.renderPositionUs = Math.max(this.currentPositionUs, this.renderPositionUs);
            } else {
                // A drop of more than 3000 µs is accepted as a jump back. For example, going from
                // 2010000 to 2000000 sets 2000000; going from 2002000 to 2000000 keeps the earlier
                // value.
                if (this.lastMediaTimeUs > 3000L + sinkPos) {
                    this.renderPositionUs = sinkPos;
                } else {
                    this.renderPositionUs = Math.max(this.renderPositionUs, sinkPos);
                }
                this.lastMediaTimeUs = sinkPos;
            }

            // For example, with currentPositionUs at 5000000 and the sink at 6200000, the result
            // is capped at 6000000.
            final long maxLimit = this.currentPositionUs + 1000000L;
            if (this.renderPositionUs > maxLimit) {
                this.renderPositionUs = maxLimit;
            }
            return this.renderPositionUs;
        }
    }

    @Override
    public boolean k() {
        // Ready when passthrough is off or sink.h() is true, or when a format is known and samples
        // can be read or are pending.
        return (!passthroughState.enabled || passthroughState.sink.h()) || (this.outputFormat != null && (this.streamReady || this.hasPendingOutput));
    }

    @Override
    public void m() {
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26, clearing pendingSize makes the next writeToSink call sink.i(0) again
            // and store the new result.
            passthroughState.pendingSize = 0;
        }
        this.flushOutput();
        // Clearing the format makes b() read a new one before any sample.
        this.outputFormat = null;
        this.sampleStream.m(selectedTrack);
    }

    @Override
    public void o() {
        this.releaseDecoder();
        // sink.n() is only called if writeToSink has stored a pending size.
        if (passthroughState.pendingSize != 0) {
            passthroughState.sink.n();
        }
        this.sampleStream.a();
    }

    @Override
    public void p() {
        final AudioFormatConfigurer formatConfigurer = passthroughState;
        if (formatConfigurer.enabled) {
            formatConfigurer.sink.m();
        }
        final PositionClock positionClock = this.clock;
        // The clock starts only once; a repeated start keeps its base.
        if (!positionClock.isStarted) {
            positionClock.isStarted = true;
            positionClock.startTimeUs = positionClock.elapsedSince(positionClock.positionUs);
            positionClock.lastSetTimeUs = SystemClock.elapsedRealtime() * 1000L;
        }
        // Unpaused, the 3 s end-of-stream timeout in b() applies again.
        this.paused = false;
    }

    @Override
    public void q() {
        final AudioFormatConfigurer formatConfigurer = passthroughState;
        if (formatConfigurer.enabled) {
            formatConfigurer.sink.l();
        }
        final PositionClock positionClock = this.clock;
        // Freezes the clock at its current position; p() resumes from there.
        if (positionClock.isStarted) {
            positionClock.positionUs = positionClock.elapsedSince(positionClock.startTimeUs);
            positionClock.isStarted = false;
        }
        // While paused, b() does not throw for the end-of-stream timeout.
        this.paused = true;
    }

    @Override
    public void r(long positionUs) {
        // The stream seeks first, then the sink is dropped, then the position is reset and pending
        // output discarded.
        this.sampleStream.g(positionUs);
        if (passthroughState.enabled) {
            passthroughState.sink.o();
        }
        if (Build.VERSION.SDK_INT < 26) {
            passthroughState.pendingSize = 0;
        }
        this.resetPosition(positionUs);
        this.flushOutput();
    }

    public final void flushOutput() {
        // Any bytes still in outputBuffer are ignored from now on; queueOutputBuffer clears the
        // buffer before its next use.
        this.hasPendingOutput = false;
        if (this.decoder != null) {
            this.decoder.setTag(mimeType);
        }
        if (passthroughState.enabled) {
            passthroughState.sink.o();
        }
    }

    /**
     * Reads one sample and returns true when the caller may read another at once; returns false on
     * end of stream, on no data, or when the decoder has no free buffer.
     */
    public final boolean processNextSample() {
        if (this.endOfStream) {
            return false;
        }
        if (this.isDecoding) {
            MediaCodecAudioDecoder codec = (MediaCodecAudioDecoder) decoder;
            // With no input index held, the decoder's own buffer is lent to inputBuffer; null
            // means none is free, so reading stops for this tick.
            if (codec.inputIndex == -1) {
                this.inputBuffer.b = decoder.getOutputBuffer();
                if (this.inputBuffer.b == null) {
                    return false;
                }
                this.inputBuffer.a();
            }
        } else {
            ((Buffer) this.inputBuffer.b).clear();
            this.inputBuffer.c = 0;
        }
        // -1 marks end of stream, -2 means nothing is available now, -4 means a new format; any
        // other result means a sample was read.
        final int readResult = this.sampleStream.p(this.selectedTrack, this.currentPositionUs, this.formatHolder, this.inputBuffer);
        switch (readResult) {
            case -1:
                this.endOfStream = true;
                return false;
            case -2:
                return false;
            case -4:
                this.configureFormat(this.formatHolder);
                return true;
            default:
                final int dataSize = inputBuffer.c;
                // Applies only to configured passthrough. For example, a 1536-byte frame after one
                // of another size makes the sink be configured with 7680 bytes.
                if (dataSize != lastBufferSize) {
                    if (configured && !isDecoding) {
                        flushOutput();
                        lastBufferSize = dataSize;
                        passthroughState.configure(outputFormat.i(), dataSize * 5);
                    }
                }
                ((Buffer) inputBuffer.b).flip();
                if (!isDecoding) {
                    final int headerByte;
                    // For MPEG-L2, byte 2 is masked to its top six bits; for other formats, byte 4
                    // is taken whole.
                    if ("audio/mpeg-L2".equalsIgnoreCase(mimeType)) {
                        headerByte = inputBuffer.b.get(2) & 0xfc;
                    }
                    else {
                        headerByte = inputBuffer.b.get(4) & 0xff;
                    }

                    timestampTracker.record(inputBuffer.e, outputBuffer.position(), headerByte);
                }

                if (decoder != null) {
                    decoder.configure(inputBuffer);
                    if (isDecoding) {
                        MediaCodecAudioDecoder codec = (MediaCodecAudioDecoder) decoder;
                        // A new output buffer is dequeued only when none is held; one already held
                        // waits until writeToSink releases it.
                        boolean codecNeedsInput = codec.outputIndex < 0;
                        if (codecNeedsInput) {
                            codec.outputIndex = codec.codec.dequeueOutputBuffer(codec.bufferInfo, 0L);
                        }
                        codec.outputReady = codecNeedsInput;

                        // A format change reconfigures the sink from the decoder's output and
                        // queues nothing; a negative index means no output is ready yet.
                        if (codec.outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            MediaFormat format = decoder.getOutputFormat();
                            passthroughState.configure(format, 0);
                            return true;
                        } else if (codec.outputIndex < 0) {
                            return true;
                        } else if (((MediaCodecAudioDecoder) decoder).isEndOfStream()) {
                            if (passthroughState.enabled) {
                                final b_2 audioSink = passthroughState.sink;
                                if (audioSink.z == 1) {
                                    audioSink.z = 2;
                                }
                            }
                            return true;
                        }
                    }

                    // Decoded output goes out with the decoder's timestamp; without a decoder, the
                    // sample bytes go out as read.
                    queueOutputBuffer(decoder.getInputBuffer(), decoder.getTimestampUs());
                }
                else {
                    queueOutputBuffer(inputBuffer.b, inputBuffer.e);
                }

                return true;
        }
    }

    public void notifyListeners() {
        final EventListener listener = this.listener;
        // Fields are read when the handler runs this, not when it is posted; writeToSink sets
        // renderPositionUs to MIN_VALUE just before posting.
        final long renderPositionUs = this.renderPositionUs;
        final int selectedTrack = this.selectedTrack;
        for (final AudioEventSink.EventCallback callback : ((AudioEventSink) listener).callbacks) {
            callback.onDiscontinuity(renderPositionUs, selectedTrack);
        }
    }

    /**
     * MediaCodec decoding takes every type with a decoder found, except AC-3. Otherwise MPEG-L2
     * goes to the software decoder, and AC-3 does too unless allowAc3Passthrough is set.
     * Everything else passes through without a decoder.
     */
    public final void configureFormat(final b0 formatHolder) {
        final String mimeType = formatHolder.a.p;
        this.mimeType = mimeType;
        isDecoding = false;
        boolean useMediaCodecDecoder = audioCaps != null && MediaCodecAudioDecoder.findDecoder(audioCaps, mimeType) != null;
        if (useMediaCodecDecoder && !"audio/ac3".equalsIgnoreCase(mimeType)) {
            isDecoding = true;
            releaseDecoder();
            decoder = new MediaCodecAudioDecoder(audioCaps);
            decoder.setListener(outputFormat = formatHolder.a);
            inputBuffer = new e0(0);
        } else if ("audio/mpeg-L2".equalsIgnoreCase(mimeType) || "audio/ac3".equalsIgnoreCase(mimeType) && !allowAc3Passthrough) {
            releaseDecoder();
            this.inputBuffer = new e0(2);
            this.inputBuffer.c(32768);
            this.decoder = MyAudioDecoderFactory.createDecoder();
            // this.mimeType is assigned on every path; writeToSink and processNextSample read
            // it.
            this.mimeType = mimeType;
            final a0 outputFormat = formatHolder.a;
            // The software decoder's output is described to the sink as "audio/raw", keeping the
            // other fields of the input format.
            this.outputFormat = a0.b(outputFormat.o_2, "audio/raw", outputFormat.q, outputFormat.r, outputFormat.s, outputFormat.E, outputFormat.F, outputFormat.t, outputFormat.J);
        } else {
            inputBuffer = new e0(2);
            inputBuffer.c(32768);
            outputFormat = formatHolder.a;
            releaseDecoder();
            // releaseDecoder only resets the decoder, so the reference is cleared here to make b()
            // and processNextSample treat the stream as raw.
            decoder = null;
        }

        configured = true;
        if (timestampTracker == null) {
            throw null;
        }

        "audio/mpeg-L2".equalsIgnoreCase(mimeType);
        flushOutput();

        // Decoded streams configure the sink later, when the codec reports
        // INFO_OUTPUT_FORMAT_CHANGED.
        if (!isDecoding) {
            passthroughState.configure(outputFormat.i(), 0);
        }
    }

    /**
     * Returns true when outputBuffer is free for another sample, and false when a write is still
     * pending or the stream has ended.
     */
    public final boolean writeToSink() throws j_2 {
        if (this.ended) {
            return false;
        } else if (!this.hasPendingOutput) {
            if (this.endOfStream) {
                this.ended = true;
                this.endOfStreamTimeMs = SystemClock.elapsedRealtime();
                return false;
            } else {
                return true;
            }
        } else {
            // On the first pass pendingSize is 0, so sink.i(0) is called and its result stored;
            // later passes hand back the stored size.
            if (!passthroughState.enabled || !passthroughState.sink.j()) {
                try {
                    if (passthroughState.enabled) {
                        if (passthroughState.pendingSize != 0) {
                            passthroughState.sink.i(passthroughState.pendingSize);
                        } else {
                            passthroughState.pendingSize = passthroughState.sink.i(0);
                        }
                    }
                } catch (final b_2.e_2 e) {
                    // An init error is posted to the listener and passthrough is switched off, so
                    // playback goes on driven by the clock.
                    if (eventHandler != null && listener != null) {
                        eventHandler.post(() -> ((AudioEventSink) listener).onAudioSinkInitError(e));
                    }
                    if (passthroughState.enabled) {
                        passthroughState.sink.o();
                        passthroughState.enabled = false;
                    }
                }
                if (this.o_2 == 3 && passthroughState.enabled) {
                    passthroughState.sink.m();
                }
            }

            int writeResult;

            // For example, with currentPositionUs at 1000000 and repeatCount at 2, MPEG-L2 gives
            // 1048000 and other passthrough gives 1064000; decoded output keeps its own timestamp.
            if ("audio/mpeg-L2".equalsIgnoreCase(this.mimeType)) {
                this.bufferPositionUs = this.currentPositionUs + this.repeatCount * 24000L;
            }
            else if (!isDecoding) {
                this.bufferPositionUs = this.currentPositionUs + this.repeatCount * 32000L;
            }
            else {
                bufferPositionUs = currentPositionUs;
            }

            if (passthroughState.enabled) {
                try {
                    writeResult = passthroughState.sink.g(this.outputBuffer, 0, this.outputBuffer.limit(), this.bufferPositionUs);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failed write is reported as a playback error.
                    throw new j_2(ex);
                }
            } else {
                // With passthrough off, result 2 counts as written, so samples are read and
                // dropped at the pace of the ticks.
                writeResult = 2;
            }

            // Bit 0x1 clears the render position, so j() takes the next sink position as-is, and
            // posts a discontinuity to the callbacks.
            if ((writeResult & 0x1) != 0) {
                this.renderPositionUs = Long.MIN_VALUE;
                if (this.eventHandler != null && this.listener != null) {
                    this.eventHandler.post(this::notifyListeners);
                }
            }

            // Bit 0x2 means the buffer was accepted. The MediaCodec output buffer is released and
            // its index set to -1, so processNextSample dequeues the next one.
            if ((writeResult & 0x2) != 0) {
                ++counters.f;
                this.hasPendingOutput = false;
                if (isDecoding) {
                    MediaCodecAudioDecoder codec = (MediaCodecAudioDecoder) decoder;
                    ++codec.counters.f;
                    codec.codec.releaseOutputBuffer(codec.outputIndex, false);
                    codec.outputIndex = -1;
                }
                return true;
            }
            return false;
        }
    }

    public final void releaseDecoder() {
        if (this.decoder != null) {
            // Only resets the decoder; configureFormat replaces or clears the reference afterwards
            // where needed.
            this.decoder.reset();
        }
    }

    @Override
    public long c() {
        final long sampleTimeUs = this.sampleStream.b();
        // -1 and -3 are passed through unchanged; any other time is never reported below the
        // current playback position.
        if (sampleTimeUs != -1L && sampleTimeUs != -3L) {
            return Math.max(sampleTimeUs, this.j());
        }
        return sampleTimeUs;
    }

    @Override
    public long d() {
        return sampleStream.d(selectedTrack).s;
    }

    @Override
    public a0 e(final int i) {
        if (i >= 0) {
            supportedTracks.size();
        }
        // i indexes supportedTracks; an index out of range throws IndexOutOfBoundsException from
        // ArrayList.get.
        return sampleStream.d(supportedTracks.get(i));
    }

    @Override
    public o f() {
        return this;
    }

    @Override
    public int h() {
        return supportedTracks.size();
    }

    @Override
    public void l() throws j_2 {
        try {
            this.sampleStream.c();
        } catch (IOException ex) {
            throw new j_2(ex);
        }
    }

    @Override
    public void n(int trackId, long positionUs, boolean joining) {
        if (trackId >= 0) {
            supportedTracks.size();
        }
        // trackId is an index into supportedTracks, mapped to the stream's own track index before
        // the stream and the position are reset.
        selectedTrack = supportedTracks.get(trackId);
        sampleStream.r(selectedTrack, positionUs);
        resetPosition(positionUs);
    }

    /**
     * Copies a sample into outputBuffer and marks it pending. A negative timestamp drops the
     * sample without marking anything. put consumes decoderBuffer up to its limit.
     */
    public final void queueOutputBuffer(final ByteBuffer decoderBuffer, final long timestampUs) {
        if (decoderBuffer != null && outputBuffer != null) {
            if (timestampUs < 0L) {
                return;
            }

            ((Buffer) this.outputBuffer).clear();
            this.outputBuffer.remaining();
            decoderBuffer.limit();
            this.outputBuffer.put(decoderBuffer);

            // Equal timestamps raise repeatCount, which writeToSink turns into a time offset; a
            // new timestamp restarts the count.
            if (timestampUs == currentPositionUs) {
                ++repeatCount;
            }
            else {
                repeatCount = 0;
                currentPositionUs = timestampUs;
            }

            ((Buffer) this.outputBuffer).flip();
            this.hasPendingOutput = true;
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty; notifyListeners and writeToSink cast the listener to AudioEventSink, so only that
     * type works here.
     */
    public interface EventListener {

    }

    static {
        // Runs once per class load, so all instances share one AudioFormatConfigurer.
        AudioPassthroughRenderer.retryLimit = 5;
        bufferDurationUs = 5 * 32000L;
        passthroughState = new AudioFormatConfigurer();
    }
}
