/*
 * Runnable that reloads the categories of the owner SeriesCategoryFragment through the static
 * loadCategories, then calls the owner's reload.
 */
package app.series.playback;

public class MacRefreshRunnable implements Runnable {
    public final SeriesCategoryFragment owner;

    public MacRefreshRunnable(SeriesCategoryFragment seriesCategoryFragment) {
        this.owner = seriesCategoryFragment;
    }

    @Override
    public void run() {
        SeriesCategoryFragment.loadCategories(this.owner);
        this.owner.reload();
    }
}
