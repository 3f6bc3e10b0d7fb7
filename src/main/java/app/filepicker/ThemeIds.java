package app.filepicker;

import com.solrorio.tuner.R;

/** The picker's theme. */
public final class ThemeIds {
    public static final int Theme_Leanback_GuidedStep = R.style.Theme_Leanback_GuidedStep;

    private ThemeIds() {
    }
}
