/*
 * UI element value identified by its name, with a JSON adapter shared through ADAPTER.
 */
package app.ads.data;

import app.ads.api.AdMarker;
import app.ads.webview.ValueAdapter;
import app.support.MessageUtil;

import java.util.Arrays;

public final class UiElement implements AdMarker {
    public static final ValueAdapter<UiElement> ADAPTER = new UiElementAdapter();
    public final String name;

    public final int hashCode() {
        // With one element this gives 31 plus the name's hash, or 31 when the name is null.
        return Arrays.hashCode(new Object[]{this.name});
    }

    public UiElement(String name) {
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UiElement)) {
            return false;
        }
        UiElement other = (UiElement) obj;
        // Requires a non-null name on this object, while hashCode also accepts a null name.
        return this.name.equals(other.name);
    }

    public final String toString() {
        String name = this.name;
        return MessageUtil.concat(MessageUtil.addLength(name, 20), "UiElementImpl[name=", name, "]");
    }
}
