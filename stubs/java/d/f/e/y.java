package d.f.e;

import com.google.gson.ToNumberPolicy;

/** Stand-in for Gson's {@code ToNumberPolicy} under its renamed name. */
public enum y {
    DOUBLE,
    LAZILY_PARSED_NUMBER;

    /** The real policy of the same name. */
    public ToNumberPolicy real() {
        return ToNumberPolicy.valueOf(name());
    }
}
