// Plain stand-in for the ad SDK's reflective hash helper (served by no registry), handing on to
// Commons Lang.
package app.ads.webview;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FieldHashing {
    /** A hash of every field of o, consistent with FieldEquality. */
    public static int reflectiveHash(Object o) {
        return HashCodeBuilder.reflectionHashCode(o);
    }
}
