// Plain stand-in for the collection contract of the ad SDK's bundled collection library (served by
// no registry).
package ads.webview;

public interface CollectionStructure {
    int size();
}
