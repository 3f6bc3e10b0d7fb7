// Plain stand-in for the ad SDK's error-listener list (served by no registry): the AdErrorListeners
// an ads loader or ads manager tells of each error.
package ads.webview;

import java.util.ArrayList;
import java.util.List;

public class ErrorListeners {
    public final List<d.f.a.a.a.a.c_2.a> a_5 = new ArrayList<>(1);

    public void onError(f1 event) {
        for (d.f.a.a.a.a.c_2.a listener : new ArrayList<>(a_5)) {
            listener.b(event);
        }
    }
}
