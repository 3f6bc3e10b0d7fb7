package d.b.b;

/**
 * Stand-in for Fast Android Networking's {@code ResponseType} (no registry serves the library).
 * PARSED: the body is read as JSON into the request's type and handed to its parsed listener.
 */
public enum j_2 {
    PARSED
}
