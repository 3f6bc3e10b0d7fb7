// Plain stand-in for the ad SDK's per-session listener (served by no registry): what the ad script
// reports for one ads manager. w1 is its one implementation.
package ads.webview;

import app.ads.api.AdError;
import app.ads.data.CompanionData;

import java.util.Map;

public interface AdStateListener {
    void onEvent(AdEventMessage event);

    void onCompanions(Map<String, CompanionData> companions);

    void reportError(AdError.ErrorType type, AdError.ErrorCode code, String message);

    void reportErrorWithCode(AdError.ErrorType type, int code, String message);
}
