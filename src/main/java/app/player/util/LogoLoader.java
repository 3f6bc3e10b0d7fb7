package app.player.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.util.CacheUtil;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores a channel's logo in the TV provider.
 */
public class LogoLoader {
    private static final String TAG = "LogoLoader";

    /**
     * Reads the image at imageUrl (http(s), file, content or android.resource) and writes it to the
     * channel's logo URI. Returns whether a logo was stored; failures are logged.
     */
    public static boolean loadLogo(Context context, Uri channelLogoUri, String imageUrl) {
        if (channelLogoUri == null || TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        try (InputStream in = CacheUtil.openInputStream(context, Uri.parse(imageUrl))) {
            if (in == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(channelLogoUri)) {
                if (out == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Could not store logo " + imageUrl + " at " + channelLogoUri, e);
            return false;
        }
    }
}
