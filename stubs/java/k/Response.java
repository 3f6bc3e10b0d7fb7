package k;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkHttp's Response under the renamed package with its real name
 * ({@code k.Response}): holds the real response.
 */
public final class Response {
    public final okhttp3.Response real;

    public Response(okhttp3.Response real) {
        this.real = real;
    }

    public int code() {
        return real.code();
    }

    public ResponseBody body() {
        return real.body();
    }

    public void close() {
        real.close();
    }
}
