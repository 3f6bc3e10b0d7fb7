/*
 * Builds track groups from a Recording's track descriptions and forwards reading, seeking and
 * track switching to a RecordingSampleSource. loadTracks, run by prepareTask, turns each TrackInfo
 * into a format with createFormat, appends one extra application/cea-708 group after the per-track
 * groups, prepares the extractor with the same tracks and only then calls the callback's
 * onStateChanged. Until that succeeds extractor is null and trackGroups is the empty o0, so
 * seekTo, setMode, canSeekTo, selectRenderer and getRendererCapabilities need a successful load
 * first.
 */
package app.player;

import android.media.MediaFormat;

import app.media.sample.Recording;
import app.media.sample.RecordingSampleSource;
import app.media.sample.SampleSink;

import d.f.b.c.h0;
import d.f.b.c.h2.n0;
import d.f.b.c.h2.o0;
import d.f.b.c.m2.t;
import d.f.b.c.u0;
import d.f.c.b.g1;
import d.f.c.b.l0;
import d.f.c.b.q1;
import d.f.c.b.v0;
import d.f.c.b.v2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Plays a Recording through PlaybackControl. Tracks load synchronously when a listener is added,
 * and an IOException from loading is kept and rethrown by maybeThrowError().
 */
public class RecordingPeriod implements PlaybackControl
{
    public final Recording recording;
    public final SampleSink listener;
    public final long startPositionUs;
    public final Runnable prepareTask;
    /**
     * Guards release so that extractor.release is called at most once.
     */
    public boolean released;

    public PlaybackControl.Callback callback;
    public Recording.RecordingExtractor extractor;

    public IOException loadError = null;
    public o0 trackGroups = new o0();

    @Override
    public void release()
    {
        // An IOException from releasing the extractor is ignored, and released is set either way.
        if (!released) {
            try {
                if (extractor != null)
                    extractor.release();
            } catch (IOException e) {}
        }
        released = true;
    }

    @Override
    public long getCurrentPosition()
    {
        // The position comes from startPositionUs through h0.c, not from how far reading has got.
        return h0.c(startPositionUs);
    }

    @Override
    public void maybeThrowError() throws IOException
    {
        if (loadError != null)
            throw loadError;
    }

    @Override
    public long getDuration()
    {
        // SampleStreamPeriod.h returns this value unchanged.
        return Long.MIN_VALUE;
    }

    @Override
    public void seekTo(long positionUs)
    {
        extractor.seekTo(positionUs);
    }

    @Override
    public void setMode(int track)
    {
        extractor.setMode(track);
    }

    @Override
    public boolean canSeekTo(long positionUs)
    {
        return extractor.canSeekTo(positionUs);
    }

    @Override
    public o0 getTrackGroups()
    {
        return trackGroups;
    }

    @Override
    public void setOverride(int groupIndex, d.f.b.c.v0 formatHolder)
    {
        // The holder gets a rebuilt copy of the group's first format in which builder field n is
        // null.
        formatHolder.b = trackGroups.p[groupIndex].p[0];
        u0.b_2 builder = formatHolder.b
                .a();
        builder.n = null;
        formatHolder.b = builder.a();
    }

    @Override
    public void selectRenderer(int track)
    {
        extractor.selectRenderer(track);
    }

    @Override
    public int getRendererCapabilities(int track, d.f.b.c.z1.f_2 buffer)
    {
        return extractor.getRendererCapabilities(track, buffer);
    }

    public final void loadTracks() throws IOException
    {
        List<Recording.TrackInfo> tracks = new ArrayList<>();

        // Tracks from getTracks(false) come first, then getTracks(true); this order fixes each
        // track's group index and is the order the extractor is prepared with.
        tracks.addAll(recording.trackInfo.getTracks(false));
        tracks.addAll(recording.trackInfo.getTracks(true));
        if (tracks.isEmpty())
            throw new IOException("No track information to load");

        final v0<u0> formats;
        if (tracks.isEmpty()) {
            throw new IOException("Cannot find meta files for the recording.");
        } else {
            // formats is built from tracks through createFormat, in the same order.
            formats = v0.u(new q1<>(tracks,
                    (d.f.c.a.e_2<Recording.TrackInfo, u0>) this::createFormat));
        }

        // The track groups are built once the first video format is found
        Iterator<u0> iter = formats.iterator();
        while (iter.hasNext()) {
            u0 format = iter.next();
            // Only the first format that passes starts the build; later video formats are still
            // grouped like any other track.
            if (isVideoFormat(format)) {
                Collection<n0> captionGroups = new ArrayList<>();
                if (format != null) {
                    u0.b_2 captionFormatBuilder = new u0.b_2();
                    captionFormatBuilder.a = null;
                    captionFormatBuilder.c = format.q;
                    captionFormatBuilder.d = 0;
                    captionFormatBuilder.k = "application/cea-708";
                    // The extra group goes after the per-track groups, and its format takes field
                    // c from format.q and field k as the caption MIME type.
                    captionGroups = new v2<>(new n0(captionFormatBuilder
                            .a()));
                }
                // Per-track groups come first, so the caption group's index equals the number of
                // tracks; CaptionMediaPeriod finds it by its MIME, not by position.
                Iterable[] groups = {
                        new g1(formats, (d.f.c.a.e_2<u0, n0>) trackFormat -> new n0(trackFormat)),
                        captionGroups };
                l0 allGroups = new l0(groups);
                n0[] groupArray = (n0[]) d.f.b.c.i2.t.f_2.s(allGroups).toArray(new n0[0]);
                trackGroups = new o0(groupArray);

                RecordingSampleSource source = new RecordingSampleSource(recording, listener, true, 1);
                // The extractor is assigned before prepare and before the callback, because the
                // forwarding methods dereference it and the callback may start using them.
                extractor = source;
                source.prepare(new q1<>(tracks, ExtractValue.INSTANCE), formats);

                // Called only after trackGroups and extractor are both set, so a callback reading
                // getTrackGroups sees the full list, caption group included.
                callback.onStateChanged();
                return;
            }
        }
        // With no video format this is an IOException, so prepareTask keeps it for
        // maybeThrowError().
        throw new IOException("No video track in the recording.");
    }

    public static boolean isVideoFormat(u0 format)
    {
        // The same t.m test CaptionMediaPeriod applies when picking its video track, so both agree
        // on which group is video.
        return t.m(format.z);
    }

    public static int getIntOrDefault(MediaFormat format, String key)
    {
        // Returns -1 when the key is missing, and createFormat passes that straight into the
        // builder.
        if (format.containsKey(key))
            return format.getInteger(key);
        else
            return -1;
    }

    public u0 createFormat(Recording.TrackInfo info)
    {
        MediaFormat format = info.format;
        String sampleMime = format.getString(MediaFormat.KEY_MIME);
        String language = format.containsKey(MediaFormat.KEY_LANGUAGE)
                ? format.getString(MediaFormat.KEY_LANGUAGE) : null;
        int maxInputSize = getIntOrDefault(format, MediaFormat.KEY_MAX_INPUT_SIZE);
        int width = getIntOrDefault(format, MediaFormat.KEY_WIDTH);
        int height = getIntOrDefault(format, MediaFormat.KEY_HEIGHT);
        int rotationDegrees = getIntOrDefault(format, MediaFormat.KEY_ROTATION);
        int channelCount = getIntOrDefault(format, MediaFormat.KEY_CHANNEL_COUNT);
        int sampleRate = getIntOrDefault(format, MediaFormat.KEY_SAMPLE_RATE);
        List<byte[]> initializationData = new ArrayList<>();
        // Collects csd-0, csd-1 and so on up to the first missing index, so a gap ends the list.
        for (int i = 0; format.containsKey("csd-" + i); i++) {
            ByteBuffer buffer = format.getByteBuffer("csd-" + i);
            // Reads limit() bytes; the flip afterwards sets limit to the end just read and
            // position back to 0, so the buffer can be read again by other users of the
            // MediaFormat.
            byte[] data = new byte[buffer.limit()];
            buffer.get(data);
            initializationData.add(data);
            buffer.flip();
        }
        long durationUs = format.containsKey("durationUs")
                ? format.getLong("durationUs") : -9223372036854775807L;

        // MimeType
        String mime;
        if (MediaFormat.MIMETYPE_AUDIO_RAW.equals(sampleMime))
            mime = MediaFormat.MIMETYPE_AUDIO_RAW;
            else
            mime = sampleMime;

        // Which builder fields are set depends on the MIME test passed: the t.k branch takes
        // language, channel count and sample rate; the t.m branch takes width, height and
        // rotation; the t.l or application/cea-608 branch takes language and durationUs. Any other
        // MIME keeps only the MIME type, and it is the one branch without initialization data.
        u0.b_2 builder;
        if (t.k(mime)) {
            builder = new u0.b_2();
            builder.a = null;
            builder.c = language;
            builder.d = 0;
            builder.f = -1;
            builder.g = -1;
            builder.h = null;
            builder.k = mime;
            builder.l = maxInputSize;
            builder.m = initializationData;
            builder.n = null;
            builder.x = channelCount;
            builder.y = sampleRate;
        } else if (t.m(mime)) {
            builder = new u0.b_2();
            builder.a = null;
            builder.f = -1;
            builder.g = -1;
            builder.h = null;
            builder.k = mime;
            builder.l = maxInputSize;
            builder.m = initializationData;
            builder.n = null;
            builder.p = width;
            builder.q = height;
            builder.r = -1.0F;
            builder.s = rotationDegrees;
            builder.t = -1.0F;
        } else if (t.l(mime) ||
                "application/cea-608".equals(mime)) {
            builder = new u0.b_2();
            builder.a = null;
            builder.c = language;
            builder.d = 0;
            builder.k = mime;
            builder.m = initializationData;
            builder.o = durationUs;
            builder.C = -1;
        } else {
            builder = new u0.b_2();
            builder.a = null;
            builder.k = mime;
        }

        return  builder.a();
    }

    public RecordingPeriod(Recording recording, SampleSink listener, long startPositionUs)
    {
        this.recording = recording;
        this.listener = listener;
        this.startPositionUs = startPositionUs;
        // Runs on whatever thread calls addListener.
        prepareTask = () -> {
            try {
                loadTracks();
            } catch (IOException e) {
                // The error is kept for maybeThrowError() and not thrown from addListener.
                loadError = e;
            }
        };
    }

    @Override
    public void addListener(Callback callback)
    {
        // The callback is stored first because loadTracks calls callback.onStateChanged on
        // success.
        this.callback = callback;
        prepareTask.run();
    }
}
