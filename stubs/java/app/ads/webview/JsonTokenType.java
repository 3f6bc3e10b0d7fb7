// Plain stand-in for the JSON token kinds of the ad SDK's bundled JSON library (served by no
// registry): whether the next token is a null, the one kind its callers tell apart.
package app.ads.webview;

public enum JsonTokenType {
    NULL,
    /** Any other token. */
    OTHER
}
