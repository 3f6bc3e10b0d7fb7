/*
 * Handles a choice in an audio track dialog. The chosen position is looked up in the list given to
 * the constructor, and the stored track index goes to the fragment's selectTrack with type 1 and
 * the audio track message strings.
 */
package app.series.playback;

import android.content.DialogInterface;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

import java.util.ArrayList;

public class AudioTrackDialogListener implements DialogInterface.OnClickListener {
    public final SeriesPlaybackFragment fragment;
    public final ArrayList tracks;
    public ArrayList<Integer> trackIndexes;

    public AudioTrackDialogListener(SeriesPlaybackFragment fragment, ArrayList tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
        this.trackIndexes = tracks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions at or past the end of the list are ignored, and selectTrack is not called for
        // them.
        if (which < trackIndexes.size()) {
            fragment.selectTrack(1, trackIndexes.get(which), R.string.msg_audio_track, R.string.msg_audio_track_off, true, false);
        }
    }
}
