package k;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for OkHttp's {@code OkHttpClient} under its renamed name: a real OkHttpClient.
 */
public class d0 extends okhttp3.OkHttpClient {

    /** OkHttpClient(Builder) */
    public d0(a builder) {
        super(builder.apply());
    }

    protected d0(okhttp3.OkHttpClient.Builder builder) {
        super(builder);
    }

    /** newBuilder() */
    public a a() {
        return new a(newBuilder());
    }

    /** newCall(Request) */
    public f_2 b(f0 request) {
        return new k.o0.g.e_2(newCall(request.real));
    }

    /** Stand-in for {@code OkHttpClient.Builder}: holds the real builder. */
    public static final class a {
        public final okhttp3.OkHttpClient.Builder real;
        /** retryOnConnectionFailure, applied when the client is built */
        public boolean f_4;

        public a(okhttp3.OkHttpClient.Builder real) {
            this.real = real;
            this.f_4 = real.getRetryOnConnectionFailure$okhttp();
        }

        /** connectTimeout(long, TimeUnit) (as CtvApplication's builder reads it) */
        public a f(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        /** build() */
        public d0 c() {
            return new d0(this);
        }

        okhttp3.OkHttpClient.Builder apply() {
            return real.retryOnConnectionFailure(f_4);
        }
    }
}
