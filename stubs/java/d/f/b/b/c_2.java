// Stand-in for ExoPlayer 1's CodecCounters (renamed d.f.b.b.c_2): counts of a renderer's buffers.
package d.f.b.b;

public final class c_2 {
    /** renderedOutputBufferCount */
    public int f;
}
