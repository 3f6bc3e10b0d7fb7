// Plain stand-in for the JSON reader of the ad SDK's bundled JSON library (served by no registry),
// handing on to Gson's JsonReader.
package app.ads.webview;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;

public class JsonInput {
    public final JsonReader reader;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    public JsonTokenType peekToken() {
        try {
            return reader.peek() == JsonToken.NULL ? JsonTokenType.NULL : JsonTokenType.OTHER;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void consumeNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
