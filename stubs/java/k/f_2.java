package k;

/** Stand-in for OkHttp's {@code Call} under its renamed name. */
public interface f_2 {
    /** execute() */
    j0 d();
}
