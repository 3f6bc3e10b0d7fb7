package audio.source;

import d.f.b.b.f0;

/**
 * A sample source that is its own reader, so that the renderers that register with it share one
 * set of tracks (as ChunkSampleStream is).
 */
public interface TrackSampleSource extends f0, f0.a {
}
