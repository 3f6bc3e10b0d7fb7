package k;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Stand-in for OkHttp's {@code ResponseBody} (the type of {@code Response.body}, which the code only
 * reaches through the renamed Response {@link j0}): a real ResponseBody reading the real one.
 */
public final class l0 extends ResponseBody {
    public final ResponseBody real;

    l0(ResponseBody real) {
        this.real = real;
    }

    /** string() */
    public String p() {
        try {
            return string();
        } catch (IOException e) {
            throw sneaky(e);
        }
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
    public BufferedSource source() {
        return real.source();
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable t) throws E {
        throw (E) t;
    }
}
