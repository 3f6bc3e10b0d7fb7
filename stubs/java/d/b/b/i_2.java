package d.b.b;

/**
 * Stand-in for Fast Android Networking's {@code Priority} (no registry serves the library): the
 * request queue ({@link d.b.g.b_2}) starts higher ones first.
 */
public enum i_2 {
    MEDIUM,
    HIGH
}
