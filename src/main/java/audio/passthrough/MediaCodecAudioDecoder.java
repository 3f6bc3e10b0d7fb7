package audio.passthrough;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import d.f.b.b.a0;
import d.f.b.b.c_2;
import d.f.b.b.e0;
import d.f.b.b.f_2;
import d.f.b.b.t;
import d.f.b.b.y;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes an audio track with the platform's MediaCodec for AudioPassthroughRenderer, which
 * drives the codec's buffers itself: getOutputBuffer hands it a free input buffer of the codec to
 * fill (inputIndex), configure queues it, and after it has dequeued an output buffer (outputIndex,
 * bufferInfo) getInputBuffer and getTimestampUs hand over the decoded PCM, which it releases once
 * written.
 */
public class MediaCodecAudioDecoder extends SampleSource {
    private static final String TAG = "MediaCodecAudioDecoder";

    public final t selector;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public final c_2 counters = new c_2();
    public MediaCodec codec;
    public int inputIndex = -1;
    public int outputIndex = -1;
    public boolean outputReady;
    private a0 format;

    public MediaCodecAudioDecoder(t selector) {
        this.selector = selector;
    }

    /** The decoder the selector picks for mimeType, or null when there is none. */
    public static f_2 findDecoder(t selector, String mimeType) {
        try {
            return selector.b(mimeType, false);
        } catch (y.c_2 e) {
            Log.w(TAG, "No decoder for " + mimeType, e);
            return null;
        }
    }

    /** Starts a codec for the track's format, unless one runs for it already. */
    @Override
    public void setListener(a0 format) {
        if (format == null || (codec != null && format == this.format)) {
            return;
        }
        reset();
        f_2 decoder = findDecoder(selector, format.p);
        if (decoder == null) {
            return;
        }
        try {
            codec = MediaCodec.createByCodecName(decoder.a);
            codec.configure(format.i(), null, null, 0);
            codec.start();
            this.format = format;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot start " + decoder.a, e);
            reset();
        }
    }

    /** A free input buffer of the codec, or null while it has none. */
    @Override
    public ByteBuffer getOutputBuffer() {
        if (codec == null) {
            return null;
        }
        if (inputIndex < 0) {
            inputIndex = codec.dequeueInputBuffer(0);
            if (inputIndex < 0) {
                return null;
            }
        }
        return codec.getInputBuffer(inputIndex);
    }

    /** Queues the sample read into the input buffer. */
    @Override
    public void configure(e0 sample) {
        if (codec == null || inputIndex < 0) {
            return;
        }
        codec.queueInputBuffer(inputIndex, 0, sample.c, sample.e, 0);
        inputIndex = -1;
    }

    /** The decoded data of the output buffer dequeued last. */
    @Override
    public ByteBuffer getInputBuffer() {
        if (codec == null || outputIndex < 0) {
            return null;
        }
        ByteBuffer output = codec.getOutputBuffer(outputIndex);
        if (output != null) {
            output.position(bufferInfo.offset);
            output.limit(bufferInfo.offset + bufferInfo.size);
        }
        return output;
    }

    @Override
    public long getTimestampUs() {
        return bufferInfo.presentationTimeUs;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return codec == null ? null : codec.getOutputFormat();
    }

    public boolean isEndOfStream() {
        return (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    /** Drops what the codec holds (a discontinuity of the stream). */
    @Override
    public void setTag(String tag) {
        if (codec != null && format != null) {
            codec.flush();
            inputIndex = -1;
            outputIndex = -1;
        }
    }

    @Override
    public void reset() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException e) {
                Log.w(TAG, "Stopping the codec failed", e);
            }
            codec.release();
            codec = null;
        }
        format = null;
        inputIndex = -1;
        outputIndex = -1;
    }
}
