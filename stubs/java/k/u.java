package k;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okio.BufferedSink;

/** Stand-in for OkHttp's {@code FormBody} under its renamed name: holds the real form body. */
public final class u extends i0 {
    public final FormBody real;

    /** FormBody(encodedNames, encodedValues) */
    public u(List<String> encodedNames, List<String> encodedValues) {
        this.real = new FormBody(encodedNames, encodedValues);
    }

    @Override
    public MediaType contentType() {
        return real.contentType();
    }

    @Override
    public long contentLength() {
        return real.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        real.writeTo(sink);
    }
}
