/*
 * Key handler for the settings screen that moves focus from the top of the channel grid up to the
 * search field. Key-down events always return false here. On key-up only DPAD_UP is consumed, and
 * it focuses the search field when the grid's first item is selected. D-pad actions that are
 * neither down nor up are consumed.
 */
package app.tv.settings.ui;

import android.view.KeyEvent;

import c.p.v.j_2;

import com.solrorio.tuner.tv.settings.OnScreenSettingsActivity;

public class SettingsKeyHandler implements j_2.c_2 {
    public final OnScreenSettingsActivity activity;

    public SettingsKeyHandler(OnScreenSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Action 0 is ACTION_DOWN, and returning false leaves the event unhandled by this method.
        if (event.getAction() == 0) return false;

        switch (keyCode) {
            // Centre and Enter always return false here.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                String tag = activity.logTag;
                return false;

            case KeyEvent.KEYCODE_DPAD_UP:
                tag = activity.logTag;
                if (event.getAction() == 1) {
                    String tag2 = activity.logTag;
                    // Focus jumps only from position 0; from any lower row the up-release is
                    // consumed with no other effect.
                    if (activity.channelGrid.getSelectedPosition() == 0) {
                        activity.searchField.requestFocus();
                    }
                    return true;
                }
                String tag3 = activity.logTag;
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                tag = activity.logTag;
                if (event.getAction() == 1) {
                    // Key-up for down, left and right is passed on, while any other action on
                    // these keys is consumed.
                    return false;
                } else {
                    String tag4 = activity.logTag;
                    return true;
                }

            case KeyEvent.KEYCODE_DPAD_LEFT:
                tag = activity.logTag;
                if (event.getAction() == 1) {

                    return false;
                } else {
                    String tag5 = activity.logTag;
                    return true;
                }

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                tag = activity.logTag;
                if (event.getAction() == 1) {
                    return false;
                } else {
                    String tag6 = activity.logTag;
                    return true;
                }
        }
        return false;
    }
}
