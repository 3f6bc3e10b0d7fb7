/*
 * Abstract contract for a sample supplier: subclasses must implement configure, reset, the input
 * buffer, the timestamp and setTag, while the output buffer and output format default to null and
 * setListener does nothing.
 */
package audio.passthrough;

import android.media.MediaFormat;

import d.f.b.b.a0;
import d.f.b.b.e0;

import java.nio.ByteBuffer;

public abstract class SampleSource
{
  public abstract void configure(e0 Codec);

  public abstract void reset();

  public abstract ByteBuffer getInputBuffer();

  public ByteBuffer getOutputBuffer()
  {
    return null;
  }

  public abstract long getTimestampUs();

  public MediaFormat getOutputFormat()
  {
    return null;
  }

  public abstract void setTag(String tag);

  public void setListener(a0 listener) {}
}
