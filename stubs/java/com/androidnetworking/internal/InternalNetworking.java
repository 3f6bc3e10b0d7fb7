package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's {@code internal.InternalNetworking} (no registry serves the
 * library): the synchronous requests. A download is done by the request itself ({@link
 * d.b.b.e_2#download()}, the renamed stand-in); the requests made here are downloads only, so the
 * simple and multipart forms refuse.
 */
public final class InternalNetworking {
    private InternalNetworking() {
    }

    public static Response performDownloadRequest(ANRequest<?> request) throws ANError {
        try {
            return request.download();
        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    public static Response performSimpleRequest(ANRequest<?> request) throws ANError {
        throw new ANError("not a simple request");
    }

    public static Response performUploadRequest(ANRequest<?> request) throws ANError {
        throw new ANError("not a multipart request");
    }
}
