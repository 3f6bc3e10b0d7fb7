/*
 * Filters a movie list taken from MovieSearchActivity by a typed or submitted query, and opens the
 * details screen for a chosen result. Query callbacks go through searchDelayed, which cancels and
 * reposts searchRunnable. That runnable starts a SearchTask on the thread-pool executor, and the
 * task clears and refills resultsAdapter, the adapter returned from c(). onCreate must run before
 * any query, since it sets both movies and resultsAdapter.
 */
package app.vod.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import c.p.p.s0;
import c.p.p.v0;
import c.p.v.d2;
import c.p.v.f_2;
import c.p.v.g1;
import c.p.v.i2;
import c.p.v.j1;
import c.p.v.l2;
import c.p.v.o1;
import c.p.v.u2;

import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.movies.MovieDetailsActivity;
import com.solrorio.tuner.vod.movies.MovieSearchActivity;

import app.tv.core.util.Diagnostics;

import java.util.ArrayList;

public class MovieSearchFragment extends v0 implements v0.j_2 {
    public static final String TAG = MovieSearchFragment.class.getSimpleName();

    public ArrayList<Movie> movies = null;
    /**
     * Read when a SearchTask is constructed, so each task searches the query last accepted by
     * searchDelayed at the moment the runnable fires.
     */
    public String lastQuery;
    public f_2 resultsAdapter;

    public final Handler handler = new Handler();
    public final Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            SearchTask searchTask = new SearchTask(MovieSearchFragment.this);
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches read the same static list, so the arguments bundle never changes which
        // movies are searched.
        movies = MovieSearchActivity.searchResults;
        Bundle args = getArguments();
        if (args != null) {
            movies = MovieSearchActivity.searchResults;
        }
        movies.size();

        resultsAdapter = new f_2(new g1());

        // register this fragment as the search result provider
        if (v != this) {
            v = this;
            p.removeCallbacks(r);
            p.post(r);
        }

        // pass item clicks of the result rows to the click listener
        MovieClickListener clickListener = new MovieClickListener();
        if (clickListener != y) {
            y = clickListener;
            s0 rowsFragment = t;
            if (rowsFragment != null) {
                rowsFragment.r(clickListener);
            }
        }

        // The u2 callback is installed only when audio permission is missing. Its a() starts the
        // intent from f() with request code 0x10, and a missing handler for that intent is
        // ignored.
        if (!Diagnostics.hasAudioPermission(getActivity())) {
            h(new u2() {
                @Override
                public void a() {
                    try {
                        startActivityForResult(f(), 0x10);
                    } catch (ActivityNotFoundException e) {
                        // no speech recognizer available
                    }
                }
            });
        }
    }

    @Override
    public boolean a(String query) {
        String.format("Search Query Text Change %s", query);
        // Typing waits 1000 ms, so each keystroke within that window replaces the pending search
        // and only the latest text is searched.
        searchDelayed(query, 1000);
        return true;

    }

    @Override
    public boolean b(String query) {
        String.format("Search Query Text Submit %s", query);
        // Submit uses a 0 ms delay but still goes through the handler, so it also cancels any
        // search queued by typing.
        searchDelayed(query, 0);
        return true;
    }

    @Override
    public j1 c() {
        return resultsAdapter;
    }

    public final void searchDelayed(String query, long inDelay) {
        // The pending run is removed before the query check, so an empty or "nil" query cancels an
        // earlier queued search and leaves lastQuery unchanged.
        handler.removeCallbacks(searchRunnable);
        if (!TextUtils.isEmpty(query) && !query.equals("nil")) {
            lastQuery = query;
            handler.postDelayed(searchRunnable, inDelay);
        }

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent intent) {
        String.format("onActivityResult requestCode=%d resultCode=%d data=%s", reqCode, resultCode, intent);
        if (reqCode == 0x10) {
            switch (resultCode) {
                // -1 is Activity.RESULT_OK; only then is the returned intent passed to g with
                // true.
                case -1:
                    g(intent, true);
                    break;
                case 2:
                    Log.w(TAG, Integer.toString(reqCode));
                    break;

            }

        }
    }

    public final class MovieClickListener implements o1 {

        @Override
        public void a(d2.a itemViewHolder, Object item, l2.b_2 rowViewHolder, Object row) {
            Intent intent;
            final i2 listRow = (i2) row;
            // Movie items open MovieDetailsActivity. Any other item is cast to String and shown in
            // a short toast, so non-Movie items must be strings.
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                movie.toString();
                intent = new Intent(getActivity(), MovieDetailsActivity.class);
                intent.putExtra("Movie", movie);
                // The seven string extras are copied unchanged from the intent that launched the
                // hosting activity, so the details screen receives the same values.
                String host = getActivity().getIntent().getStringExtra("host");
                String username = getActivity().getIntent().getStringExtra("username");
                String password = getActivity().getIntent().getStringExtra("password");
                String macaddress = getActivity().getIntent().getStringExtra("macaddress");
                String token = getActivity().getIntent().getStringExtra("token");
                String macdeviceid = getActivity().getIntent().getStringExtra("macdeviceid");
                String macserialno = getActivity().getIntent().getStringExtra("macserialno");
                intent.putExtra("host", host);
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                intent.putExtra("macaddress", macaddress);
                intent.putExtra("macdeviceid", macdeviceid);
                intent.putExtra("macserialno", macserialno);
                intent.putExtra("token", token);
                getActivity().startActivity(intent);
            } else {
                Toast.makeText(getActivity(), (String) item, 0).show();
            }
        }
    }
}
