package com.androidnetworking.common;

/** Stand-in for Fast Android Networking's {@code ResponseType} (no registry serves the library). */
public enum ResponseType {
    /** the OkHttp response itself, unread */
    OK_HTTP_RESPONSE
}
