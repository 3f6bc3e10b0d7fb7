package app.vod.catchup.tasks;

import android.content.DialogInterface;

import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
	public final CatchUpPlaybackFragment.PlaybackDialog f;
	public FinishOnDismissListener(CatchUpPlaybackFragment.PlaybackDialog f)
	{
		this.f = f;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any result other than 3 finishes on dismiss. result is then reset to 0 for the next use.
		if (this.f.result != 3) {
			this.f.fragment.s().finish();
		}
		this.f.result = 0;
	}
}
