/*
 * Hosts catch-up playback and routes gamepad input to the playback fragment's controller. Analog
 * triggers and L2/R2 seek back or forward, and L1/R1 call previous or next on the player adapter.
 * The fragment is looked up once in onCreate by the playback_tag string and kept in
 * playbackFragment, which every input handler uses. The activity finishes itself whenever it
 * stops.
 */
package com.solrorio.tuner.vod.catchup;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import c.n.d.m_2;
import c.n.d.p;

import com.solrorio.tuner.R;

public class CatchupPlaybackActivity extends p {

    public CatchUpPlaybackFragment playbackFragment;
    /**
     * Set after a trigger seeks so that a held trigger acts only once. Cleared in
     * onGenericMotionEvent.
     */
    public boolean triggerHeld = false;

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Each trigger press acts once; both triggers must drop below 0.45 before the next press
        boolean trigger1 = motionEvent.getAxisValue(MotionEvent.AXIS_LTRIGGER) > 0.5f;
        boolean trigger2 = motionEvent.getAxisValue(MotionEvent.AXIS_RTRIGGER) > 0.5f;
        // The left trigger is checked first, so when both triggers pass 0.5 only rewind runs.
        if (trigger1) {
            if (!triggerHeld) {
                playbackFragment.playbackController.rewind();
                triggerHeld = true;
            }
        } else if (trigger2) {
            if (!triggerHeld) {
                playbackFragment.playbackController.fastForward();
                triggerHeld = true;
            }
        } else if (motionEvent.getAxisValue(MotionEvent.AXIS_LTRIGGER) < 0.45f
                && motionEvent.getAxisValue(MotionEvent.AXIS_RTRIGGER) < 0.45f) {
            triggerHeld = false;
        }
        // The event still goes to super even when a seek happened.
        return super.onGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // R1 and L1 are consumed by returning true. L2 and R2 seek but still fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
            playbackFragment.playbackController.playerAdapter.next();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            playbackFragment.playbackController.playerAdapter.previous();
            return (true);
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
            playbackFragment.playbackController.rewind();
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            playbackFragment.playbackController.fastForward();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_playback);

        androidx.fragment.app.Fragment fragment = p()
                .J(getString(R.string.playback_tag));
        // The input handlers dereference playbackFragment directly, so they depend on this lookup
        // finding a CatchUpPlaybackFragment.
        if (fragment instanceof CatchUpPlaybackFragment) {
            playbackFragment = (CatchUpPlaybackFragment) fragment;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on every stop means leaving this screen ends the activity rather than keeping
        // it for a later return.
        finish();
    }
}
