/*
 * Keeps every navigation inside the same WebView by loading the requested URL there and returning
 * true to mark it handled.
 */
package app.cache.playlist;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InPlaceWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;

    }

}
