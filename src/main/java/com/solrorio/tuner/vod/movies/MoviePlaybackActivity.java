/*
 * Hosts MoviePlaybackFragment and maps game controller input onto its playback controller. The
 * trigger axes and L2 and R2 seek, the shoulder buttons move to the next or previous item, and the
 * activity finishes whenever it stops.
 */
package com.solrorio.tuner.vod.movies;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import c.n.d.m_2;
import c.n.d.p;

import com.solrorio.tuner.R;

public class MoviePlaybackActivity extends p {

    public MoviePlaybackFragment playbackFragment;
    public boolean triggerHeld = false;

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean ret;
        // A trigger fires once when its axis passes 0.5 and re-arms only when both fall below
        // 0.45. For example, the left trigger at 0.6 rewinds once, holding it at 0.55 does nothing
        // more, and values from 0.45 to 0.5 neither fire nor re-arm. Left is tested first, so
        // pulling both rewinds.
        if (event.getAxisValue(MotionEvent.AXIS_LTRIGGER) > .5f && !triggerHeld) {
            playbackFragment.playbackController.rewind();
            triggerHeld = true;
            ret = true;
        }
        else if (event.getAxisValue(MotionEvent.AXIS_RTRIGGER) > .5f && !triggerHeld) {
            playbackFragment.playbackController.fastForward();
            triggerHeld = true;
            ret = true;
        }
        else if(event.getAxisValue(MotionEvent.AXIS_LTRIGGER) < .45f  && event.getAxisValue(MotionEvent.AXIS_RTRIGGER) < .45f) {
            triggerHeld = false;
            ret = true;
        }
        else {
            ret = false;
        }
        return super.onGenericMotionEvent(event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
            // R1 and L1 are consumed here, while L2 and R2 seek and still pass the key on to
            // super.
            playbackFragment.playbackController.playerAdapter.next();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            playbackFragment.playbackController.playerAdapter.previous();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L2) {
            playbackFragment.playbackController.rewind();
        }
        else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            playbackFragment.playbackController.fastForward();
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * Sets up the layout and looks up the MoviePlaybackFragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_movieplayback);
        // Looked up by the playback_tag string; if no MoviePlaybackFragment carries that tag,
        // playbackFragment stays null.
        androidx.fragment.app.Fragment fragment = p().J(getString(R.string.playback_tag));
        if (fragment instanceof MoviePlaybackFragment) {
            playbackFragment = (MoviePlaybackFragment) fragment;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means leaving this screen ends playback for good, so coming back needs
        // a new launch.
        finish();
    }
}
