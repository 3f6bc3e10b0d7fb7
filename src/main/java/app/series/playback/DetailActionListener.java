/*
 * Dispatches clicks on the detail screen's action buttons by the action's numeric id (action.a).
 * Ids 1, 2, 3, 8 and 9 are handled, and every handled id reads its data from the
 * SeriesDetailFragment given at construction. Any other id only shows the action's text in a
 * toast.
 */
package app.series.playback;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import c.p.v.d_2;
import c.p.v.k1;

import com.solrorio.tuner.vod.movies.MoviePlaybackActivity;

public class DetailActionListener implements k1 {
    public final SeriesDetailFragment detailFragment;

    public DetailActionListener(SeriesDetailFragment fragment) {
        this.detailFragment = fragment;
    }
    @Override
    public void a(d_2 action) {
        if (action.a == 1) { // Watch trailer on YouTube
            // The trailer opens only when the YouTube id is non-blank; SeriesDetailFragment adds
            // action 1 only after also checking that id for null.
            if (!detailFragment.series.getYoutube().trim().equals("")) {
                String youtubeId = detailFragment.series.getYoutube();
                String url =  String.format("https://www.youtube.com/watch?v=%s",youtubeId);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                // Any exception thrown from O0 becomes a short toast instead of a crash.
                try {
                    detailFragment.O0(intent);
                } catch (Exception e) {
                    Toast.makeText(detailFragment.s(), "Youtube App is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (action.a == 2) { // Play movie
            Intent intent2 = new Intent(detailFragment.s(), MoviePlaybackActivity.class);
            intent2.putExtra("Movie", detailFragment.movie);
            detailFragment.O0(intent2);
        } else if (action.a == 3) { // Seasons / Episodes
            detailFragment.j1(1);
        } else if (action.a == 9) {
            // Add to favorites
            detailFragment.favoritesStore.markCompleted(detailFragment.movie.getId());
            // Both favorites actions write to favoritesStore under the movie id and then call
            // finish() on s(); the button shown on the next visit is chosen from isCompleted in
            // SeriesDetailFragment.
            detailFragment.s().finish();
        } else if (action.a == 8) {
            detailFragment.favoritesStore.clear(detailFragment.movie.getId());
            detailFragment.s().finish();
        }

        else {
            Toast.makeText(detailFragment.s(), action.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
