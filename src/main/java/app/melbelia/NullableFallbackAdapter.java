/*
 * A Gson adapter that wraps a delegate. Writes pass straight through. A read that fails falls back
 * to parsing the value's string form, and returns null when that also fails.
 */
package app.melbelia;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;

public class NullableFallbackAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        delegate.write(jsonWriter, value);
    }

    // If the value cannot be read directly, it is read as a string and that string is parsed as JSON.
    @Override
    public Object read(JsonReader jsonReader) {
        try {
            jsonReader.peek();
            return delegate.read(jsonReader);
        } catch (Exception e) {
            // Example: a list sent as the JSON string "[1,2]" fails the direct read; nextString
            // then yields [1,2], which the delegate parses as a list.
            try {
                StringReader reader = new StringReader(jsonReader.nextString());
                return delegate.read(new JsonReader(reader));
            } catch (Exception e2) {
                return null;
            }
        }
    }

    public NullableFallbackAdapter(PortalClient.NullableTypeFactory typeFactory, TypeAdapter delegate) {
        this.delegate = delegate;
    }
}
