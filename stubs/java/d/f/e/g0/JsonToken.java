package d.f.e.g0;

/**
 * Stand-in for Gson's {@code stream.JsonToken} under the renamed package with its real name: the
 * same constants, since {@link JsonReader#peek()} can return any of them.
 */
public enum JsonToken {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
