/*
 * Series search screen that reads its movies from SeriesSearchActivity.searchResults and debounces
 * queries through a Handler. Each search runs a SearchTask that fills the adapter returned by c().
 * Typing waits one second before searching, while a submit searches at once, and each new query
 * cancels the one still pending. Clicking a Movie result opens SeriesDetailsActivity with
 * connection extras copied from the hosting activity's intent.
 */
package app.series.playback;

import android.app.Activity;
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

import app.tv.core.util.Diagnostics;

import com.solrorio.tuner.vod.model.Movie;
import com.solrorio.tuner.vod.series.SeriesDetailsActivity;
import com.solrorio.tuner.vod.series.SeriesSearchActivity;

import java.util.ArrayList;

public class SeriesSearchFragment extends v0
        implements v0.j_2 {
    public static final String TAG = SeriesSearchFragment.class.getSimpleName();

    public f_2 resultsAdapter;
    /**
     * Set in onCreate. SearchTask iterates over it on a background thread.
     */
    public ArrayList<Movie> movies = null;
    public String query;

    public final Handler handler = new Handler();
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run builds a new SearchTask, which takes the query as it stands at that moment.
            // The thread pool lets searches overlap.
            new SearchTask(SeriesSearchFragment.this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        movies = SeriesSearchActivity.searchResults;
        if (getArguments() != null) {
            movies = SeriesSearchActivity.searchResults;
        }
        movies.size();

        // Created before any search can be scheduled, because both SearchTask and c() use it.
        resultsAdapter = new f_2(new g1());
        // register this fragment as the search result provider
        if (v != this) {
            // Runs only when this fragment isn't already set. The pending post of r is removed
            // before posting again, so at most one stays queued.
            v = this;
            p.removeCallbacks(r);
            p.post(r);
        }
        // register the click listener on the results rows
        ResultClickListener clickListener = new ResultClickListener();
        // A new listener is never the same object as y, so this branch always runs. When t is
        // null, the listener is only stored in y.
        if (clickListener != y) {
            y = clickListener;
            s0 rowsFragment = t;
            if (rowsFragment != null) {
                rowsFragment.r(clickListener);
            }
        }


        // The callback is installed only when audio permission is missing. Its request code 16 is
        // the one onActivityResult checks.
        if (!Diagnostics.hasAudioPermission(getActivity())) {
            h(new u2() {
                @Override
                public void a() {
                    try {
                        startActivityForResult(f(), 16);
                    } catch (ActivityNotFoundException e) {
                        // no speech recognizer activity available
                    }
                }
            });
        }
    }

    @Override
    public boolean a(String query) {
        String.format("Search Query Text Change %s", query);
        scheduleSearch(query, 1000);
        return true;
    }

    @Override
    public boolean b(String query) {
        // Called on submit. A delay of 0 cancels any pending typed search and runs as soon as the
        // handler reaches it.
        String.format("Search Query Text Submit %s", query);
        scheduleSearch(query, 0);
        return true;
    }

    @Override
    public j1 c() {
        return resultsAdapter;
    }


    public final void scheduleSearch(String query, long delay) {
        // Removing first means an empty or "nil" query cancels a pending search without scheduling
        // a new one.
        handler.removeCallbacks(searchRunnable);
        if (!TextUtils.isEmpty(query) && !query.equals("nil")) {
            this.query = query;
            handler.postDelayed(searchRunnable, delay);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String.format("onActivityResult requestCode=%s resultCode=%s data=%s", requestCode, resultCode, data);
        // Only request 16 is handled. RESULT_OK passes data to g with true, result code 2 is
        // logged, and any other result is ignored.
        switch (requestCode) {
            case 16:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        g(data, true);
                        break;
                    case 2:
                        Log.w(TAG, Integer.toString(requestCode));
                        break;
                }
                break;
        }
    }


    public final class ResultClickListener implements o1 {

        @Override
        public void a(d2.a itemViewHolder, Object item,
                l2.b_2 rowViewHolder, Object row) {
            i2 rowItem = (i2) row;
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                Intent intent = new Intent(getActivity(), SeriesDetailsActivity.class);
                intent.putExtra(Movie.class.getSimpleName(), movie);
                // Each value is read from the intent that started the hosting activity. A missing
                // extra is passed on as null.
                String host = getActivity().getIntent().getStringExtra("host");
                String username = getActivity().getIntent().getStringExtra("username");
                String password = getActivity().getIntent().getStringExtra("password");
                String macaddress = getActivity().getIntent().getStringExtra("macaddress");
                String macdeviceid = getActivity().getIntent().getStringExtra("macdeviceid");
                String macserialno = getActivity().getIntent().getStringExtra("macserialno");
                String token = getActivity().getIntent().getStringExtra("token");
                intent.putExtra("host", host);
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                intent.putExtra("macaddress", macaddress);
                intent.putExtra("macdeviceid", macdeviceid);
                intent.putExtra("macserialno", macserialno);
                intent.putExtra("token", token);
                getActivity().startActivity(intent);

            } else {
                Toast.makeText(getActivity(), (String) item, Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }


}
