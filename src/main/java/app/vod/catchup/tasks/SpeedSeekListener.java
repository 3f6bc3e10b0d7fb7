/*
 * Turns seek bar progress into a playback speed, stores it on the fragment and passes it, paired
 * with 1.0f in an i1, to the fragment's exoPlayer on every change.
 */
package app.vod.catchup.tasks;

import android.widget.SeekBar;
import android.widget.TextView;

import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

import d.f.b.c.i1;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final TextView label;
	public final CatchUpPlaybackFragment fragment;
	public SpeedSeekListener(CatchUpPlaybackFragment fragment, TextView label)
	{
		this.fragment = fragment;
		this.label = label;
		
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		// Rounds down to a multiple of 10 with a floor of 10: 87 becomes 80, so speed 0.8f, and 5
		// becomes 10, so speed 0.1f.
		progress = (progress / 10)*10;
		if(progress<10) progress = 10;
		label.setText(progress+"%");
		fragment.playbackSpeed = progress*0.01f;

		i1 p = new i1(fragment.playbackSpeed, 1.0f);
		fragment.exoPlayer.e0();
		fragment.exoPlayer.d_4.p0(p);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
