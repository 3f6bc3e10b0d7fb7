/*
 * Converts a ChunkInfo into an f_2 by filling a builder's a_5 object field by field from the
 * chunk. The input id comes from AppPrefs, and the channel id is looked up by the chunk's b value
 * through ChannelUtils and the context's content resolver, so each apply call queries the
 * resolver.
 */
package app.recording;

import android.content.Context;

import app.cache.playlist.ChannelUtils;
import app.setup.AppPrefs;
import d.f.b.f.a.a.g.f_2;

import java.util.function.Function;

public class RecordingRequestMapper implements Function<ChunkInfo, f_2> {

    public final Context context;

    public RecordingRequestMapper(Context context) {
        this.context = context;
    }

    @Override
    public f_2 apply(ChunkInfo chunkInfo) {
        String inputId = AppPrefs.getInputId();
        f_2.b_2 builder = new f_2.b_2();
        builder.a_5.i = inputId;
        builder.a_5.d_4 = ChannelUtils.findChannelIdByName(
                context.getContentResolver(), inputId, chunkInfo.b);
        String lang2 = chunkInfo.p;
        // The parsed value is discarded; the check's only effect is to abort the whole mapping
        // before any later field is set.
        if (lang2 != null) {
            // fails on a non-numeric value
            Integer.valueOf(lang2).intValue();
        }
        builder.a_5.f = chunkInfo.p;
        builder.a_5.g = chunkInfo.q;
        builder.a_5.v = chunkInfo.d;
        builder.a_5.l = chunkInfo.e;
        builder.a_5.m = chunkInfo.f;
        // g and h are comma-separated lists: 'x,y' becomes {x, y}, and an empty string becomes a
        // one-element array holding ''.
        builder.a_5.b = chunkInfo.g.split(",");
        builder.a_5.c = chunkInfo.h.split(",");
        f_2 replacedProgram = builder.a_5;
        // replacedProgram is the same object as builder.a_5, so r is set on the builder's own a_5.
        replacedProgram.r = 1;
        String canonicalGenre = chunkInfo.r;
        // r is only checked when p is also non-null.
        if (chunkInfo.p != null && canonicalGenre != null) {
            // fails on a non-numeric value
            Integer.valueOf(canonicalGenre).intValue();
        }
        builder.a_5.s = chunkInfo.r;
        builder.a_5.t = chunkInfo.s;
        builder.a_5.w = chunkInfo.l;
        builder.a_5.x = chunkInfo.m;
        builder.a_5.y = chunkInfo.k;
        builder.a_5.z = chunkInfo.c;
        builder.a_5.u = chunkInfo.o;
        builder.a_5.o = chunkInfo.i;
        builder.a_5.p = chunkInfo.n;
        return builder.a();
    }
}
