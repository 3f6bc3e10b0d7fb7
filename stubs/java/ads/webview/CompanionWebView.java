// Plain stand-in for the ad SDK's companion view for HTML and iframe companions (served by no
// registry): a WebView showing the companion's markup or page.
package ads.webview;

import android.content.Context;
import android.webkit.WebView;

import app.ads.api.SizedView;
import app.ads.data.CompanionData;

import java.util.List;

public class CompanionWebView extends WebView {
    public CompanionWebView(Context context, AdEventDispatcher dispatcher, CompanionData companion, List<SizedView.Callback> callbacks) {
        super(context);
        if (companion.getType() == CompanionData.CreativeType.Html) {
            loadData(companion.getSrc(), "text/html", "utf-8");
        } else {
            loadUrl(companion.getSrc());
        }
    }
}
