/*
 * Hosts a SeriesPlaybackFragment found by its tag and routes gamepad input to that fragment's
 * playbackController. The analog triggers and L2/R2 skip to the previous or next item, and L1/R1
 * rewind or fast-forward through playerAdapter. After each skip, updateControls is called so the
 * fragment's controls follow the new item. The window is kept on, and the activity finishes itself
 * whenever it stops.
 */
package com.solrorio.tuner.vod.series;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import c.n.d.m_2;
import c.n.d.p;

import com.solrorio.tuner.R;

/**
 * Activity for series playback that hosts a SeriesPlaybackFragment.
 */
public class SeriesPlaybackActivity extends p {
    /**
     * Set after a trigger skip so that one pull skips only once; cleared only when both triggers
     * are below 0.45.
     */
    public boolean stickActive = false;
    public SeriesPlaybackFragment playbackFragment;

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // A left trigger reading 0.0, 0.6, 0.48, 0.3 skips back once at 0.6; 0.48 does not re-arm
        // it because it is above 0.45, and 0.3 clears the latch for the next pull.
        if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) > 0.5f && !stickActive) {
            playbackFragment.playbackController.skipToPrevious();
            playbackFragment.updateControls();
            stickActive = true;
        } else if (event.getAxisValue(MotionEvent.AXIS_RTRIGGER) > 0.5f && !stickActive) {
            playbackFragment.playbackController.skipToNext();
            playbackFragment.updateControls();
            stickActive = true;
        }
        if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) < 0.45f && event.getAxisValue(MotionEvent.AXIS_RTRIGGER) < 0.45f) {
            stickActive = false;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // R1 and L1 return true, so the key is consumed; L2 and R2 skip but still pass the key on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
            playbackFragment.playbackController.playerAdapter.fastForward();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            playbackFragment.playbackController.playerAdapter.rewind();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
            playbackFragment.playbackController.skipToPrevious();
            playbackFragment.updateControls();
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            playbackFragment.playbackController.skipToNext();
            playbackFragment.updateControls();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_seriesplayback);

        // Looked up by the playback_tag string through p(); playbackFragment stays null unless the
        // fragment found is a SeriesPlaybackFragment.
        androidx.fragment.app.Fragment plyarfragment =  p().J(getString(R.string.playback_tag));
        if (plyarfragment instanceof SeriesPlaybackFragment) {
            playbackFragment = (SeriesPlaybackFragment) plyarfragment;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop keeps this activity from staying in the back stack once it
        // leaves the screen.
        finish();
    }
}
