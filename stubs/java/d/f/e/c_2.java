package d.f.e;

import com.google.gson.FieldNamingPolicy;

/** Stand-in for Gson's {@code FieldNamingPolicy} under its renamed name. */
public enum c_2 {
    IDENTITY;

    /** The real policy of the same name. */
    public FieldNamingPolicy real() {
        return FieldNamingPolicy.valueOf(name());
    }
}
