/*
 * Exposes an FFmpeg audio decoder to other processes through the IDecoderService binder. A client
 * calls init, then configure with a MIME type, then queueInput for each packet and reads the
 * result with getOutputTimeUs and getOutputData, and finally calls release. Every binder method
 * works on the one decoderState object. configure reads decoderState without a null check, so init
 * must come first, and queueInput relies on the buffers that a successful configure creates.
 */
package com.solrorio.tuner.player.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioDecoder;

import app.player.decoder.IDecoderService;

import d.f.b.c.u0;
import d.f.b.c.c2.a.c_2;
import d.f.b.c.c2.a.d_2;
import d.f.b.c.z1.f_2;
import d.f.b.c.z1.j_2;

import java.nio.ByteBuffer;

public class FfmpegDecoderService extends Service {

    /**
     * Stays null until onCreate sets it to true.
     */
    public volatile  Boolean created;
    /**
     * The same binder is returned for every bind, so all clients of one service instance share a
     * single decoderState.
     */
    public final DecoderBinder binder = new DecoderBinder();

    @Override
    public IBinder onBind(Intent intent) {return binder;}

    @Override
    public void onCreate() {
        created = true;
        super.onCreate();
    }
    public final class DecoderBinder extends IDecoderService.Stub{

        public d_2 decoderState;

        @Override public void queueInput(long timeUs, byte[] data) {
            d_2 state = decoderState;
            state.b.q.clear();
            // put throws BufferOverflowException when a packet is longer than the 2560-byte direct
            // buffer that configure allocates.
            state.b.q.put(data);
            // flip sets the position to 0 and the limit to the bytes just written, so a 400-byte
            // packet gives the decoder exactly 400 bytes.
            state.b.q.flip();
            f_2 inputBuffer = state.b;
            inputBuffer.s = timeUs;
            // The decoder is reset on the first input queued after configuration.
            state.a.j(inputBuffer, state.c, !state.d);
            // The flag stays true until configure clears it for a new decoder.
            if (!state.d) {
                state.d = true;
            }
        }

        @Override public long getOutputTimeUs() {
            // Reads from the output object that queueInput passes to the decoder, so this is only
            // valid after configure and a queued input.
            return decoderState.c.p;
        }

        @Override
        public byte[] getOutputData() {
            ByteBuffer byteBuffer = decoderState.c.s;
            int limit = byteBuffer.limit();
            byte[] bArr = new byte[limit];
            // Copies limit bytes starting at the buffer's current position, and get advances that
            // position.
            byteBuffer.get(bArr, 0, limit);
            return bArr;
        }

        @Override
        public void init() {
            decoderState = new d_2();
        }
        /**
         * Null checks let this run more than once; after it, init must be called again before
         * configure.
         */
        @Override public void release() {
            d_2 state = decoderState;
            if (state != null) {
                FfmpegAudioDecoder decoder = state.a;
                if (decoder != null) {
                    decoder.a();
                    state.b = null;
                    state.c = null;
                    state.a = null;
                }
                decoderState = null;
            }
        }
        @Override
        public void configure(String mimeType) {
            d_2 state = decoderState;
            // A previous decoder is shut down the same way release does, but the state object
            // itself is kept.
            FfmpegAudioDecoder previousDecoder = state.a;
            if (previousDecoder != null) {
                previousDecoder.a();
                state.b = null;
                state.c = null;
                state.a = null;
            }
            // Only j and k receive the MIME type; every other field is set to null, 0 or -1.
            u0.b_2 builder = new u0.b_2();
            builder.a = null;
            builder.b = null;
            builder.c = null;
            builder.d = 0;
            builder.e = 0;
            builder.f = -1;
            builder.g = -1;
            builder.h = null;
            builder.i = null;
            builder.j = mimeType;
            builder.k = mimeType;
            builder.m = null;
            builder.x = -1;
            builder.y = -1;
            u0 format = builder.a();
            try {
                // The input buffer size of 2560 matches the ByteBuffer allocated below. If
                // construction throws c_2, state.a stays null; with the library there the
                // exception is rethrown as IllegalStateException, without it isLibraryAvailable
                // tells the caller.
                FfmpegAudioDecoder decoder = state.a = new FfmpegAudioDecoder(format, 1, 1, 2560, false);
                // A fresh decoder makes the next queueInput pass true as its last argument.
                state.d = false;
                (state.b = decoder.g()).q = ByteBuffer.allocateDirect(2560);
                // The output object is built around a reference to the decoder's o method.
                state.c = new j_2(decoder::o);
            } catch (c_2 e) {
                if (isLibraryAvailable()) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * Reads a static field, so it can be called before init or configure.
         */
        @Override public boolean isLibraryAvailable() {
            return d_2.e;
        }
    }
}
