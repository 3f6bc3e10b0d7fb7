package d.b.f;

/**
 * Stand-in for Fast Android Networking's {@code ParsedRequestListener} (no registry serves it): a
 * the parsed reply, b the failure.
 */
public interface h_2<T> {
    /** onResponse(response) */
    default void a(T response) {
    }

    /** onError(error) */
    default void b(Throwable error) {
    }
}
