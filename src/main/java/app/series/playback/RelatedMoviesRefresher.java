/*
 * Runnable that syncs episode cards with favoritesStore; SeriesDetailFragment's q0 posts it 100 ms
 * later. It scans rowsAdapter from last row to first, and only f1 rows whose header name starts
 * with "Seaso" are checked, so a single "Episodes" row is left as is. Each changed Movie is
 * written back at its own index.
 */
package app.series.playback;

import c.p.v.f1;
import c.p.v.v0;

import com.solrorio.tuner.vod.model.Movie;

public class RelatedMoviesRefresher implements Runnable {
    public final SeriesDetailFragment detailFragment;

    @Override
    public void run() {
        int i,j;
        Movie m;
        int totalRows = 1;

        // Nothing happens when rowsAdapter is null or empty, as when no Movie extra was passed and
        // it was never built.
        if (detailFragment.rowsAdapter != null && detailFragment.rowsAdapter.g() > 0) {
            totalRows = detailFragment.rowsAdapter.g();
            for (i = detailFragment.rowsAdapter.g()-1; i >= 0; i--) {
                if (detailFragment.rowsAdapter.a(i) instanceof f1) {
                    f1 row = (f1) detailFragment.rowsAdapter.a(i);
                    v0 temp =  row.a;
                    String match = temp.a;
                    if (match.startsWith("Seaso")) {
                        c.p.v.f_2 itemRows = (c.p.v.f_2) row.b;
                        for (j = 0; j < itemRows.g(); j++) {
                            if (itemRows.a(j) instanceof Movie) {
                                m = (Movie) itemRows.a(j);
                                m.getId();
                                m.getTitle();
                                m.getWatchedPosition();
                                long status = detailFragment.favoritesStore.getStatus(m.getId());
                                long duration = detailFragment.favoritesStore.getPosition(m.getId());
                                // Example: a stored status of 90000 against a watched position of
                                // 0 sets the position to 90000; a stored position of 0 leaves the
                                // movie length unchanged, since only values above zero are copied.
                                if (status != m.getWatchedPosition()) {
                                    m.setWatchedPosition(status);
                                    if (duration > 0)
                                        m.setMovieLength(duration);
                                    itemRows.o(j, m);
                                    itemRows.l(j, itemRows.g());
                                }
                            }
                        } // totalItems in SeasonLlitst
                    }

                } // endif RelatedRow
            } // total Rows in RelatedRow
        } // RelatedRows > 0

    }

    public RelatedMoviesRefresher(SeriesDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }
}
