// Stand-in for ExoPlayer 2's DefaultDrmSessionManagerProvider (renamed d.f.b.c.b2.r): holds the
// real provider.
package d.f.b.c.b2;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import d.f.b.c.z0;

public final class r {
    public final DefaultDrmSessionManagerProvider real = new DefaultDrmSessionManagerProvider();

    /** get: the DRM session manager for the item (DrmSessionManager.DRM_UNSUPPORTED without DRM) */
    public DrmSessionManager b(z0 mediaItem) {
        return real.get(mediaItem.real);
    }
}
