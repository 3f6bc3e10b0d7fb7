/*
 * Handles a click in an audio track picker. The clicked position indexes the track list given at
 * construction, and the value found there goes to the fragment's selectTrack as a type 1 (audio)
 * selection, with the on and off message strings.
 */
package app.vod.catchup.tasks;

import android.content.DialogInterface;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.catchup.CatchUpPlaybackFragment;

import java.util.ArrayList;

public class AudioTrackSelectListener implements DialogInterface.OnClickListener {
	public ArrayList<Integer> indexes;
	public final ArrayList allAudioTracks;
	public final CatchUpPlaybackFragment fragment;
	public AudioTrackSelectListener(CatchUpPlaybackFragment fragment,ArrayList allAudioTracks) {
		this.fragment = fragment;
		this.allAudioTracks = allAudioTracks;
		// indexes refers to the same list object as allAudioTracks, so its elements are read back
		// as Integers.
		this.indexes = this.allAudioTracks;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positions at or past the list size do nothing.
		if (which < indexes.size()) {

			// track type 1: audio
			fragment.selectTrack(1, indexes.get(which),
					R.string.msg_audio_track, R.string.msg_audio_track_off,
					true, false);
		}
	}
}
