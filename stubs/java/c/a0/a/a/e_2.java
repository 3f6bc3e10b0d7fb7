package c.a0.a.a;

import android.media.tv.TvContract;
import android.net.Uri;

/** Stand-in for androidx.tvprovider's TvContractCompat.Channels (renamed c.a0.a.a.e_2). */
public class e_2 {
    /** CONTENT_URI. */
    public static final Uri a = TvContract.Channels.CONTENT_URI;
}
