// Plain stand-in for the index checks of the ad SDK's bundled collection library (served by no
// registry), handing on to Guava.
package ads.webview;

public class Preconditions {
    public static int checkElementIndex(int index, int size) {
        return com.google.common.base.Preconditions.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        com.google.common.base.Preconditions.checkPositionIndexes(start, end, size);
    }
}
