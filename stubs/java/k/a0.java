package k;

import java.io.IOException;

/**
 * Stand-in for OkHttp's {@code Interceptor} under its renamed name: a real Interceptor whose
 * intercept hands the chain on, as the renamed {@link a}, to {@link #a(a)}.
 */
public interface a0 extends okhttp3.Interceptor {

    /** intercept(chain) */
    j0 a(a chain);

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return a(new a(chain)).real;
    }

    /** Stand-in for {@code Interceptor.Chain}: holds the real chain. */
    final class a {
        public final okhttp3.Interceptor.Chain real;

        public a(okhttp3.Interceptor.Chain real) {
            this.real = real;
        }

        /** request() */
        public f0 b() {
            return new f0(real.request());
        }

        /** proceed(request): OkHttp's IOException passes unchanged. */
        public j0 a(f0 request) {
            try {
                return new j0(real.proceed(request.real));
            } catch (IOException e) {
                throw sneaky(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneaky(Throwable t) throws E {
            throw (E) t;
        }
    }
}
