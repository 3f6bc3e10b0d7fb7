package d.f.e;

import d.f.e.f0.TypeToken;

/**
 * Stand-in for TypeAdapterFactory under the renamed package with its real name
 * ({@code d.f.e.TypeAdapterFactory}): a real {@code com.google.gson.TypeAdapterFactory} whose real
 * create hands on to the renamed one that implementations write.
 */
public interface TypeAdapterFactory extends com.google.gson.TypeAdapterFactory {

    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);

    @Override
    default <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson,
                                                       com.google.gson.reflect.TypeToken<T> type) {
        return create(new Gson(gson), new TypeToken<T>(type));
    }
}
