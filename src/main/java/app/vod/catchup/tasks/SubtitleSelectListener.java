/*
 * Handles a click in a subtitle picker. The clicked position indexes the track list given at
 * construction, and the value found there goes to the fragment's selectTrack as a type 3 (text)
 * selection, with the subtitle on and off messages.
 */
package app.vod.catchup.tasks;

import android.content.DialogInterface;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

import java.util.ArrayList;

public class SubtitleSelectListener implements DialogInterface.OnClickListener {
	public ArrayList<Integer> indexes;
	public final ArrayList options;
	public final CatchUpPlaybackFragment fragment;
	public SubtitleSelectListener(CatchUpPlaybackFragment fragment, ArrayList allSubtitleTracks) {
		this.fragment = fragment;
		this.options = allSubtitleTracks;
		// indexes refers to the same list object as options, so its elements are read back as
		// Integers.
		this.indexes = this.options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positions at or past the list size do nothing.
		if (which < indexes.size()) {

			// track type 3: text
			fragment.selectTrack(3, indexes.get(which),
					R.string.msg_subtitle_on, R.string.msg_subtitle_off,
					true, false);
		}
	}
}
