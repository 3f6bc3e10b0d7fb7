// Plain stand-in for the JSON token kinds of the ad SDK's bundled JSON library (served by no
// registry): Gson's JsonToken under the SDK's name.
package app.ads.webview;

public enum JsonTokenType {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
