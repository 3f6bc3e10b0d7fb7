/*
 * Serializable set of separator characters: a colon between key and value, and a comma for both
 * values and items.
 */
package app.util.text;

import java.io.Serializable;

public class KeyValueSeparators implements Serializable {
    public static final long serialVersionUID = 1L;
    public final char keySeparator;
    public final char valueSeparator;
    public final char itemSeparator;

    public KeyValueSeparators() {
        keySeparator = ':';
        valueSeparator = ',';
        itemSeparator = ',';
    }
}
