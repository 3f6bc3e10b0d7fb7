// Stand-in for ExoPlayer 2's ExtractorMediaSource (renamed d.f.b.c.h2.t): the progressive source
// (d.f.b.c.h2.g0) of the uri, with its cache key and tag.
package d.f.b.c.h2;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import d.f.b.c.d2.e_2;
import d.f.b.c.l2.j_2;
import d.f.b.c.z0;

public class t extends g0 {
    /** The last argument (an event listener of old) is unused. */
    public t(Uri uri, j_2.a dataSourceFactory, e_2 extractorsFactory,
             d.f.b.c.l2.t loadErrorHandlingPolicy, String customCacheKey,
             int continueLoadingCheckIntervalBytes, Object tag, Object unused) {
        super(new z0(new MediaItem.Builder().setUri(uri).setCustomCacheKey(customCacheKey).setTag(tag).build()),
                dataSourceFactory, extractorsFactory, DrmSessionManager.DRM_UNSUPPORTED,
                loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes);
    }
}
