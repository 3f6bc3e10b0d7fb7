/*
 * Adds the element at index j of a shared list to the fragment's rowsAdapter when run. One task is
 * built per index, and any exception is swallowed.
 */
package app.vod.catchup.tasks;

import com.solrorio.tuner.vod.catchup.VerticalGridFragment;

import java.util.List;

public class AddItemTask implements Runnable {
    public final VerticalGridFragment fragment;
    public final List list;
    public final int j;

    @Override
            public void run() {
                try {
                    fragment.rowsAdapter.i(list.get(j));
                } catch (Exception e) {

                }
            }

    public AddItemTask(VerticalGridFragment fragment, List list, int j) {
        this.fragment = fragment;
        this.list =list;
        this.j =j;
    }
}
