package d.f.e;

import com.google.gson.LongSerializationPolicy;

/** Stand-in for Gson's {@code LongSerializationPolicy} under its renamed name. */
public enum x {
    DEFAULT;

    /** The real policy of the same name. */
    public LongSerializationPolicy real() {
        return LongSerializationPolicy.valueOf(name());
    }
}
