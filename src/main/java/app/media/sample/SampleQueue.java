package app.media.sample;

import d.f.b.c.z1.f_2;

import java.nio.Buffer;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The samples of one track waiting to be read, in the order they were queued. Read samples go
 * back to the pool they came from.
 */
public class SampleQueue {
    public final BufferPool pool;
    public final Queue<f_2> pending = new ArrayDeque<>();
    /** The time of the sample queued last, or null while none was. */
    public Long largestTimeUs;

    public SampleQueue(BufferPool pool) {
        this.pool = pool;
    }

    /** Gives the queued samples back to the pool. */
    public void reset() {
        f_2 sample;
        while ((sample = pending.poll()) != null) {
            pool.recycle(sample);
        }
        largestTimeUs = null;
    }

    /** Copies the next sample (data, time, flags) into buffer: -4, or -3 when none is queued. */
    public int read(f_2 buffer) {
        f_2 sample = pending.poll();
        if (sample == null) {
            return -3;
        }
        ((Buffer) sample.q).flip();
        buffer.p(sample.q.remaining());
        buffer.q.put(sample.q);
        buffer.s = sample.s;
        buffer.o = sample.o;
        pool.recycle(sample);
        return -4;
    }
}
