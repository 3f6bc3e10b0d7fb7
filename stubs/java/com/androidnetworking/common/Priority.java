package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's {@code Priority} (no registry serves the library); each
 * value is the renamed stand-in's {@link d.b.b.i_2} of the same name.
 */
public enum Priority {
    MEDIUM
}
