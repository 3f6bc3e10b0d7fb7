/*
 * Resolves a stream URL by at most one redirect hop, and separately splits request headers out of
 * a URL suffix. resolveRedirect returns its input unchanged for null, empty or non-http strings,
 * for URLs containing '?play_token=' or '5004/auto/v', for matches of either TunerConfig pattern,
 * and when h0.Z on the last path segment gives 0, 1 or 2. Otherwise it opens a direct connection
 * with the stored user agent and substitutes the Location header when one is sent. Any failure in
 * that network step reaches the caller unchanged through rethrow. parseHeaders reads key=value
 * pairs after the first '|'.
 */
package app.net.redirect;

import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.ArraySet;

import app.setup.AppPrefs;
import app.tuner.TunerConfig;
import d.f.b.c.m2.h0;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlResolver {

    /**
     * Set of package names; the static block below seeds it with one entry.
     */
    public static final Set<String> trustedPackages =
            new ArraySet<>();


    private static final ThreadLocal<SimpleDateFormat> dateFormat =
            new ThreadLocal<SimpleDateFormat>() {

                public final SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ",
                        Locale.US);

                @Override
                public SimpleDateFormat initialValue() {
                    return dateFormat;
                }
            };

    static {
        trustedPackages.add("com.android.tv");
    }


    public static String resolveRedirect (Context context,String url){
        if (url == null  || TextUtils.isEmpty(url) ){
            return url;
        }

        // Lifts StrictMode restrictions for the calling thread so the blocking network request
        // below is not flagged when this runs on the main thread; the policy stays in effect for
        // that thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // trim() only affects this test; the untrimmed string is what gets parsed and connected
        // to.
        if (! url.trim().startsWith("http")) {
            //not url;
            return url;
        }

        if (url.contains("?play_token=")) {
            return url;
        }

        if (url.contains("5004/auto/v")) {
            return url;
        }

        Matcher isLiveLink = TunerConfig.LIVE_URL_PATTERN.matcher (url);
        Matcher isVodLink = TunerConfig.URL_PATTERN.matcher (url );

        if (isLiveLink.find () || isVodLink.find () ) {
            // live and vod links are returned as they are
            return url;
        }

        Uri parsedUri = Uri.parse(url);
        String extension = parsedUri.getLastPathSegment();
        int videoType = h0.Z(extension);

        if (videoType == 0 || videoType == 1 || videoType == 2) {
            // these media types are returned as they are
            return url;
        }

        String temp_redirect = null;
        String ua =  AppPrefs.getUserAgent(context);

        try {
            // Reads the redirect target without following it.
            URL urll = new URL(url);

            // Proxy.NO_PROXY sends the request directly, bypassing any system proxy; both timeouts
            // are 15 seconds.
            HttpURLConnection UrlConnection = (HttpURLConnection) urll.openConnection(Proxy.NO_PROXY);
            UrlConnection.setRequestProperty("User-Agent", ua);
            UrlConnection.setConnectTimeout(15000);
            UrlConnection.setReadTimeout(15000);

            UrlConnection.setInstanceFollowRedirects(false);
            // getHeaderField performs the request; with redirects turned off, Location holds only
            // the first hop's target, so a chain A to B to C resolves to B, and the response body
            // is never read.
            temp_redirect = UrlConnection.getHeaderField("Location");
            UrlConnection.disconnect();
            // A missing or empty Location, as on a plain 200 response, leaves url as it was passed
            // in.
            if (temp_redirect != null && !TextUtils.isEmpty(temp_redirect)){
                url = temp_redirect;
            }
        }
        catch (Exception |Error  e) {
            // passed on unchanged, checked exceptions included
            throw rethrow(e);
        }

        return url;
    }

    public static HashMap<String, String> parseHeaders(Uri uri){

        String headers_raw;
        int sep_pos= uri.toString().indexOf("|");
        if (sep_pos >0 && uri.toString().length() > sep_pos + 1) {

            headers_raw = uri.toString().substring(sep_pos + 1);
        }
        else
            headers_raw = null;

        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        if (headers_raw != null) {
            // Keys stop at '&' or '=', values stop only at '&', so 'a=b=c' gives a mapped to
            // 'b=c', 'a=' gives an empty value, pieces without '=' are skipped and a repeated key
            // keeps its last value.
            Pattern pattern = Pattern.compile("([^&=]+)=([^&]*)");
            Matcher matcher = pattern.matcher(headers_raw);
            while (matcher.find()) {
                requestHeaders.put(matcher.group(1), matcher.group(2));
            }
            // A suffix with no matching pair, such as 'x|&&', yields an empty map rather than
            // null.
            return requestHeaders;
        }

        return null;
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass without being
     * declared or wrapped; the return type only lets callers write 'throw rethrow(e)' so the
     * compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
 }
