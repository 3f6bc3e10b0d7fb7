/*
 * Passes each call on through chain.a, but first asks the system ConnectivityManager whether an
 * active network is connected or connecting. When none is, the request is rebuilt with the same
 * URL, method, body and tags and with a "public, only-if-cached" Cache-Control header. The public
 * fragment field must be set before the first call, because the connectivity lookup goes through
 * it.
 */
package app.setup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import k.o0.c_2;

public class OfflineCacheInterceptor implements k.a0 {

    public PlaylistSetupFragment3.PanelFragment fragment;

    @Override
    public k.j0 a(final k.a0.a chain) {
        k.f0 request = chain.b();

        boolean networkAvailable = false;
        // fragment is read with no null check, so calling this before fragment is set throws here;
        // a null ConnectivityManager counts as no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) fragment.s().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                networkAvailable = true;
            }
        }
        if (!networkAvailable) {
            // Rebuild the request so that it is answered from the cache only
            k.z url = request.b;
            String method = request.c;
            k.i0 body = request.e;
            LinkedHashMap tags;
            // The tags are copied into a new LinkedHashMap, keeping their order, before c_2.G is
            // applied; an empty tag map simply gives an empty copy.
            if (request.f_4.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                Map requestTags = request.f_4;
                tags = new LinkedHashMap<>(requestTags);
            }
            k.y.a headers = request.d_4.g();
            // g replaces any Cache-Control header the request already carried; every other header
            // is kept.
            headers.g("Cache-Control", "public, only-if-cached");
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            k.y builtHeaders = headers.d();
            Map immutableTags = c_2.G(tags);
            request = new k.f0(url, method, builtHeaders, body, immutableTags);
        }
        return chain.a(request);
    }

}
