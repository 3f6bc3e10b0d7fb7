// Stand-in for ExoPlayer 1's MediaCodecVideoTrackRenderer (renamed d.f.b.b.z): renders a video
// track of an ExoPlayer 1 sample source onto a surface. The decoding and rendering are handed on
// to ExoPlayer 2's MediaCodecVideoRenderer, which reads the source through a SampleStream view of
// it; the decoder it uses is the one z() picks. Nested d_2 stands in for the renderer's
// EventListener. As in ExoPlayer 1, a discontinuity (u) clears r0 (renderedFirstFrame), and each
// new format of the source passes through D (onInputFormatChanged).
package d.f.b.b;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class z extends y {

    /** EventListener */
    public interface d_2 {
        /** The first frame after a tune or discontinuity is on the surface. */
        void onDrawnToSurface(Surface surface);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);

        void onDroppedFrames(int count, long elapsedMs);
    }

    private final f0.a source;
    private final t selector;
    private final MediaCodecVideoRenderer real;
    private final Stream stream = new Stream();
    private final List<Integer> tracks = new ArrayList<>();
    private int sourceTrack = -1;
    /** renderedFirstFrame */
    private boolean r0;
    private a0 format;
    private boolean sourceReady;
    private long positionUs;

    public z(Context context, f0 source, t selector, int videoScalingMode, long allowedJoiningTimeMs,
             Handler eventHandler, d_2 listener, int maxDroppedFrameCountToNotify) {
        this.source = source.t();
        this.selector = selector;
        MediaCodecSelector codecSelector = (mimeType, secure, tunneling) -> {
            try {
                f_2 info = z(this.selector, mimeType, secure);
                return info == null ? Collections.emptyList() : Collections.singletonList(info.real);
            } catch (y.c_2 e) {
                if (e.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    throw (MediaCodecUtil.DecoderQueryException) e.getCause();
                }
                return Collections.emptyList();
            }
        };
        real = new MediaCodecVideoRenderer(context, codecSelector, allowedJoiningTimeMs, eventHandler,
                new VideoRendererEventListener() {
                    @Override
                    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
                        r0 = true;
                        if (listener != null && output instanceof Surface) {
                            listener.onDrawnToSurface((Surface) output);
                        }
                    }

                    @Override
                    public void onVideoSizeChanged(VideoSize size) {
                        if (listener != null) {
                            listener.onVideoSizeChanged(size.width, size.height, size.pixelWidthHeightRatio);
                        }
                    }

                    @Override
                    public void onDroppedFrames(int count, long elapsedMs) {
                        if (listener != null) {
                            listener.onDroppedFrames(count, elapsedMs);
                        }
                    }
                }, maxDroppedFrameCountToNotify);
        real.setIndex(0);
        try {
            real.handleMessage(C.MSG_SET_SCALING_MODE, videoScalingMode);
        } catch (ExoPlaybackException e) {
            throw new IllegalStateException(e);
        }
    }

    /** getDecoderInfo */
    public f_2 z(t mediaCodecSelector, String mimeType, boolean requiresSecureDecoder) throws y.c_2 {
        return mediaCodecSelector.b(mimeType, requiresSecureDecoder);
    }

    /** onDiscontinuity */
    public void u(long positionUs) {
        r0 = false;
        if (real.getState() != com.google.android.exoplayer2.Renderer.STATE_DISABLED) {
            try {
                real.resetPosition(positionUs);
            } catch (ExoPlaybackException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** onInputFormatChanged */
    public void D(b0 formatHolder) {
        format = formatHolder.a;
    }

    @Override
    public boolean a(long positionUs) {
        if (!source.j(positionUs)) {
            return false;
        }
        tracks.clear();
        for (int i = 0; i < source.q(); i++) {
            if (MimeTypes.isVideo(source.d(i).p)) {
                tracks.add(i);
            }
        }
        return true;
    }

    @Override
    public void b(long positionUs, long elapsedRealtimeUs) throws j_2 {
        this.positionUs = positionUs;
        long discontinuityUs = source.l(sourceTrack);
        if (discontinuityUs != Long.MIN_VALUE) {
            u(discontinuityUs);
        }
        try {
            sourceReady = source.h(sourceTrack, positionUs);
            real.render(positionUs, elapsedRealtimeUs);
        } catch (ExoPlaybackException | IOException e) {
            throw new j_2(e);
        }
    }

    @Override
    public long c() {
        return source.b();
    }

    @Override
    public long d() {
        return sourceTrack < 0 ? -1 : source.d(sourceTrack).s;
    }

    @Override
    public a0 e(int track) {
        return source.d(tracks.get(track));
    }

    @Override
    public o f() {
        return null;
    }

    /** handleMessage: 1 sets the surface (a Surface, or null). */
    @Override
    public void g(int messageType, Object message) throws j_2 {
        if (messageType == 1) {
            try {
                real.handleMessage(C.MSG_SET_SURFACE, message);
            } catch (ExoPlaybackException e) {
                throw new j_2(e);
            }
        }
    }

    @Override
    public int h() {
        return tracks.size();
    }

    @Override
    public boolean i() {
        return real.isEnded();
    }

    @Override
    public boolean k() {
        return format != null && (real.isReady() || (r0 && sourceReady));
    }

    @Override
    public void l() throws j_2 {
        try {
            source.c();
        } catch (IOException e) {
            throw new j_2(e);
        }
    }

    @Override
    public void m() {
        real.disable();
        source.m(sourceTrack);
        sourceTrack = -1;
    }

    @Override
    public void n(int track, long positionUs, boolean joining) throws j_2 {
        sourceTrack = tracks.get(track);
        source.r(sourceTrack, positionUs);
        format = null;
        try {
            real.enable(RendererConfiguration.DEFAULT, new Format[]{source.d(sourceTrack).real()}, stream,
                    positionUs, joining, true, positionUs, 0);
        } catch (ExoPlaybackException e) {
            throw new j_2(e);
        }
        u(positionUs);
    }

    @Override
    public void o() {
        real.reset();
        source.a();
    }

    @Override
    public void p() throws j_2 {
        try {
            real.start();
        } catch (ExoPlaybackException e) {
            throw new j_2(e);
        }
    }

    @Override
    public void q() {
        real.stop();
    }

    @Override
    public void r(long positionUs) {
        source.g(positionUs);
    }

    /** The source's track as ExoPlayer 2 reads it. */
    private final class Stream implements SampleStream {
        private final b0 holder = new b0();
        private final e0 sample = new e0(1);
        private boolean held;
        private int heldResult;

        @Override
        public boolean isReady() {
            return sourceReady || held;
        }

        @Override
        public void maybeThrowError() throws IOException {
            source.c();
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
            if ((readFlags & FLAG_REQUIRE_FORMAT) != 0 && format != null) {
                formatHolder.format = format.real();
                return C.RESULT_FORMAT_READ;
            }
            if (!held) {
                sample.a();
                sample.c = 0;
                int result = source.p(sourceTrack, positionUs, holder, sample);
                if (result == -4) {
                    D(holder);
                    formatHolder.format = holder.a.real();
                    return C.RESULT_FORMAT_READ;
                }
                if (result != -1 && result != -3) {
                    return C.RESULT_NOTHING_READ;
                }
                heldResult = result;
                held = true;
            }
            if (heldResult == -1) {
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            } else {
                buffer.setFlags(((sample.d & e0.FLAG_SYNC) != 0 ? C.BUFFER_FLAG_KEY_FRAME : 0)
                        | ((sample.d & e0.FLAG_DECODE_ONLY) != 0 ? C.BUFFER_FLAG_DECODE_ONLY : 0));
                buffer.timeUs = sample.e;
                if ((readFlags & FLAG_OMIT_SAMPLE_DATA) == 0) {
                    ByteBuffer data = sample.b.duplicate();
                    data.position(0);
                    data.limit(sample.c);
                    buffer.ensureSpaceForWrite(sample.c);
                    buffer.data.put(data);
                }
            }
            if ((readFlags & FLAG_PEEK) == 0) {
                held = false;
            }
            return C.RESULT_BUFFER_READ;
        }

        @Override
        public int skipData(long positionUs) {
            return 0;
        }
    }
}
