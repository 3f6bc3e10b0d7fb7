package d.e.a.a;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for Jackson's {@code JsonGenerator} under its renamed name: holds the real generator.
 * m = writeStartObject, p = writeStringField, b = writeEndObject.
 */
public class c_2 implements Closeable {
    public final JsonGenerator generator;

    public c_2(JsonGenerator generator) {
        this.generator = generator;
    }

    public void m() throws IOException {
        generator.writeStartObject();
    }

    public void p(String name, String value) throws IOException {
        generator.writeStringField(name, value);
    }

    public void b() throws IOException {
        generator.writeEndObject();
    }

    @Override
    public void close() throws IOException {
        generator.close();
    }
}
