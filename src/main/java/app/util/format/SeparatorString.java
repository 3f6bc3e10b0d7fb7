package app.util.format;

import java.io.Serializable;

/** The text that stands between two tokens. */
public class SeparatorString implements Serializable {
    public final String separator;

    public SeparatorString(String separator) {
        this.separator = separator;
    }
}
