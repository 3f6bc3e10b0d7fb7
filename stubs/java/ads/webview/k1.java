// Plain stand-in for the ad SDK's AdsLoader implementation (renamed ads.webview.k1; served by no
// registry). It loads no ad script and serves no ad: each request is answered, on the main thread,
// with the no-ad error to the error listeners (d_4).
package ads.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.ads.api.AdSessionContext;

import java.util.ArrayList;
import java.util.List;

public class k1 extends AdsLoaderContext implements d.f.a.a.a.a.e_2 {
    public final ErrorListeners d_4;
    public final List<d.f.a.a.a.a.e_2.a> e = new ArrayList<>(1);

    /** The script's address and the settings go unused: no script is loaded. */
    public k1(Context context, Uri scriptUri, n2 settings) {
        super(context);
        this.d_4 = errorListener;
    }

    @Override
    public void requestAds(AdSessionContext request) {
        adSessions.put("request" + adSessions.size(), request);
        new Handler(Looper.getMainLooper()).post(() -> d_4.onError(new ErrorEvent(noAd(), request.getPayload())));
    }
}
