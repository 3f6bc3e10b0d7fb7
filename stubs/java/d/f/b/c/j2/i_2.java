// Stand-in for ExoPlayer 2's MappingTrackSelector (renamed d.f.b.c.j2.i_2): only its nested
// MappedTrackInfo (a), which the app reads through fields.
package d.f.b.c.j2;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import d.f.b.c.h2.o0;

public final class i_2 {
    private i_2() {
    }

    /**
     * Stand-in for MappingTrackSelector.MappedTrackInfo: holds the real one, with a (renderer
     * count), c (renderer track types, C.TRACK_TYPE_*), d (each renderer's track groups) and f
     * (format support per renderer, group and track) copied from it.
     */
    public static final class a {
        public final MappingTrackSelector.MappedTrackInfo real;
        /** rendererCount */
        public final int a;
        /** rendererTrackTypes */
        public final int[] c;
        /** rendererTrackGroups */
        public final o0[] d;
        /** rendererFormatSupports */
        public final int[][][] f;

        public a(MappingTrackSelector.MappedTrackInfo real) {
            this.real = real;
            this.a = real.getRendererCount();
            this.c = new int[a];
            this.d = new o0[a];
            this.f = new int[a][][];
            for (int renderer = 0; renderer < a; renderer++) {
                c[renderer] = real.getRendererType(renderer);
                d[renderer] = new o0(real.getTrackGroups(renderer));
                f[renderer] = new int[d[renderer].o][];
                for (int group = 0; group < d[renderer].o; group++) {
                    int length = d[renderer].p[group].o;
                    f[renderer][group] = new int[length];
                    for (int track = 0; track < length; track++) {
                        f[renderer][group][track] = real.getTrackSupport(renderer, group, track);
                    }
                }
            }
        }
    }
}
