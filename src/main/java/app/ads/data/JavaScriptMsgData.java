/*
 * Mutable record of public fields, from volume and timing values to error and log text. toString
 * reflects over those fields, while equals and hashCode hand off to FieldEquality and
 * FieldHashing, so a new public field joins all three without edits here.
 */
package app.ads.data;

import app.ads.webview.FieldEquality;
import app.ads.webview.FieldHashing;
import app.support.MessageUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class JavaScriptMsgData {
    public double volume;
    public String callbackId;
    public String description;
    public String eventName;
    public List<WrapperBase> entries;
    public Map<String, CompanionData> extras;
    public long timestamp;
    public String hostName;
    public String html;
    public String label;
    public int retryCount;
    public String message;
    public String payload;
    public List<Float> thresholds;
    public SortedSet<Float> sortedThresholds;
    public double startTime;
    public double endTime;
    public String referrer;
    public String sessionId;
    public String tag;
    public boolean enabled;
    public String title;
    public List<HashMap<String, String>> params;
    public int width;
    public int height;
    public double duration;
    public String url;
    public String queryId;
    public String vastEvent;
    public String adBreakTime;
    public double currentTime;
    public int adPosition;
    public int totalAds;
    public double adBreakDuration;
    public int errorCode;
    public String errorMessage;
    public String innerError;
    public String category;
    public boolean trackingEnabled;
    public String streamId;
    public String logLevel;
    public String logTag;
    public String logMessage;

    public String toString() {
        // getFields returns only public fields, in no guaranteed order, so the order of entries in
        // the text can differ between runtimes.
        StringBuilder sb = MessageUtil.newBuilder("JavaScriptMsgData[");
        for (Field field : JavaScriptMsgData.class.getFields()) {
            try {
                // A null field value appends as the text null.
                Object value = field.get(this);
                sb.append(field.getName());
                sb.append(":");
                sb.append(value);
                // Each entry, including the last, is followed by a comma, so the text ends like
                // logMessage:null,].
                sb.append(",");
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
                // fields that cannot be read are left out
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        return FieldEquality.reflectiveEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return FieldHashing.reflectiveHash(this);
    }
}
