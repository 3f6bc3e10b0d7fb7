package com.androidnetworking.utils;

import com.androidnetworking.common.ANRequest;

import okhttp3.Response;

/** Stand-in for Fast Android Networking's {@code utils.SourceCloseUtil} (no registry serves it). */
public final class SourceCloseUtil {
    private SourceCloseUtil() {
    }

    /** Closes the response (and so its body) once the request is done with it. */
    public static void close(Response response, ANRequest<?> request) {
        if (response != null) {
            response.close();
        }
    }
}
