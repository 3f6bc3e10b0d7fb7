package d.f.e;

/**
 * Stand-in for Gson's {@code TypeAdapterFactory} under its renamed name: the real interface itself,
 * so a factory handed to {@link j_2}'s internal constructor is registered as it is.
 */
public interface c0 extends com.google.gson.TypeAdapterFactory {
}
