package app.media.sample;

import android.os.ConditionVariable;

import app.media.sample.MediaCache.TrackSource;

import c.z.j0;

import d.f.b.c.u0;
import d.f.b.c.z1.f_2;

import java.nio.Buffer;
import java.util.List;

/**
 * A caching {@link TrackSource}.
 */
public class SampleQueueSet implements TrackSource {


  public final BufferPool bufferPool = new BufferPool();

  public SampleQueue[] queues;
  /**
   * Written without the lock but read inside synchronized readSample, hence volatile.
   */
  public volatile boolean endOfStream;

  /**
   * The sink is not kept. It is only switched off when present.
   */
  public SampleQueueSet(
      SampleSink sink
  ) {
    if (sink != null) {
      sink.setEnabled(false);
    }
  }

  @Override
  public boolean canSkipTo(int track, long positionUs) {
    return false;
  }

  @Override
  public void queueSample(int trackIndex, f_2 buffer, ConditionVariable variable) {

    // The source was filled up to its position. Limiting to that position makes exactly the
    // written bytes copyable, e.g. 1200 bytes written gives position 0, limit 1200 and
    // obtain(1200).
    int limit = buffer.q.position();
    ((Buffer) buffer.q).position(0).limit(limit);

    f_2 sampleBuffer = bufferPool.obtain(limit);
    ((Buffer) sampleBuffer.q).clear();
    sampleBuffer.q.put(buffer.q);
    // The copy is built outside the lock. Only the queue update is synchronized.
    sampleBuffer.s = buffer.s;
    // Pack the state of the source buffer into flag bits.
    sampleBuffer.o = (buffer.n() ? 1 : 0) |
        (buffer.l() ? Integer.MIN_VALUE : 0) |
        (buffer.r() ? 1073741824 : 0);

    synchronized (this) {
      if (queues[trackIndex] != null) {
        SampleQueue sampleQueue = queues[trackIndex];
        sampleQueue.pending.offer(sampleBuffer);
        // This records the time of the most recently queued sample, not a running maximum.
        sampleQueue.largestTimeUs = sampleBuffer.s;
      }
    }
  }

  @Override
  public synchronized boolean isCaughtUpTo(long position) {
    for (SampleQueue sampleQueue : queues) {
      if (sampleQueue != null && (sampleQueue.largestTimeUs == null || position > sampleQueue.largestTimeUs))
        return false;
    }
    return true;
  }

  @Override
  public void onPrepared() {

  }

  @Override
  public void signalEndOfStream() {
    endOfStream = true;
  }

  @Override
  public void flush() {

  }

  @Override
  public synchronized void initTracks(List<String> mimeTypes, List<u0> formats) {

    // Every track starts disabled until enableTrack creates its queue.
    queues = new SampleQueue[mimeTypes.size()];
    for (int i = 0; i < queues.length; i++)
      queues[i] = null;
  }


  @Override
  public synchronized void enableTrack(int trackIndex) {
    // An already enabled track keeps its queue object but is reset.
    if (queues[trackIndex] == null) {
      queues[trackIndex] = new SampleQueue(bufferPool);
    } else queues[trackIndex].reset();
  }

  @Override
  public synchronized void disableTrack(int trackIndex) {
    if (queues[trackIndex] != null) {
      queues[trackIndex].reset();
      queues[trackIndex] = null;
    }
  }

  /**
   * Attempts to read from the queue of the specified track.
   *
   * @param track The track index.
   * @param buffer The buffer into which the read data should be placed.
   * @return -4 if a sample was read, -3 if the track has no queue, -1 once end of stream has been
   * signalled and no sample was read, otherwise the result of the queue.
   */
  @Override
  public synchronized int readSample(int track, f_2 buffer) {

    SampleQueue queue = queues[track];
    j0.s(queue, null, null);
    int result = queue == null ? -3 : queue.read(buffer);

    // Always signal end of stream if it's already been received, unless a sample was read.
    if (result != -4 && endOfStream)
      return -1;

    return result;
  }

  @Override
  public void seek(long position) {
  }

}
