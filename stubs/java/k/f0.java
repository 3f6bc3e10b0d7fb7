package k;

import java.util.Map;

/**
 * Stand-in for OkHttp's {@code Request} under its renamed name: holds the real request, with its
 * parts in the renamed fields.
 */
public final class f0 {
    public final okhttp3.Request real;
    /** url */
    public final z b;
    /** method */
    public final String c;
    /** headers */
    public final y d_4;
    /** body */
    public final i0 e;
    /** tags */
    public final Map<Class<?>, Object> f_4;

    /** Request(url, method, headers, body, tags) */
    public f0(z url, String method, y headers, i0 body, Map<Class<?>, ?> tags) {
        this(new okhttp3.Request(url.real, method, headers.real, body, tags));
    }

    f0(okhttp3.Request real) {
        this.real = real;
        this.b = new z(real.url());
        this.c = real.method();
        this.d_4 = new y(real.headers());
        this.e = i0.of(real.body());
        this.f_4 = real.getTags$okhttp();
    }

    /** Stand-in for {@code Request.Builder}: holds the real builder. */
    public static final class a {
        public final okhttp3.Request.Builder real = new okhttp3.Request.Builder();

        /** url(String) */
        public a j(String url) {
            real.url(url);
            return this;
        }

        /** addHeader(name, value) */
        public a a(String name, String value) {
            real.addHeader(name, value);
            return this;
        }

        /** header(name, value) */
        public a e(String name, String value) {
            real.header(name, value);
            return this;
        }

        /** post(body) */
        public a h(i0 body) {
            real.post(body);
            return this;
        }

        /** build() */
        public f0 b() {
            return new f0(real.build());
        }
    }
}
