package d.f.e.e0;

import com.google.gson.internal.Excluder;

/**
 * Stand-in for Gson's {@code internal.Excluder} under its renamed name: holds the real excluder.
 * Only the default one ({@link #t}) is offered.
 */
public final class o {
    /** Excluder.DEFAULT */
    public static final o t = new o(Excluder.DEFAULT);

    public final Excluder real;

    private o(Excluder real) {
        this.real = real;
    }
}
