/*
 * Handles a click in a dialog list of audio tracks by passing the chosen entry from the supplied
 * list to the playback fragment's selectTrack, along with the audio on and off message strings.
 */
package app.vod.details;

import android.content.DialogInterface;

import com.solrorio.tuner.R;
import com.solrorio.tuner.vod.movies.MoviePlaybackFragment;

import java.util.ArrayList;

public class AudioTrackSelectListener implements DialogInterface.OnClickListener {

    public final MoviePlaybackFragment playbackFragment;
    public final ArrayList tracks;
    /**
     * Holds the same list object as tracks, so dialog position i maps straight to entry i of the
     * constructor's list.
     */
    public ArrayList<Integer> trackIndices;

    public AudioTrackSelectListener(MoviePlaybackFragment moviePlaybackFragment, ArrayList arrayList) {
        playbackFragment = moviePlaybackFragment;
        tracks = arrayList;
        trackIndices = tracks;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Clicks at a position past the end of the list are ignored.
        if (i < trackIndices.size()) {
            // 1 is the audio track type
            playbackFragment.selectTrack(1, trackIndices.get(i), R.string.msg_audio_track, R.string.msg_audio_track_off, true, false);
        }
    }
}
