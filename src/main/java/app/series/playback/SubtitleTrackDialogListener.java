/*
 * Handles a choice in a subtitle track dialog. The chosen position is looked up in the list given
 * to the constructor, and the stored track index goes to the fragment's selectTrack with type 3
 * and the subtitle on/off message strings.
 */
package app.series.playback;

import android.content.DialogInterface;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.series.SeriesPlaybackFragment;

import java.util.ArrayList;

public class SubtitleTrackDialogListener implements DialogInterface.OnClickListener {
    public final SeriesPlaybackFragment fragment;
    public final ArrayList tracks;
    public ArrayList<Integer> trackIndexes;

    public SubtitleTrackDialogListener(SeriesPlaybackFragment fragment, ArrayList tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
        this.trackIndexes = tracks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions at or past the end of the list are ignored, and selectTrack is not called for
        // them.
        if (which < trackIndexes.size()) {
            fragment.selectTrack(3, trackIndexes.get(which), R.string.msg_subtitle_on, R.string.msg_subtitle_off, true, false);
        }
    }
}
