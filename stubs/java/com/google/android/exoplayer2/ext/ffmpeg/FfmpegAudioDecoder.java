// Stand-in for ExoPlayer's FFmpeg extension decoder (com.google.android.exoplayer2.ext.ffmpeg; no
// registry serves the extension, whose decoding is native code) with the renamed members the app
// calls. This build has no FFmpeg library, so, as the extension does without its native library,
// making a decoder throws FfmpegDecoderException (d.f.b.c.c2.a.c_2).
package com.google.android.exoplayer2.ext.ffmpeg;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import d.f.b.c.c2.a.c_2;
import d.f.b.c.u0;
import d.f.b.c.z1.f_2;
import d.f.b.c.z1.j_2;

public final class FfmpegAudioDecoder {

    public FfmpegAudioDecoder(u0 format, int numInputBuffers, int numOutputBuffers,
                              int initialInputBufferSize, boolean outputFloat) throws c_2 {
        if (!d.f.b.c.c2.a.d_2.e) {
            throw new c_2("Failed to load decoder native libraries.");
        }
    }

    /** release */
    public void a() {
    }

    /** createInputBuffer */
    public f_2 g() {
        return new f_2(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    /** decode: the error, or null once outputBuffer holds the decoded samples */
    public c_2 j(f_2 inputBuffer, j_2 outputBuffer, boolean reset) {
        return new c_2("No decoder library");
    }

    /** releaseOutputBuffer */
    public void o(j_2 outputBuffer) {
    }
}
