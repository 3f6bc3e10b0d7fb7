package com.androidnetworking.utils;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's {@code utils.Utils} (no registry serves the library). */
public final class Utils {
    private Utils() {
    }

    /** Marks an error as the server's answer with the given status code. */
    public static ANError getErrorForServerResponse(ANError error, ANRequest<?> request, int code) {
        error.setErrorCode(code);
        error.setErrorDetail("responseFromServerError");
        return error;
    }
}
