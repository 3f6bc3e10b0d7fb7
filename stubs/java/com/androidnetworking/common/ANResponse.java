package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/** Stand-in for Fast Android Networking's {@code ANResponse} (no registry serves the library). */
public class ANResponse<T> {
    private final T result;
    private final ANError error;
    private Response okHttpResponse;

    public ANResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public ANResponse(ANError error) {
        this.result = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public ANError getError() {
        return error;
    }

    public void setOkHttpResponse(Response response) {
        okHttpResponse = response;
    }
}
