package d.b.b;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Stand-in for Fast Android Networking's {@code ANRequest} (no registry serves the library): a
 * download to a file or a form POST whose JSON reply is parsed, done through OkHttp when the queue
 * ({@link d.b.g.b_2}) runs it. Listeners are called on the main thread, as the library does.
 */
public class e_2<T> implements Runnable, Comparable<e_2<?>> {
    private static final String TAG = "ANRequest";
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** mDownloadProgressListener */
    public d.b.f.d_2 F;
    /** mDownloadListener */
    public d.b.f.c_2 H;
    /** mType: what a PARSED reply is read into */
    public Type N;
    /** mResponseType */
    public j_2 g;
    /** mParsedRequestListener */
    public d.b.f.h_2<T> E;

    private final long sequence = SEQUENCE.getAndIncrement();
    private final i_2 priority;
    private final String url;
    private final Object tag;
    private final String userAgent;
    // download
    private final String dirPath;
    private final String fileName;
    // POST
    private final boolean post;
    private final OkHttpClient client;
    private final k.e_2 cacheControl;
    private final String contentType;
    private final Map<String, String> bodyParameters;

    /** ANRequest(DownloadBuilder) */
    public e_2(e_3<T> builder) {
        priority = builder.a;
        url = builder.url;
        tag = builder.c;
        userAgent = builder.j;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        post = false;
        client = null;
        cacheControl = null;
        contentType = null;
        bodyParameters = null;
    }

    /** ANRequest(PostRequestBuilder) */
    public e_2(f_2<T> builder) {
        priority = builder.a;
        url = builder.url;
        tag = builder.d_4;
        userAgent = builder.p;
        dirPath = null;
        fileName = null;
        post = true;
        client = builder.o;
        cacheControl = builder.n;
        contentType = builder.q;
        bodyParameters = new HashMap<>(builder.j);
    }

    /** Higher priority first, then the order the requests were made in. */
    @Override
    public int compareTo(e_2<?> other) {
        if (priority != other.priority) {
            return other.priority.ordinal() - priority.ordinal();
        }
        return Long.compare(sequence, other.sequence);
    }

    /** The work the queue does for this request (on a background thread). */
    @Override
    public void run() {
        try {
            if (post) {
                runPost();
            } else {
                runDownload();
            }
        } catch (final Exception e) {
            Log.w(TAG, "request failed: " + url + " (tag " + tag + ")", e);
            if (post && E != null) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        E.b(e);
                    }
                });
            }
        }
    }

    /** The listener hears of the end either way; a failed download leaves no file behind. */
    private void runDownload() throws IOException {
        boolean downloaded = false;
        try {
            Response response = download();
            downloaded = response.isSuccessful();
            if (!downloaded) {
                throw new IOException("HTTP " + response.code());
            }
        } finally {
            if (!downloaded) {
                new File(dirPath, fileName).delete();
            }
            if (H != null) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        H.a();
                    }
                });
            }
        }
    }

    /**
     * The download itself, done now on the calling thread: a successful answer's body is written to
     * the request's file (with progress reports); the (closed) response is returned either way.
     */
    public Response download() throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        try (Response response = d.b.g.d_2.client().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return response;
            }
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            final long total = body.contentLength();
            long read = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    final long soFar = read;
                    if (F != null) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                F.a(soFar, total);
                            }
                        });
                    }
                }
            }
            return response;
        }
    }

    private void runPost() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : bodyParameters.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        RequestBody body = form.build();
        if (contentType != null) {
            Buffer encoded = new Buffer();
            body.writeTo(encoded);
            body = RequestBody.create(encoded.readByteString(), MediaType.parse(contentType));
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        if (cacheControl != null) {
            request.cacheControl(cacheControl.real);
        }
        OkHttpClient httpClient = client != null ? client : d.b.g.d_2.client();
        String text;
        try (Response response = httpClient.newCall(request.build()).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                throw new IOException("HTTP " + response.code());
            }
            text = responseBody.string();
        }
        if (g == j_2.PARSED && E != null) {
            final T parsed = new d.f.e.j_2().e(text, N);
            onMain(new Runnable() {
                @Override
                public void run() {
                    E.a(parsed);
                }
            });
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Stand-in for {@code ANRequest.DownloadBuilder}. */
    public static class e_3<T> {
        /** mPriority */
        public i_2 a = i_2.MEDIUM;
        /** mTag */
        public Object c;
        /** mUserAgent */
        public String j;
        final String url;
        final String dirPath;
        final String fileName;

        public e_3(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }

    /** Stand-in for {@code ANRequest.PostRequestBuilder}. */
    public static class f_2<T> {
        /** mPriority */
        public i_2 a = i_2.MEDIUM;
        /** mTag */
        public Object d_4;
        /** mBodyParameterMap */
        public HashMap<String, String> j = new HashMap<>();
        /** mCacheControl */
        public k.e_2 n;
        /** mOkHttpClient */
        public OkHttpClient o;
        /** mUserAgent */
        public String p;
        /** the content type set on the request */
        public String q;
        final String url;

        public f_2(String url) {
            this.url = url;
        }
    }
}
