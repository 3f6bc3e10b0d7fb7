package d.b.f;

/**
 * Stand-in for Fast Android Networking's {@code ParsedRequestListener} (no registry serves it). The
 * project's listener overrides nothing, so the callback is a plain default; a failed request is only
 * logged.
 */
public interface h_2<T> {
    /** onResponse(response) */
    default void a(T response) {
    }
}
