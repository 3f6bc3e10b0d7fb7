package k;

/** Stand-in for OkHttp's {@code Headers} under its renamed name: holds the real headers. */
public final class y {
    public final okhttp3.Headers real;

    public y(okhttp3.Headers real) {
        this.real = real;
    }

    /** newBuilder() */
    public a g() {
        return new a(real.newBuilder());
    }

    /** Stand-in for {@code Headers.Builder}: holds the real builder. */
    public static final class a {
        public final okhttp3.Headers.Builder real;

        a(okhttp3.Headers.Builder real) {
            this.real = real;
        }

        /** set(name, value) */
        public a g(String name, String value) {
            real.set(name, value);
            return this;
        }

        /** build() */
        public y d() {
            return new y(real.build());
        }
    }
}
