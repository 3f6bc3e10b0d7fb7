package d.f.e;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Stand-in for Gson under the renamed package with its real name ({@code d.f.e.Gson}): holds a real
 * {@code com.google.gson.Gson}.
 */
public final class Gson {
    public final com.google.gson.Gson real;

    public Gson(com.google.gson.Gson real) {
        this.real = real;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return real.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return real.fromJson(json, typeOfT);
    }

    public <T> T fromJson(Reader json, Type typeOfT) {
        return real.fromJson(json, typeOfT);
    }

    /** The adapter Gson would pick for the type if skipPast were not registered. */
    public <T> TypeAdapter<T> getDelegateAdapter(TypeAdapterFactory skipPast, d.f.e.f0.TypeToken<T> type) {
        return TypeAdapter.of(real.getDelegateAdapter(skipPast, type.real));
    }
}
