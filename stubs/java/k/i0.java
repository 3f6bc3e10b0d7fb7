package k;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

/** Stand-in for OkHttp's {@code RequestBody} under its renamed name: a real RequestBody. */
public abstract class i0 extends okhttp3.RequestBody {

    /** A real body seen as a renamed one (null stays null). */
    static i0 of(final okhttp3.RequestBody body) {
        if (body == null || body instanceof i0) {
            return (i0) body;
        }
        return new i0() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }
}
