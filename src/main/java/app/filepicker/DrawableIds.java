package app.filepicker;

import com.solrorio.tuner.R;

/** The picker's icons. */
public final class DrawableIds {
    public static final int ic_folder_white_24dp = R.drawable.ic_folder_white_24dp;
    public static final int ic_baseline_cancel_24 = R.drawable.ic_baseline_cancel_24;

    private DrawableIds() {
    }
}
