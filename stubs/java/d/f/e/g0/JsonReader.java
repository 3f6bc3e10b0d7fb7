package d.f.e.g0;

import java.io.IOException;

/**
 * Stand-in for Gson's {@code stream.JsonReader} under the renamed package with its real name: holds
 * the real reader.
 */
public final class JsonReader {
    public final com.google.gson.stream.JsonReader real;

    public JsonReader(com.google.gson.stream.JsonReader real) {
        this.real = real;
    }

    public JsonToken peek() throws IOException {
        return JsonToken.valueOf(real.peek().name());
    }

    public void skipValue() throws IOException {
        real.skipValue();
    }
}
