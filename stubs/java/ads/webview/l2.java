// Plain stand-in for the ad SDK's script addresses (renamed ads.webview.l2; served by no registry).
// The stand-in loads no script, so both are blank pages.
package ads.webview;

import android.net.Uri;

public class l2 {
    public static final Uri b = Uri.parse("about:blank");
    /** The debug script. */
    public static final Uri c = Uri.parse("about:blank");
}
