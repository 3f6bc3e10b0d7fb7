// Plain stand-in for the ad SDK's message hub (served by no registry): what the app registered for
// each session id of the ad script, and the messages waiting for the script's WebView.
package ads.webview;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import app.ads.data.JavaScriptMsgData;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdEventDispatcher {
    /** A video display of the app: it plays what the script's display messages ask for. */
    public interface MessageHandler {
        void onMessage(PlayerCommand command, String id, JavaScriptMsgData data);
    }

    public static class ViewSettings {
        public boolean visible = true;
    }

    public final WebView webView;
    public final List<GmsgMessage> pending = new ArrayList<>();
    public final Set<String> closedSessionIds = new HashSet<>();
    public final Map<String, ViewabilitySession> viewabilitySessions = new HashMap<>();
    public final Map<String, AdStateListener> stateListeners = new HashMap<>();
    public final Map<String, StreamSlot> streamSlots = new HashMap<>();
    public final Map<String, CompanionAdSlot> companionSlots = new HashMap<>();
    public final Map<String, StreamCallbacks> streamCallbacks = new HashMap<>();
    public final Map<String, ActivityMonitorHandler> monitorHandlers = new HashMap<>();
    public final Map<Subsystem, MessageHandler> displays = new EnumMap<>(Subsystem.class);
    public ViewSettings viewSettings;
    public WebViewState webViewState;
    public LoadTiming loadTiming;
    /** Whether the script has loaded; until then messages wait in pending. */
    public boolean loaded;
    public final long loadStartTime = SystemClock.elapsedRealtime();

    public AdEventDispatcher(WebView webView) {
        this.webView = webView;
    }

    /** Hands every pending message to the script once it has loaded. */
    public void flush() {
        if (!loaded) {
            return;
        }
        for (GmsgMessage message : pending) {
            String url = message.toUrl();
            JsBridgeController.dispatch(true, message, url);
            // the URL's parts are URL-encoded, so it sits in quotes as it is
            webView.loadUrl("javascript:receiveMessage('" + url + "');");
        }
        pending.clear();
    }

    /** Passes a video display message to the display registered for subsystem. */
    public void dispatch(Subsystem subsystem, PlayerCommand command, String id, JavaScriptMsgData data) {
        MessageHandler display = displays.get(subsystem);
        if (display == null) {
            logUnhandled(subsystem.toString(), command);
        } else {
            display.onMessage(command, id, data);
        }
    }

    public static void logUnhandled(String subsystem, PlayerCommand command) {
        Log.i("IMASDK", "Unhandled message " + command + " for " + subsystem);
    }

    /** The script's error text, with the inner error after it when there is one. */
    public static String formatMessage(String message, String innerError) {
        return innerError == null ? message : message + " Caused by: " + innerError;
    }
}
