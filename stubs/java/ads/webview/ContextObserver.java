// Plain stand-in for the Open Measurement SDK's observer of the app (served by no registry).
package ads.webview;

import android.content.Context;
import android.os.Handler;

public class ContextObserver {
    public final Handler handler;
    public final Context context;
    public final OmUtil util;
    public final OmRegistry registry;

    public ContextObserver(Handler handler, Context context, OmUtil util, OmRegistry registry) {
        this.handler = handler;
        this.context = context;
        this.util = util;
        this.registry = registry;
    }
}
