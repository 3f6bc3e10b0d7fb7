package k;

/**
 * Stand-in for OkHttp's {@code Response} under its renamed name: holds the real response, with the
 * status code and body in the renamed fields {@link #s} and {@link #v}.
 */
public final class j0 {
    public final okhttp3.Response real;
    /** code */
    public final int s;
    /** body (null when the response has none) */
    public final l0 v;

    public j0(okhttp3.Response real) {
        this.real = real;
        this.s = real.code();
        this.v = real.body() == null ? null : new l0(real.body());
    }

    /** code() */
    public int m() {
        return s;
    }

    /** body() */
    public l0 b() {
        return v;
    }

    public void close() {
        real.close();
    }

    /**
     * header$default(response, name, defaultValue, mask): bit 2 of mask stands for the Kotlin
     * default of defaultValue (null).
     */
    public static String n(j0 response, String name, String defaultValue, int mask) {
        if ((mask & 2) != 0) defaultValue = null;
        return response.real.header(name, defaultValue);
    }

    /** Stand-in for {@code Response.Builder}: holds the real builder. */
    public static final class a {
        public final okhttp3.Response.Builder real;

        /** Response.Builder(response), as newBuilder() */
        public a(j0 response) {
            this.real = new okhttp3.Response.Builder(response.real);
        }

        /** header(name, value) */
        public a d(String name, String value) {
            real.header(name, value);
            return this;
        }

        /** build() */
        public j0 a() {
            return new j0(real.build());
        }
    }
}
