package d.f.e;

/**
 * Stand-in for GsonBuilder under the renamed package with its real name ({@code d.f.e.GsonBuilder}):
 * holds a real {@code com.google.gson.GsonBuilder}. Like {@link j_2}, the Gson it creates names
 * fields by the renamed {@code @SerializedName} ({@link d.f.e.d0.b_2}).
 */
public final class GsonBuilder {
    public final com.google.gson.GsonBuilder real = new com.google.gson.GsonBuilder();

    public GsonBuilder serializeNulls() {
        real.serializeNulls();
        return this;
    }

    public GsonBuilder disableHtmlEscaping() {
        real.disableHtmlEscaping();
        return this;
    }

    public GsonBuilder setPrettyPrinting() {
        real.setPrettyPrinting();
        return this;
    }

    public GsonBuilder setLenient() {
        real.setLenient();
        return this;
    }

    public Gson create() {
        return new Gson(real.setFieldNamingStrategy(j_2.RENAMED_SERIALIZED_NAME).create());
    }
}
