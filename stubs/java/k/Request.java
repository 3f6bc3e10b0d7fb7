package k;

/**
 * Stand-in for OkHttp's Request under the renamed package with its real name ({@code k.Request}):
 * holds the real request.
 */
public final class Request {
    public final okhttp3.Request real;

    Request(okhttp3.Request real) {
        this.real = real;
    }

    /** Stand-in for {@code Request.Builder}: holds the real builder. */
    public static final class Builder {
        public final okhttp3.Request.Builder real = new okhttp3.Request.Builder();

        public Builder url(String url) {
            real.url(url);
            return this;
        }

        public Builder addHeader(String name, String value) {
            real.addHeader(name, value);
            return this;
        }

        public Request build() {
            return new Request(real.build());
        }
    }
}
