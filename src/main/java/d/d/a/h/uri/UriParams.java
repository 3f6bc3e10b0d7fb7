/*
 * Parses key=value parameters appended after a pipe in a URI string and keeps a fixed set holding
 * one package name.
 */
package d.d.a.h.uri;

import android.net.Uri;
import android.util.ArraySet;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UriParams {
    /**
     * Holds a single package name, added in the static block.
     */
    public static final Set<String> trustedPackages;

    static {
        new ThreadLocal<SimpleDateFormat>() {
            public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

            @Override
            public SimpleDateFormat initialValue() {
                return format;
            }
        };
        trustedPackages = new ArraySet<>();
        trustedPackages.add("com.android.tv");
    }

    /**
     * Splits off the text after the first '|', which must sit past index 0 and be followed by at
     * least one character; otherwise returns null. Pairs separated by '&' are matched by the
     * pattern: keys are non-empty and values may be empty. Segments without '=' are skipped, and a
     * repeated key keeps its last value. Example: "x|a=1&b=&c" gives a=1 and b mapped to an empty
     * string. Values are not decoded.
     */
    public static HashMap<String, String> parseUriParams(Uri uri) {
        int indexOfPipe = uri.toString().indexOf("|");
        String extraParams = null;
        if (indexOfPipe > 0 && uri.toString().length() > indexOfPipe + 1) {
            extraParams = uri.toString().substring(indexOfPipe + 1);
        }
        HashMap<String, String> params = new HashMap<>();
        if (extraParams != null) {
            Pattern pattern = Pattern.compile("([^&=]+)=([^&]*)");
            Matcher matcher = pattern.matcher(extraParams);
            while (matcher.find()) {
                String key = matcher.group(1);
                String value = matcher.group(2);
                params.put(key, value);
            }
            return params;
        } else {
            return null;
        }
    }
}
