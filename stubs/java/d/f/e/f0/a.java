package d.f.e.f0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Stand-in for Gson's {@code TypeToken} under its renamed name: a real TypeToken, with the renamed
 * field {@code b} holding the captured type.
 */
public class a<T> extends TypeToken<T> {
    public final Type b;

    protected a() {
        super();
        this.b = getType();
    }
}
