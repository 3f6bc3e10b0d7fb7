// Plain stand-in for the ad SDK's string-building outline helper (code its shrinker moved out of
// the data classes' toString methods; served by no registry), written from its callers.
package app.support;

public class MessageUtil {
    /** A builder capacity grown by the length of s (as String.valueOf prints it). */
    public static int addLength(String s, int capacity) {
        return capacity + String.valueOf(s).length();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void appendPairs(StringBuilder sb, String key1, String value1, String key2, String value2) {
        sb.append(key1).append(value1).append(key2).append(value2);
    }

    public static void appendLong(StringBuilder sb, String key, long value, String next) {
        sb.append(key).append(value).append(next);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String concat(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }
}
