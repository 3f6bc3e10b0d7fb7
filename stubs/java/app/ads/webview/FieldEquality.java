// Plain stand-in for the ad SDK's reflective equality helper (served by no registry), handing on to
// Commons Lang.
package app.ads.webview;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class FieldEquality {
    /** True when other is of a's class and every field of the two is equal. */
    public static boolean reflectiveEquals(Object a, Object other) {
        return EqualsBuilder.reflectionEquals(a, other);
    }
}
