/*
 * Sends view focus changes to a PinNumberPicker that the listener holds for its whole life, set
 * once through the constructor.
 */
package pinnumber.ui;

import android.view.View;

import net.firekesti.pinnumberpicker.PinNumberPicker;

public class PinFocusListener implements View.OnFocusChangeListener {
    public final PinNumberPicker picker;

    public PinFocusListener(PinNumberPicker picker) {
        this.picker = picker;
    }

    /**
     * Forwards every focus change to the picker.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Neither v nor hasFocus is read, so gaining focus and losing focus lead to the same call.
        this.picker.f();
    }
}
