package d.f.e.g0;

/**
 * Stand-in for Gson's {@code stream.JsonWriter} under the renamed package with its real name: holds
 * the real writer (the code only passes it on to a delegate adapter).
 */
public final class JsonWriter {
    public final com.google.gson.stream.JsonWriter real;

    public JsonWriter(com.google.gson.stream.JsonWriter real) {
        this.real = real;
    }
}
