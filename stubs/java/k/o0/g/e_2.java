package k.o0.g;

import java.io.IOException;

/**
 * Stand-in for OkHttp's {@code internal.connection.RealCall} under its renamed name: holds the real
 * call.
 */
public final class e_2 implements k.f_2 {
    public final okhttp3.Call real;

    public e_2(okhttp3.Call real) {
        this.real = real;
    }

    /** execute(): OkHttp's IOException passes unchanged (the Kotlin API declares none). */
    @Override
    public k.j0 d() {
        try {
            return new k.j0(real.execute());
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable t) throws E {
        throw (E) t;
    }
}
