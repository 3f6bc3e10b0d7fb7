/*
 * Builds image requests for an ImageView from a URL and picks a shape transformation by an integer
 * code; it also offers small helpers for URIs, dates and minutes. The borderWidth code chooses
 * among CircleTransform, BorderTransform and SquareTransform. Code 1 and any value outside 0 to 3
 * take the same path, with no transformation.
 */
package app.cache.playlist;

import android.widget.ImageView;

import com.solrorio.tuner.R;

import d.g.a.d0;
import d.g.a.u;
import d.g.a.y;

import imaging.BorderTransform;
import imaging.CircleTransform;
import imaging.SquareTransform;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ImageUtils {
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(30);

    static {
        TimeUnit.DAYS.toMillis(1L);
    }

    /**
     * borderWidth acts as a mode, not a pixel width. Codes 0 and 2 attach their transformation to
     * the request. Code 3 builds a request but never attaches its BorderTransform. Every other
     * value, 1 included, takes the last branch. Each path sets progress_icon, placeholderColor and
     * the tag before the final call with imageView.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderColor, int borderWidth, String tag) {
        y requestCreator;
        d0 transformation = null;
        switch (borderWidth) {
            case 0:
                transformation = new CircleTransform();
                break;
            case 1:
                transformation = new BorderTransform();
                break;
            case 2:
                transformation = new SquareTransform();
                break;
            case 3:
                transformation = new BorderTransform();
                break;
        }
        if (transformation != null && borderWidth != 1) {
            if (borderWidth == 3) {
                y requestCreator2 = u.d().e(url);
                requestCreator2.d(R.drawable.progress_icon);
                requestCreator2.a(placeholderColor);
                requestCreator2.c = true;
                requestCreator = requestCreator2;
            } else {
                requestCreator = u.d().e(url);
                d.g.a.x.b_2 requestBuilder = requestCreator.b;
                if (requestBuilder == null) {
                    throw null;
                } else if (transformation.b() == null) {
                    throw new IllegalArgumentException("Transformation key must not be null.");
                } else {
                    if (requestBuilder.f == null) {
                        requestBuilder.f = new ArrayList(2);
                    }
                    requestBuilder.f.add(transformation);
                    requestCreator.d(R.drawable.progress_icon);
                    requestCreator.a(placeholderColor);
                }
            }
            requestCreator.e(tag);
        } else {
            y requestCreator3 = u.d().e(url);
            requestCreator3.d(R.drawable.progress_icon);
            requestCreator3.a(placeholderColor);
            requestCreator3.c = true;
            requestCreator3.e(tag);
            requestCreator3.b.e = true;
            requestCreator = requestCreator3;
        }
        requestCreator.c(imageView, null);
    }

    public static String normalizeUri(String uriStr) {
        try {
            URI uri = new URI(uriStr);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Uses Date.toString, so the text follows the JVM's default time zone.
     */
    public static String formatDate(long millis) {
        return new Date(millis).toString();
    }

    /**
     * Adding 30 seconds before truncating to whole minutes rounds to the nearest minute: 89,999 ms
     * gives 1 and 90,000 ms gives 2.
     */
    public static int toMinuteIndex(long millis) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(millis + timeoutMillis);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes through with no
        // throws clause. The RuntimeException return type lets callers write throw rethrow(t) so
        // the compiler sees the path end.
        throw (T) t;
    }
}
