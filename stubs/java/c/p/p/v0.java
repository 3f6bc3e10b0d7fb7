// Stand-in for androidx.leanback.app.SearchFragment (renamed c.p.p.v0; the project hosts it in a
// platform activity), with its SearchResultProvider v0.j_2. The project registers its provider as
// the real fragment does inside: it sets v and posts r on the handler p; the click listener y is
// set on the rows fragment t when there is one, and handed on when the view is made.
package c.p.p;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ObjectAdapter;

import c.p.v.j1;
import c.p.v.o1;
import c.p.v.u2;

@SuppressWarnings("deprecation")
public class v0 extends SearchFragment {
    /** mProvider */
    public j_2 v;
    /** mHandler */
    public final Handler p = new Handler();
    /** mSetSearchResultProvider: hands v to the real fragment */
    public final Runnable r = () -> setSearchResultProvider(v == null ? null : new SearchResultProvider() {
        @Override
        public ObjectAdapter getResultsAdapter() {
            return (ObjectAdapter) v.c();
        }

        @Override
        public boolean onQueryTextChange(String newQuery) {
            return v.a(newQuery);
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return v.b(query);
        }
    });
    /** mOnItemViewClickedListener */
    public o1 y;
    /** mRowsFragment (null until the view is made) */
    public s0 t;

    /** setSpeechRecognitionCallback */
    public void h(u2 callback) {
        setSpeechRecognitionCallback(callback);
    }

    /** getRecognizerIntent */
    public Intent f() {
        return getRecognizerIntent();
    }

    /** setSearchQuery(Intent, boolean) */
    public void g(Intent intent, boolean submit) {
        setSearchQuery(intent, submit);
    }

    /** startRecognition */
    public void i() {
        startRecognition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        t = getRowsFragment() == null ? null : new s0(getRowsFragment());
        setOnItemViewClickedListener(y);
        return view;
    }

    /** SearchResultProvider: a onQueryTextChange, b onQueryTextSubmit, c getResultsAdapter. */
    public interface j_2 {
        boolean a(String newQuery);

        boolean b(String query);

        j1 c();
    }
}
