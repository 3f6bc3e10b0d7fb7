package d.f.e.f0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for TypeToken under the renamed package with its real name ({@code d.f.e.f0.TypeToken}):
 * holds a real {@code com.google.gson.reflect.TypeToken}. An anonymous subclass captures its type
 * argument, as the real class does.
 */
public class TypeToken<T> {
    public final com.google.gson.reflect.TypeToken<T> real;

    @SuppressWarnings("unchecked")
    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.real = (com.google.gson.reflect.TypeToken<T>) com.google.gson.reflect.TypeToken.get(
                ((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public TypeToken(com.google.gson.reflect.TypeToken<T> real) {
        this.real = real;
    }

    public final Type getType() {
        return real.getType();
    }

    public final Class<? super T> getRawType() {
        return real.getRawType();
    }
}
