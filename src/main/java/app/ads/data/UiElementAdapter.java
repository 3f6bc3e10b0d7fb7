/*
 * JSON adapter that writes a UiElement as its bare name string and reads one back.
 */
package app.ads.data;

import app.ads.webview.JsonInput;
import app.ads.webview.JsonOutput;
import app.ads.webview.JsonTokenType;
import app.ads.webview.ValueAdapter;

public final class UiElementAdapter extends ValueAdapter {
    public UiElementAdapter() {
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object value) {
        UiElement element = (UiElement) value;
        if (element == null) {
            jsonWriter.writeNull();
        } else {
            jsonWriter.writeString(element.name);
        }
    }

    @Override
    public final Object read(JsonInput jsonReader) {
        // A JSON null must be consumed so the reader moves past it. Any other value is read as a
        // string, so "x" comes back as UiElement("x").
        if (jsonReader.peekToken() == JsonTokenType.NULL) {
            jsonReader.consumeNull();
            return null;
        }
        return new UiElement(jsonReader.readString());
    }
}
