package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.cache.playlist.ToastHelper;

/**
 * Small helpers for the notices the app shows.
 */
public class MessageUtil {

    /**
     * Shows a notice through the toast helper: the title is the string resource titleRes, the text
     * is message followed by extra (when extra is not empty, on its own line).
     */
    public static void showDialog(Context context, int titleRes, ToastHelper toastHelper, String message, String extra) {
        String text = message == null ? "" : message;
        if (!TextUtils.isEmpty(extra)) {
            text = text + "\n" + extra;
        }
        ToastHelper helper = toastHelper != null ? toastHelper : new ToastHelper(context);
        helper.showToast(text, context.getString(titleRes), null);
    }

    /** The same as showDialog. */
    public static void showNotice(Context context, int titleRes, ToastHelper toastHelper, String message, String extra) {
        showDialog(context, titleRes, toastHelper, message, extra);
    }

    /** A StringBuilder that starts with text (messages and ids are built from it). */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
