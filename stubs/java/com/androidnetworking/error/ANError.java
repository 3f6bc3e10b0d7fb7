package com.androidnetworking.error;

import okhttp3.Response;

/** Stand-in for Fast Android Networking's {@code ANError} (no registry serves the library). */
public class ANError extends Exception {
    private String errorDetail;
    private int errorCode;
    private Response response;

    public ANError() {
    }

    public ANError(Response response) {
        this.response = response;
        this.errorCode = response.code();
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(String message) {
        super(message);
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
