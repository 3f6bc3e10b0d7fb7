package k;

/**
 * Stand-in for OkHttpClient under the renamed package with its real name ({@code k.OkHttpClient}):
 * a real OkHttpClient (and the renamed one, {@link d0}). {@code OkHttpClient.Builder}, {@code newCall}
 * and the calls, requests and responses it makes are the real ones, inherited.
 */
public class OkHttpClient extends d0 {

    public OkHttpClient(okhttp3.OkHttpClient.Builder builder) {
        super(builder);
    }
}
