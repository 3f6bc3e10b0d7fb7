/*
 * Pools f_2 objects for reuse. obtain removes and returns a pooled one, or makes a new one when
 * the pool is empty, and recycle puts one back. Both lock on the pool object.
 */
package app.media.sample;

import d.f.b.c.z1.f_2;

import java.util.LinkedList;

public class BufferPool {


  public final LinkedList<f_2> pool = new LinkedList<>();

  public f_2 obtain(int size) {
    synchronized (this) {
      if (pool.isEmpty()) {
        f_2 sampleBuffer = new f_2(1);
        sampleBuffer.p(size);
        return sampleBuffer;
      }
      f_2 sampleBuffer = null;
      f_2 best = pool.getFirst();
      for (f_2 holder : pool) {
        if (holder.q.capacity() >= size && (sampleBuffer == null || sampleBuffer.q.capacity() > holder.q.capacity())) {
          sampleBuffer = holder;
        }
        if (best.q.capacity() < holder.q.capacity()) {
          best = holder;
        }
      }
      // No pooled q has enough capacity, so the largest one is taken and p(size) is called on it.
      if (sampleBuffer == null) {
        sampleBuffer = best;
        sampleBuffer.p(size);
      }

      pool.remove(sampleBuffer);
      return sampleBuffer;
    }
  }

  public void recycle(f_2 oldSampleBuffer) {
    synchronized (this) {
      oldSampleBuffer.i();
      pool.offerLast(oldSampleBuffer);
    }
  }

}
