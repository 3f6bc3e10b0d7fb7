/*
 * Session contract exposing data, a tag and a deprecated PlayerViewHost accessor.
 */
package app.ads.api;

public interface AdViewSession {
    Object getData();

    String getTag();

    @Deprecated
    PlayerViewHost getHost();
}
