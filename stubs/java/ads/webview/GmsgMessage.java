// Plain stand-in for the ad SDK's bridge message (served by no registry): one message between the
// app and the ad script's WebView, as the URL gmsg://<subsystem>/<command>?sid=<id>&data=<JSON>.
package ads.webview;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.ads.data.JavaScriptMsgData;
import app.ads.webview.ImplementedBy;

public class GmsgMessage {
    /** JSON of the messages; an abstract data type is read into the class its ImplementedBy names. */
    static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            ImplementedBy by = type.getRawType().getAnnotation(ImplementedBy.class);
            return by == null ? null : (TypeAdapter<T>) gson.getAdapter(by.impl());
        }
    }).create();

    public final Subsystem subsystem;
    public final PlayerCommand command;
    public final String id;
    public final Object payload;

    public GmsgMessage(Subsystem subsystem, PlayerCommand command, String id, Object payload) {
        this.subsystem = subsystem;
        this.command = command;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Reads a message of the ad script; its data becomes a JavaScriptMsgData. An unknown subsystem
     * or command throws IllegalArgumentException.
     */
    public static GmsgMessage parse(String url) {
        Uri uri = Uri.parse(url);
        if (!"gmsg".equals(uri.getScheme()) || uri.getHost() == null || uri.getLastPathSegment() == null) {
            throw new IllegalArgumentException(url);
        }
        String data = uri.getQueryParameter("data");
        return new GmsgMessage(Subsystem.valueOf(uri.getHost()), PlayerCommand.valueOf(uri.getLastPathSegment()),
                uri.getQueryParameter("sid"), data == null ? null : GSON.fromJson(data, JavaScriptMsgData.class));
    }

    public String toUrl() {
        Uri.Builder builder = new Uri.Builder().scheme("gmsg").authority(subsystem.name()).appendPath(command.name())
                .appendQueryParameter("sid", id);
        if (payload != null) {
            builder.appendQueryParameter("data", GSON.toJson(payload));
        }
        return builder.build().toString();
    }

    @Override
    public String toString() {
        return toUrl();
    }
}
