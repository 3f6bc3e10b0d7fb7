/*
 * Reads the mime type, channel count, sample rate and optional PCM encoding from a MediaFormat,
 * adjusts the channels and buffer size for AC3 and raw audio, and passes the result to the sink's
 * a method. Nothing is passed on unless enabled has been set true.
 */
package audio.passthrough;

import android.media.MediaFormat;

import d.f.b.b.k0.b_2;

public class AudioFormatConfigurer
{
  public static final int BYTES_PER_SAMPLE;
  public final b_2 sink = new b_2(null, 3);
  public boolean enabled = false;
  public int pendingSize;

  static
  {
    // Copied once when the class loads, so later changes to the renderer's retryLimit are not seen
    // here.
    BYTES_PER_SAMPLE = AudioPassthroughRenderer.retryLimit;
  }

  public void configure(MediaFormat format, int size)
  {
    if ((!this.enabled) || (format == null)) {
      return;
    }

    String mimeType = format.getString("mime");
    int channels = format.getInteger("channel-count");
    int sampleRate = format.getInteger("sample-rate");

    // 2 stays in place when the format lacks a pcm-encoding key, because getInteger throws in that
    // case and the exception is swallowed.
    int pcmEncoding = 2;
    try
    {
      pcmEncoding = format.getInteger("pcm-encoding");
    }
    catch (Exception localException) {}

    // AC3 is always configured as stereo
    if (("audio/ac3".equalsIgnoreCase(mimeType)) && (channels != 2)) {
      channels = 2;
    }

    // Raw audio: buffer sized for 1536 frames of 16-bit samples
    if ("audio/raw".equalsIgnoreCase(mimeType)) {
        // With two channels this gives 6144 times BYTES_PER_SAMPLE, replacing whatever size the
        // caller passed.
        size = 1536 * BYTES_PER_SAMPLE * 2 * channels;
    }

    this.sink.a(mimeType, channels, sampleRate, pcmEncoding, size);
  }
}
