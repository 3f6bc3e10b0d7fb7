package app.vod.catchup.tasks;

import com.solrorio.tuner.vod.catchup.VerticalGridFragment;

import java.util.List;

/**
 * Adds one catch-up item to the grid and is posted once per index.
 */
public class AddItemTask implements Runnable {
    public final VerticalGridFragment voobly_bossa;
    public final List list;
    public final int j;

    @Override
            public void run() {
                try {
                    // The list is read at run time, so index j must still exist. Any error is
                    // swallowed and that item is skipped.
                    voobly_bossa.rowsAdapter.i(list.get(j));
                } catch (Exception e) {

                }
            }

    public AddItemTask(VerticalGridFragment voobly_bossa, List list, int j) {
        this.voobly_bossa =voobly_bossa;
        this.list =list;
        this.j =j;
    }
}
