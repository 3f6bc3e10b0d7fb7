// Plain stand-in for the ad SDK's stream callbacks of a session (served by no registry); the
// companions of a session are shown only while it has them.
package ads.webview;

public class StreamCallbacks {
}
