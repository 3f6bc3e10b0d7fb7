package app.player.ad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The provider data a channel or programme keeps in its internal_provider_data column, as JSON
 * text. The stream's "url", its "type", "repeatable" and "advertisements" sit at the top level;
 * values given to put() are kept as text under "custom", so get() hands them back as Strings
 * (an epg id put as 42 comes back as "42", a JSON array as its JSON text).
 */
public class AttributeMap {
    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";
    public static final String KEY_REPEATABLE = "repeatable";
    public static final String KEY_ADVERTISEMENTS = "advertisements";
    public static final String KEY_CUSTOM = "custom";

    /** Thrown when a value cannot be stored or read. */
    public static class AttributeException extends Exception {
        public AttributeException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The whole JSON object. */
    public final JSONObject json;
    /** The same object as json (the name some callers use). */
    public final JSONObject a;

    public AttributeMap() {
        this(new JSONObject());
    }

    public AttributeMap(JSONObject json) {
        this.json = json;
        this.a = json;
    }

    /** Reads the JSON text of a provider-data column; empty or broken text gives an empty map. */
    public AttributeMap(byte[] data) {
        this(parse(data));
    }

    private static JSONObject parse(byte[] data) {
        if (data == null || data.length == 0) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Stores value's text under key in the custom part. */
    public void put(String key, Object value) throws AttributeException {
        try {
            JSONObject custom = json.optJSONObject(KEY_CUSTOM);
            if (custom == null) {
                custom = new JSONObject();
                json.put(KEY_CUSTOM, custom);
            }
            custom.put(key, String.valueOf(value));
        } catch (JSONException e) {
            throw new AttributeException("Cannot store " + key, e);
        }
    }

    /** The value stored under key by put(), or null. */
    public Object get(String key) throws AttributeException {
        JSONObject custom = json.optJSONObject(KEY_CUSTOM);
        if (custom == null || !custom.has(key)) {
            return null;
        }
        try {
            return custom.get(key);
        } catch (JSONException e) {
            throw new AttributeException("Cannot read " + key, e);
        }
    }

    /** Whether put() stored a value under key. */
    public boolean has(String key) {
        JSONObject custom = json.optJSONObject(KEY_CUSTOM);
        return custom != null && custom.has(key);
    }

    /** The stream URL, or null. */
    public String getVideoUrl() {
        return json.has(KEY_URL) ? json.optString(KEY_URL, null) : null;
    }

    public void setVideoUrl(String url) {
        try {
            json.put(KEY_URL, url);
        } catch (JSONException e) {
            // a null key cannot occur here
        }
    }

    public boolean isRepeatable() {
        return json.optBoolean(KEY_REPEATABLE, false);
    }

    /** Stores the ads as an array of {start, stop, type, requestUrl}; null or empty removes them. */
    public void setAdvertisements(List<Advertisement> ads) {
        if (ads == null || ads.isEmpty()) {
            json.remove(KEY_ADVERTISEMENTS);
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (Advertisement ad : ads) {
                JSONObject item = new JSONObject();
                item.put("start", ad.startTime);
                item.put("stop", ad.stopTime);
                item.put("type", ad.type);
                item.put("requestUrl", ad.requestUrl);
                array.put(item);
            }
            json.put(KEY_ADVERTISEMENTS, array);
        } catch (JSONException e) {
            // numbers and strings always fit
        }
    }

    /** The ads stored by setAdvertisements, or an empty list. */
    public List<Advertisement> getAdvertisements() {
        List<Advertisement> ads = new java.util.ArrayList<>();
        JSONArray array = json.optJSONArray(KEY_ADVERTISEMENTS);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) continue;
                Advertisement ad = new Advertisement();
                ad.startTime = item.optLong("start");
                ad.stopTime = item.optLong("stop");
                ad.type = item.optInt("type");
                ad.requestUrl = item.optString("requestUrl", null);
                ads.add(ad);
            }
        }
        return ads;
    }

    public byte[] toBytes() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    // The short names some callers use for the members above.

    public void g(String key, Object value) throws AttributeException {
        put(key, value);
    }

    public Object a(String key) throws AttributeException {
        return get(key);
    }

    public boolean d(String key) {
        return has(key);
    }

    public String c() {
        return getVideoUrl();
    }
}
