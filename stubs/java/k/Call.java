package k;

import java.io.IOException;

/** Stand-in for OkHttp's Call under the renamed package with its real name ({@code k.Call}). */
public interface Call {

    Response execute() throws IOException;

    /** A real call. */
    final class Real implements Call {
        public final okhttp3.Call real;

        Real(okhttp3.Call real) {
            this.real = real;
        }

        @Override
        public Response execute() throws IOException {
            return new Response(real.execute());
        }
    }
}
