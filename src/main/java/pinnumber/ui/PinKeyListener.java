/*
 * Turns D-pad up and down keys into single steps on a PinNumberPicker by working directly on the
 * picker's fields and methods. A press calls c() when C reports unfinished or u is set, then
 * starts a step when C reports finished or u is set. Releasing the key sets u, so the first press
 * after a release always steps.
 */
package pinnumber.ui;

import android.view.KeyEvent;
import android.view.View;

import net.firekesti.pinnumberpicker.PinNumberPicker;

public class PinKeyListener implements View.OnKeyListener {
    public final PinNumberPicker picker;

    public PinKeyListener(PinNumberPicker picker) {
        this.picker = picker;
    }

    /**
     * Steps the picker's value on D-pad up/down presses.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //noinspection SwitchIntDef
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // With u clear, c() runs only while C reports unfinished, and the second
                        // test reads C.isFinished() again after c() returns.
                        if (!this.picker.C.isFinished() || this.picker.u) {
                            this.picker.c();
                        }
                        if (this.picker.C.isFinished() || this.picker.u) {
                            // Cleared before stepping, so repeated ACTION_DOWN events from a held
                            // key step again only when C reports finished.
                            this.picker.u = false;
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                // DOWN moves forward: with q at 4, a receives 5 and the scroll
                                // covers +s, while UP passes 3 and scrolls by -s, both over
                                // pinnumber_scroll_duration.
                                this.picker.r = this.picker.a(this.picker.q + 1);
                                this.picker.e(true);
                                this.picker.C.startScroll(0, 0, 0, this.picker.s,
                                        this.picker.getResources().getInteger(IntegerRes.pinnumber_scroll_duration));
                            } else {
                                this.picker.r = this.picker.a(this.picker.q - 1);
                                this.picker.e(false);
                                this.picker.C.startScroll(0, 0, 0, -this.picker.s,
                                        this.picker.getResources().getInteger(IntegerRes.pinnumber_scroll_duration));
                            }
                            // Runs for both directions after the scroll starts; invalidate()
                            // schedules a redraw of the picker view.
                            this.picker.g();
                            this.picker.invalidate();
                        }
                        // Consumed even when no step starts, so the view never also handles the
                        // key itself.
                        return true;
                }
                break;
            case KeyEvent.ACTION_UP:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // The release only sets u, arming the next press to step at once.
                        this.picker.u = true;
                        return true;
                }
                break;
        }
        // Other keys and actions, such as ACTION_MULTIPLE, are left unconsumed for the view's
        // default handling.
        return false;
    }

}
