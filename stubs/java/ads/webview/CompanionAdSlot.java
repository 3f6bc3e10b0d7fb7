// Plain stand-in for the ad SDK's companion slots of a session (served by no registry), by slot id.
package ads.webview;

import java.util.HashMap;
import java.util.Map;

public class CompanionAdSlot {
    public final Map<String, CompanionView> companions = new HashMap<>();

    public Map<String, CompanionView> getCompanions() {
        return companions;
    }
}
