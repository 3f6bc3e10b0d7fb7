/*
 * Handles a selected entry from the details screen's action row by branching on the entry's a
 * field; the numbers tested are the first arguments MovieDetailsFragment passes when it builds
 * each d_2. Numbers 8 to 11 update the shared WatchedPositionStore for the current movie and then
 * call finish() on s(). 1 opens the trailer in an external viewer, 3 calls j1(1) on the fragment,
 * and 2, 6 and 7 launch MoviePlaybackActivity. Those launches carry the movie and the connection
 * extras the fragment read in a0.
 */
package app.vod.details;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import c.p.v.d_2;
import c.p.v.k1;

import com.solrorio.tuner.vod.movies.MoviePlaybackActivity;

import app.vod.ui.WatchedPositionStore;

public class ActionClickListener implements k1 {
    public final MovieDetailsFragment fragment;

    public ActionClickListener(MovieDetailsFragment context) {
        this.fragment = context;
    }

    @Override
    public void a(d_2 action) {
        Intent intent;

        // 8 and 11 do the same thing here: both clear the stored entry, so the movie goes back to
        // having no status.
        if (action.a == 8){
            fragment.watchedStore.clear(fragment.movie.getId());
            fragment.s().finish();
            return;
        }

        if (action.a == 9){
            WatchedPositionStore store = fragment.watchedStore;
            String id = fragment.movie.getId();
            // -3 is the watch-later status
            store.prefs.edit().putString(id, "-3,0," + SystemClock.elapsedRealtime()).apply();
            store.notifyListeners(id, -3L);
            fragment.s().finish();
            return;
        }

        if (action.a == 10){
            fragment.watchedStore.markStarted(fragment.movie.getId());
            fragment.s().finish();
            return;
        }

        if (action.a == 11){
            fragment.watchedStore.clear(fragment.movie.getId());
            fragment.s().finish();
            return;
        }

        if (action.a == 1) {

            // The trailer entry is only offered when getYoutube() is non-null and not blank, so
            // this check repeats that rule; the value becomes the v parameter of a YouTube watch
            // URL.
            if (!fragment.vodInfo.getYoutube().trim().equals("")){

                String url = String.format("https://www.youtube.com/watch?v=%s", fragment.vodInfo.getYoutube());

                Intent intentyu = new Intent(Intent.ACTION_VIEW);
                intentyu.setData(Uri.parse(url));
                // Starting the view intent can throw when nothing handles it; the catch shows a
                // short toast instead, and the screen stays open.
                try {
                    fragment.O0(intentyu);
                } catch (Exception e) {
                    Toast.makeText(fragment.s(), "Youtube App is not installed", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }

        if (action.a == 2) {

            intent = new Intent(fragment.s(), MoviePlaybackActivity.class);
            intent.putExtra("Movie", fragment.movie);
        } else if (action.a == 6) {

            intent = new Intent(fragment.s(), MoviePlaybackActivity.class);
            intent.putExtra("Movie", fragment.movie);

        } else if (action.a == 7) {

            intent = new Intent(fragment.s(), MoviePlaybackActivity.class);
            intent.putExtra("Movie", fragment.movie);
            // 7 differs from 6 only by the "play" extra set to "FROMBEGINNING"; 6 leaves the start
            // point to the player.
            intent.putExtra("play", "FROMBEGINNING");

        } else if (action.a == 3) {

            this.fragment.j1(1);
            return;
        }else{
            // Any number not handled above only shows the action's toString() and starts nothing.
            Toast.makeText(fragment.s(), action.toString(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only for 2, 6 and 7, which all leave an intent to fill; the extras are copied
        // unchanged from the fragment's fields.
        intent.putExtra("host", fragment.host);
        intent.putExtra("username", fragment.username);
        intent.putExtra("password", fragment.password);
        intent.putExtra("macaddress", fragment.macAddress);
        intent.putExtra("macdeviceid", fragment.macDeviceId);
        intent.putExtra("macserialno", fragment.macSerialNo);

        fragment.O0(intent);
    }

}
