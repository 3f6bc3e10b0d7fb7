/*
 * Handles a click in a dialog list of subtitle tracks by passing the chosen entry to the playback
 * fragment's selectTrack, along with the subtitle on and off message strings.
 */
package app.vod.details;

import android.content.DialogInterface;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

import java.util.ArrayList;

public class SubtitleSelectListener implements DialogInterface.OnClickListener {

    public final MoviePlaybackFragment playbackFragment;
    public final ArrayList tracks;
    /**
     * Holds the same list object as tracks, so dialog position i maps to entry i.
     */
    public ArrayList<Integer> trackIndices;

    public SubtitleSelectListener(MoviePlaybackFragment moviePlaybackFragment, ArrayList arrayList) {
        playbackFragment = moviePlaybackFragment;
        tracks = arrayList;
        trackIndices = tracks;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Positions past the end of the list are ignored.
        if (i < trackIndices.size()) {
            // 3 is the text track type
            playbackFragment.selectTrack(3, trackIndices.get(i), R.string.msg_subtitle_on, R.string.msg_subtitle_off, true, false);
        }
    }
}
