/*
 * Wraps a TvInputInfo in a final field; the context argument is not stored.
 */
package app.tv.core.view;

import android.content.Context;
import android.media.tv.TvInputInfo;

/**
 * Holds a {@link TvInputInfo}.
 */
public class InputInfoHolder {

    public final TvInputInfo info;

    public InputInfoHolder(Context context, TvInputInfo info) {
        this.info = info;
    }
}
