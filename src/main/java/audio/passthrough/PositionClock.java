/*
 * Gives a playback position in microseconds from the elapsed-realtime clock: the stored positionUs
 * while stopped, otherwise the time since startTimeUs plus a speed correction.
 */
package audio.passthrough;

import android.os.SystemClock;

public class PositionClock
{
  public long startTimeUs;
  public boolean isStarted;
  public float speed = 1f;
  public long positionUs;
  public long lastSetTimeUs;

  public final long elapsedSince(long timeUs)
  {
    long nowUs = SystemClock.elapsedRealtime() * 1000;

    return nowUs - timeUs;
  }

  public long getPositionUs()
  {
    if (!isStarted) {
      return positionUs;
    }

    if (speed != 1f) {
      long speedUs = (SystemClock.elapsedRealtime() * 1000) - lastSetTimeUs;
      // At speed 1.5 and 2,000,000 µs since lastSetTimeUs, this adds 1,000,000 µs.
      long speedDiempos = ((long)((speed - 1f) * speedUs));

      long pos = speedDiempos + elapsedSince(startTimeUs);

      return pos;
    }

    return elapsedSince(startTimeUs);
  }
}
