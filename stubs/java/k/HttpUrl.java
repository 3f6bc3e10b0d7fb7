package k;

/**
 * Stand-in for OkHttp's HttpUrl under the renamed package with its real name ({@code k.HttpUrl}):
 * holds the real URL.
 */
public final class HttpUrl {
    public final okhttp3.HttpUrl real;

    HttpUrl(okhttp3.HttpUrl real) {
        this.real = real;
    }

    public static HttpUrl get(String url) {
        return new HttpUrl(okhttp3.HttpUrl.get(url));
    }

    public Builder newBuilder() {
        return new Builder(real.newBuilder());
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /** Stand-in for {@code HttpUrl.Builder}: holds the real builder. */
    public static final class Builder {
        public final okhttp3.HttpUrl.Builder real;

        Builder(okhttp3.HttpUrl.Builder real) {
            this.real = real;
        }

        public Builder addQueryParameter(String name, String value) {
            real.addQueryParameter(name, value);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(real.build());
        }
    }
}
