// Plain stand-in for the ad SDK's AdsManager implementation (renamed ads.webview.w1; served by no
// registry): sends its commands to the ad script and tells its listeners what the script reports.
package ads.webview;

import app.ads.api.AdError;
import app.ads.api.f_2;
import app.ads.data.CompanionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class w1 implements f_2, AdStateListener {
    public final String sessionId;
    public final AdEventDispatcher dispatcher;
    public final ErrorListeners h = new ErrorListeners();
    public final List<d.f.a.a.a.a.d_2.a> g = new ArrayList<>(1);
    /** The ad UI, when the manager has one. */
    public i3 e;
    /** Set once the manager is destroyed. */
    public boolean f;

    public w1(String sessionId, AdEventDispatcher dispatcher) {
        this.sessionId = sessionId;
        this.dispatcher = dispatcher;
        dispatcher.stateListeners.put(sessionId, this);
    }

    /** init(settings) */
    public void r(Object settings) {
        n(PlayerCommand.init);
    }

    /** Sends command to the ad script for this manager's session. */
    public void n(PlayerCommand command) {
        dispatcher.pending.add(new GmsgMessage(Subsystem.adsManager, command, sessionId, null));
        dispatcher.flush();
    }

    @Override
    public void onEvent(AdEventMessage event) {
        for (d.f.a.a.a.a.d_2.a listener : new ArrayList<>(g)) {
            listener.c(event);
        }
    }

    @Override
    public void onCompanions(Map<String, CompanionData> companions) {
    }

    @Override
    public void reportError(AdError.ErrorType type, AdError.ErrorCode code, String message) {
        h.onError(new ErrorEvent(new AdError(type, code, message), null));
    }

    @Override
    public void reportErrorWithCode(AdError.ErrorType type, int code, String message) {
        h.onError(new ErrorEvent(new AdError(type, code, message), null));
    }
}
