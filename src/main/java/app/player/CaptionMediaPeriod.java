/*
 * Wraps another PlaybackControl, built by either constructor, and adds a caption track whose data
 * is cut out of the video samples. addListener registers this object with the wrapped control, and
 * that control's onStateChanged lets it pick the first group passing t.m as the video track and
 * the application/cea-708 group as the caption track before the call is passed on. Video reads
 * through getRendererCapabilities are scanned by a CaptionReader chosen from the video MIME, which
 * queues caption bytes in pendingBuffers, and caption reads hand those buffers out oldest first.
 * setMode and selectRenderer on the caption index only switch captionEnabled, and most other calls
 * go straight to the wrapped control.
 */
package app.player;

import android.net.Uri;

import app.media.sample.BufferPool;
import app.media.sample.Recording;
import app.media.sample.SampleSink;

import d.f.b.c.h2.d0;
import d.f.b.c.h2.o0;
import d.f.b.c.l2.j_2;
import d.f.b.c.m2.t;
import d.f.b.c.u0;
import d.f.b.c.v0;
import d.f.b.c.z1.f_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Extracts closed captions carried in the video samples of a media period.
 */
public final class CaptionMediaPeriod implements PlaybackControl,
        PlaybackControl.Callback {

    /**
     * Base for the two byte scanners: scratch holds the current window of the sample, and
     * parseCaptionPayload copies one caption payload into a pooled f_2 buffer appended to
     * pendingBuffers.
     */
    public abstract class CaptionReader {

        public final byte[] scratch = new byte[1024];

        /**
         * scratchPos is an absolute position in sample pointing at the flags byte, and reads use
         * absolute get, so the sample position is untouched. The result is the absolute position
         * after the copied packets, or scratchPos when nothing is queued, and callers subtract
         * their window offset from it. Example: flags 0x43 gives caption data with 3 packets, so 9
         * bytes from scratchPos + 2 are copied and scratchPos + 11 is returned.
         */
        public int parseCaptionPayload(ByteBuffer sample, int scratchPos, long timeUs) {
            // The caption packets start 2 bytes after the flags byte
            int index = scratchPos + 2;
            // During readCaptions the sample position is the end of the window just copied into
            // scratch, so a payload is bounded by that window, not by the whole sample.
            if (index >= sample.position())
                return scratchPos;

            // Flags byte: 0x40 marks caption data, the low 5 bits hold the packet count
            boolean hasCcData = (sample.get(scratchPos) & 0x40) != 0;
            int ccCount = sample.get(scratchPos) & 0x1F;
            if (hasCcData) {
                // Each packet is 3 bytes; all of them go into one pending buffer
                int length = ccCount * 3;
                // Needs index + length strictly below the window end; a packet count of zero
                // queues nothing.
                if (index + length < sample.position() && ccCount != 0) {
                    // At most 31 × 3 = 93 bytes are written into it, since the count has five
                    // bits.
                    f_2 buffer = bufferPool.obtain(1200);
                    for (int cc = 0; cc < length; cc++, index++)
                        buffer.q.put(sample.get(index));
                    // The payload takes the timestamp of the sample it came from.
                    buffer.s = timeUs;
                    pendingBuffers.add(buffer);
                    return index;
                }
            }
            return scratchPos;
        }

        /**
         * Called with the sample's bytes in positions 0 up to its current position;
         * implementations must leave that position as they found it.
         */
        public abstract void readCaptions(ByteBuffer sample, long timeUs);
    }

    /**
     * Scans for 00 00 01 B2 followed by GA94 and 0x03, with the flags byte 9 bytes after the
     * start.
     */
    public class Mpeg2CaptionReader extends CaptionReader {
        @Override
        public void readCaptions(ByteBuffer sample, long timeUs) {
            int position = sample.position();
            // Windows of 1024 bytes step by 1015, so neighbouring windows overlap by 9 bytes and a
            // header split across a boundary is still seen whole. Example: a 2000-byte sample
            // gives windows at offset 0 (1024 bytes) and offset 1015 (985 bytes).
            for (int offset = 0; offset < position; offset += scratch.length - 9) {
                // Setting the position and then reading moves it to offset + length, which is the
                // bound parseCaptionPayload checks.
                sample.position(offset);
                int length = Math.min(position - offset, scratch.length);
                sample.get(scratch, 0, length);
                // Stopping 9 short of the window end keeps index + 8 inside scratch.
                for (int index = 0; index < length - 9; ) {
                    if (scratch[index] == 0 && scratch[index + 1] == 0 && scratch[index + 2] == 0x01
                            && (scratch[index + 3] & 0xFF) == 0xB2) {
                        // After a match the scan resumes past the copied payload, turned back into
                        // a window index by subtracting offset; with no payload it resumes 9 bytes
                        // on.
                        if (scratch[index + 4] == 'G' && scratch[index + 5] == 'A' && scratch[index + 6] == '9'
                                && scratch[index + 7] == '4' && scratch[index + 8] == 0x03)
                            index = parseCaptionPayload(sample, index + offset + 9, timeUs) - offset;
                        else
                            index += 9;
                    } else {
                        ++index;
                    }
                }
            }
            // Restores the end position that the window reads moved.
            sample.position(position);
        }
    }

    /**
     * Scans for 00 00 01 whose next byte has low five bits 6, then a byte 4, and GA94 at bytes 9
     * to 12 from the start; the flags byte sits 14 bytes in.
     */
    public class AvcCaptionReader extends CaptionReader {
        @Override
        public void readCaptions(ByteBuffer sample, long timeUs) {
            int position = sample.position();
            // Same windowing as Mpeg2CaptionReader but stepping by 1010, an overlap of 14 bytes to
            // match the 14-byte header.
            for (int offset = 0; offset < position; offset += scratch.length - 14) {
                sample.position(offset);
                int length = Math.min(position - offset, scratch.length);
                sample.get(scratch, 0, length);
                for (int index = 0; index < length - 14; ) {
                    if (scratch[index] == 0 && scratch[index + 1] == 0 && scratch[index + 2] == 0x01) {
                        int nal_type = scratch[index + 3] & 0x1F;
                        int sei_type = scratch[index + 4] & 0xFF;
                        // A start code that fails this test skips 7 bytes rather than 1.
                        if (nal_type == 0x06 && sei_type == 4 && scratch[index + 9] == 'G' && scratch[index + 10] == 'A' &&
                                scratch[index + 11] == '9' && scratch[index + 12] == '4')
                            index = parseCaptionPayload(sample, index + offset + 14, timeUs) - offset;
                        else
                            index += 7;
                    } else {
                        ++index;
                    }
                }
            }
            // Restores the end position that the window reads moved.
            sample.position(position);
        }
    }

    public final PlaybackControl mediaPeriod;
    /**
     * First format of each track group, in group order, rebuilt on every onStateChanged.
     */
    public final List<u0> formats = new ArrayList<>();
    /**
     * One flag per track group, set when the wrapped control returns -1 for that track; the
     * caption branch checks the video track's flag.
     */
    public final List<Boolean> selectedFlags = new ArrayList<>();
    public final BufferPool bufferPool = new BufferPool();
    /**
     * Caption payloads in arrival order: filled by readCaptions, drained one per caption read,
     * emptied on seek, and each removed buffer goes back to bufferPool.
     */
    public final List<f_2> pendingBuffers = new LinkedList<>();
    public PlaybackControl.Callback callback;
    /**
     * Only filled while it is -1, so a later onStateChanged keeps the first value until release
     * resets it.
     */
    public int videoTrackIndex;
    /**
     * If several groups carry the caption MIME, the last one wins.
     */
    public int captionTrackIndex;
    public boolean captionEnabled;
    /**
     * Null when the video MIME is neither video/mpeg2 nor video/avc, and then no captions are
     * queued.
     */
    public CaptionReader captionReader;

    @Override
    public void release()
    {
        mediaPeriod.release();
        // Resetting both indices makes a later onStateChanged look the tracks up again.
        videoTrackIndex = -1;
        captionTrackIndex = -1;
        captionEnabled = false;
    }

    @Override
    public long getCurrentPosition()
    {
        return mediaPeriod.getCurrentPosition();
    }

    @Override
    public void maybeThrowError() throws IOException
    {
        if (mediaPeriod != null)
            mediaPeriod.maybeThrowError();
    }

    @Override
    public long getDuration()
    {
        return mediaPeriod.getDuration();
    }

    @Override
    public void seekTo(long positionUs)
    {
        mediaPeriod.seekTo(positionUs);

        // Queued payloads belong to samples before the seek, so they are recycled rather than
        // handed to the caption track.
        for (f_2 buffer : pendingBuffers)
            bufferPool.recycle(buffer);
        pendingBuffers.clear();
    }

    @Override
    public void setMode(int track)
    {
        // SampleStreamPeriod calls setMode when it creates a stream for the track, so on the
        // caption index this only starts extraction and the wrapped control is not called.
        if (track == captionTrackIndex) {
            captionEnabled = true;
        } else {
            mediaPeriod.setMode(track);
        }
    }

    @Override
    public boolean canSeekTo(long positionUs)
    {
        return mediaPeriod.canSeekTo(positionUs);
    }

    @Override
    public void selectRenderer(int track)
    {
        // SampleStreamPeriod calls selectRenderer when a stream is dropped, so on the caption
        // index this stops extraction; payloads already queued stay until a seek.
        if (track == captionTrackIndex) {
            captionEnabled = false;
        } else {
            mediaPeriod.selectRenderer(track);
        }

    }

    @Override
    public o0 getTrackGroups()
    {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public int getRendererCapabilities(int track, f_2 buffer)
    {
        if (track == captionTrackIndex) {
            // With nothing queued the caption track returns -3 while the video track has not yet
            // returned -1, and -1 once it has or when there is no video track, so its result
            // follows the video track's.
            if (captionEnabled && !pendingBuffers.isEmpty()) {
                // Takes the oldest payload first.
                f_2 pending = pendingBuffers.remove(0);
                buffer.p(1200);
                // flip makes the bytes written by parseCaptionPayload readable, so the put below
                // copies exactly them into the target's cleared q buffer.
                pending.q.flip();
                buffer.s = pending.s;
                buffer.q.clear();
                buffer.q.put(pending.q);
                // The buffer leaves the list before it is recycled, so a reused buffer is never
                // still queued.
                bufferPool.recycle(pending);
                return -4;
            } else if (videoTrackIndex >= 0 && !selectedFlags.get(videoTrackIndex))
                return -3;
            else
                return -1;
        }

        // Other tracks go to the wrapped control first; its result decides what happens to the
        // buffer.
        int result = mediaPeriod.getRendererCapabilities(track, buffer);
        if (result == -1)
            selectedFlags.set(track, Boolean.TRUE);
        else if (result == -4) {
            // Captions are only produced while the video track is read, so the caption track gets
            // nothing while video reads stop.
            if (captionEnabled && track == videoTrackIndex && buffer.q != null && captionReader != null)
                captionReader.readCaptions(buffer.q, buffer.s);
        }
        return result;
    }

    @Override
    public void setOverride(int groupIndex, d.f.b.c.v0 formatHolder)
    {
        mediaPeriod.setOverride(groupIndex, formatHolder);
    }

    @Override
    public void addListener(Callback callback) throws IOException
    {
        // The callback is stored before registering, because the wrapped control may call
        // onStateChanged during addListener, as RecordingPeriod does, and that call is forwarded
        // to it.
        this.callback = callback;
        mediaPeriod.addListener(this);
    }

    @Override
    public void onStateChanged()
    {
        // Both lists are rebuilt from nothing with one entry per group, so their indices match the
        // track group indices.
        int count = mediaPeriod.getTrackGroups().o;
        formats.clear();
        selectedFlags.clear();
        for (int i = 0; i < count; ++i) {
            u0 format = mediaPeriod.getTrackGroups().p[i].p[0];
            formats.add(format);
            selectedFlags.add(Boolean.FALSE);

            String mime = format.z;
            // Only the first group that passes is taken as video, and its MIME picks the reader.
            if (t.m(mime)) {
                if (videoTrackIndex == -1) {
                    videoTrackIndex = i;
                    if ("video/mpeg2".equals(mime))
                        captionReader = new Mpeg2CaptionReader();
                    else if ("video/avc".equals(mime))
                        captionReader = new AvcCaptionReader();
                }
            } else if ("application/cea-708".equals(mime)) {
                captionTrackIndex = i;
            } else if (t.l(mime)) {
                ;
            }
        }

        // The callback is told only after both track indices are known.
        callback.onStateChanged();
    }

    /**
     * Reads a stored Recording from startPositionUs through RecordingPeriod.
     */
    public CaptionMediaPeriod(Recording recording, SampleSink listener, long startPositionUs)
    {
        mediaPeriod = new RecordingPeriod(recording, listener, startPositionUs);
        videoTrackIndex = -1;
        captionTrackIndex = -1;
        captionEnabled = false;
    }


    /**
     * Plays from uri through UriMediaPeriod with the given data source factory.
     */
    public CaptionMediaPeriod(Uri uri, j_2.a factory, Recording recording, SampleSink listener, d0 evl)
    {
        mediaPeriod = new UriMediaPeriod(uri, factory, recording, listener, false, evl);
        videoTrackIndex = -1;
        captionTrackIndex = -1;
        captionEnabled = false;
    }
}
