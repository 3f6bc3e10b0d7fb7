package app.common.text.util;

/** Text helpers. */
public final class MessageUtil {
    private MessageUtil() {
    }

    /** first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
