package pinnumber.ui;

import com.solrorio.tuner.R;

/**
 * Ids of the pin pickers' dimension values: the alpha of the focused digit and of the digits next
 * to it (read as floats with getValue).
 */
public final class PinDimens {
    public static final int pin_alpha_for_focused_number = R.dimen.pin_alpha_for_focused_number;
    public static final int pin_alpha_for_adjacent_number = R.dimen.pin_alpha_for_adjacent_number;

    private PinDimens() {
    }
}
