package d.e.a.a;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.io.IOContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for Jackson's {@code JsonFactory} under its renamed name. The project inlines
 * {@code createGenerator(Writer)} as its two steps: a = _createContext, b = _createGenerator.
 */
public class a extends JsonFactory {
    public a(ObjectCodec codec) {
        super(codec);
    }

    public IOContext a(Object source, boolean resourceManaged) {
        return _createContext(source, resourceManaged);
    }

    public c_2 b(Writer writer, IOContext context) throws IOException {
        return new c_2(_createGenerator(writer, context));
    }
}
