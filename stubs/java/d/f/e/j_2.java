package d.f.e;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Gson ({@code com.google.gson.Gson}) under its renamed name: holds a real Gson that
 * names fields by the renamed {@code @SerializedName} ({@link d.f.e.d0.b_2}).
 */
public class j_2 {
    static final FieldNamingStrategy RENAMED_SERIALIZED_NAME = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            d.f.e.d0.b_2 name = f.getAnnotation(d.f.e.d0.b_2.class);
            return name != null ? name.value() : f.getName();
        }
    };

    public final Gson gson;

    public j_2() {
        this(new GsonBuilder());
    }

    j_2(GsonBuilder builder) {
        this.gson = builder.setFieldNamingStrategy(RENAMED_SERIALIZED_NAME).create();
    }

    /**
     * Gson's internal constructor, as the code inlines it: the same Gson built through the public
     * GsonBuilder. Names come from the renamed {@code @SerializedName}, else from the naming policy.
     * Only the default excluder can be passed. The third factory list is the first two reversed and
     * joined, which the builder derives itself, so it is not read.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public j_2(d.f.e.e0.o excluder, c_2 fieldNaming, Map instanceCreators, boolean serializeNulls,
               boolean complexMapKeys, boolean nonExecutableJson, boolean htmlSafe, boolean prettyPrinting,
               boolean lenient, boolean specialFloats, x longPolicy, String datePattern, int dateStyle,
               int timeStyle, List<c0> factories, List<c0> hierarchyFactories, List<c0> allFactories,
               y objectToNumber, y numberToNumber) {
        final FieldNamingPolicy policy = fieldNaming.real();
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field f) {
                d.f.e.d0.b_2 name = f.getAnnotation(d.f.e.d0.b_2.class);
                return name != null ? name.value() : policy.translateName(f);
            }
        });
        for (Object entry : instanceCreators.entrySet()) {
            Map.Entry<Type, InstanceCreator<?>> creator = (Map.Entry<Type, InstanceCreator<?>>) entry;
            builder.registerTypeAdapter(creator.getKey(), creator.getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeys) builder.enableComplexMapKeySerialization();
        if (nonExecutableJson) builder.generateNonExecutableJson();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (specialFloats) builder.serializeSpecialFloatingPointValues();
        builder.setLongSerializationPolicy(longPolicy.real());
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        } else {
            builder.setDateFormat(dateStyle, timeStyle);
        }
        // Gson puts the builder's factories reversed, then the hierarchy factories reversed:
        // registering the hierarchy ones first gives that order.
        for (TypeAdapterFactory factory : hierarchyFactories) builder.registerTypeAdapterFactory(factory);
        for (TypeAdapterFactory factory : factories) builder.registerTypeAdapterFactory(factory);
        builder.setObjectToNumberStrategy(objectToNumber.real());
        builder.setNumberToNumberStrategy(numberToNumber.real());
        this.gson = builder.create();
    }

    /** fromJson(String, Class) */
    public <T> T d(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** fromJson(String, Type) */
    public <T> T e(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** toJson(Object) */
    public String j(Object src) {
        return gson.toJson(src);
    }
}
