// Plain stand-in for the type adapter of the ad SDK's bundled JSON library (served by no registry):
// writes one value as JSON and reads it back.
package app.ads.webview;

public abstract class ValueAdapter<T> {
    public abstract void write(JsonOutput out, Object value);

    public abstract Object read(JsonInput in);
}
