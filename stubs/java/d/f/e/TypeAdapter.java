package d.f.e;

import d.f.e.g0.JsonReader;
import d.f.e.g0.JsonWriter;

import java.io.IOException;

/**
 * Stand-in for TypeAdapter under the renamed package with its real name ({@code d.f.e.TypeAdapter}):
 * a real {@code com.google.gson.TypeAdapter} whose read and write hand the real reader and writer on
 * to the renamed ones ({@link JsonReader}, {@link JsonWriter}) that subclasses implement.
 */
public abstract class TypeAdapter<T> extends com.google.gson.TypeAdapter<T> {

    public abstract void write(JsonWriter out, T value) throws IOException;

    public abstract T read(JsonReader in) throws IOException;

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
        write(new JsonWriter(out), value);
    }

    @Override
    public final T read(com.google.gson.stream.JsonReader in) throws IOException {
        return read(new JsonReader(in));
    }

    /** A real adapter seen as a renamed one. */
    static <T> TypeAdapter<T> of(final com.google.gson.TypeAdapter<T> adapter) {
        if (adapter instanceof TypeAdapter) {
            return (TypeAdapter<T>) adapter;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out.real, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in.real);
            }
        };
    }
}
