package c.a0.a.a;

import android.media.tv.TvContract;
import android.net.Uri;

/** Stand-in for androidx.tvprovider's TvContractCompat.PreviewPrograms (renamed c.a0.a.a.f_2). */
public class f_2 {
    /** CONTENT_URI. */
    public static final Uri a = TvContract.PreviewPrograms.CONTENT_URI;
}
