// Plain stand-in for the ad SDK's JavaScript bridge (served by no registry): the link between the
// app and the ad script's WebView, whose messages its dispatcher routes.
package ads.webview;

import android.util.Log;

public class JsBridgeController {
    public final AdEventDispatcher dispatcher;

    public JsBridgeController(AdEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static void log(String message) {
        Log.d("IMASDK", message);
    }

    /** Logs a message crossing the bridge: sent to the script (outgoing) or received from it. */
    public static void dispatch(boolean outgoing, GmsgMessage message, String url) {
        log((outgoing ? "Sending " : "Received ") + message.subsystem + "/" + message.command + " for " + message.id + ": " + url);
    }
}
