// Plain stand-in for the ad SDK's companion view for image companions (served by no registry): the
// image is filled in by a CompanionLoadTask.
package ads.webview;

import android.content.Context;
import android.widget.ImageView;

import app.ads.api.SizedView;
import app.ads.data.CompanionData;

import java.util.List;

public class CompanionWebViewLoader extends ImageView {
    public final CompanionData companion;

    public CompanionWebViewLoader(Context context, AdEventDispatcher dispatcher, CompanionData companion, String sessionId,
            List<SizedView.Callback> callbacks) {
        super(context);
        this.companion = companion;
    }
}
