// Plain stand-in for the Open Measurement SDK's checks (served by no registry).
package ads.webview;

public class OmUtil {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
