/*
 * Player listener for VodPlaybackFragment. On the first callback with playbackState 3, it gives
 * the fragment's glue a SeekIndex built from the glue's l() value. It then passes the screen's
 * pixel width and height to i() on the glue's r.o. The null check on H makes this setup run once
 * per glue.
 */
package app.vod.playback;

import android.util.DisplayMetrics;

import c.p.r.j_2;

import d.f.b.c.k1;

public class PlayerStateListener extends k1.a {
    public final VodPlaybackFragment fragment;

    public PlayerStateListener(VodPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if(playbackState == 3) {
            j_2 videoPlayerGlue = fragment.playbackGlue;
            if(videoPlayerGlue.H == null) {
                videoPlayerGlue.H = new SeekIndex(videoPlayerGlue.l());
                DisplayMetrics metrics = fragment.s().getResources().getDisplayMetrics();
                fragment.playbackGlue.r
                        .o
                        .i(fragment.playbackGlue.r, metrics.widthPixels, metrics.heightPixels);

            }
        }
    }
}
