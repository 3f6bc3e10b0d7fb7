package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's {@code ANRequest} under its real name (no registry serves
 * the library). It is the renamed stand-in {@link d.b.b.e_2}, which does the work; the code builds
 * only download requests with it.
 */
public class ANRequest<T> extends d.b.b.e_2<T> {
    private static final int DOWNLOAD = 1;

    public ANRequest(DownloadBuilder<T> builder) {
        super(builder);
    }

    /** SIMPLE 0, DOWNLOAD 1, MULTIPART 2: a request made from a DownloadBuilder is a download. */
    public int getRequestType() {
        return DOWNLOAD;
    }

    /** What the reply is read as; a download has no such type. */
    public ResponseType getResponseAs() {
        return null;
    }

    /** A reply read as its text. */
    @SuppressWarnings("unchecked")
    public ANResponse<T> parseResponse(Response response) {
        try {
            return new ANResponse<>((T) response.body().string());
        } catch (IOException e) {
            return new ANResponse<>(new ANError(e));
        }
    }

    /** Stand-in for {@code ANRequest.DownloadBuilder}. */
    public static class DownloadBuilder<T> extends d.b.b.e_2.e_3<T> {
        public DownloadBuilder(String url, String dirPath, String fileName) {
            super(url, dirPath, fileName);
        }

        public DownloadBuilder<T> setTag(Object tag) {
            c = tag;
            return this;
        }

        public DownloadBuilder<T> setPriority(Priority priority) {
            a = d.b.b.i_2.valueOf(priority.name());
            return this;
        }

        public DownloadBuilder<T> setUserAgent(String userAgent) {
            j = userAgent;
            return this;
        }
    }
}
