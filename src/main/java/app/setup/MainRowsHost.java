package app.setup;

/**
 * Holds the selection of the app's rows grid (the grid view of the rows screen that is showing).
 * The rows screen records its selected row here; with no rows screen shown, the selection is
 * RecyclerView.NO_POSITION (-1), as for an empty grid.
 */
public class MainRowsHost {

    /** The rows grid's selection. */
    public static final GridSelection gridView = new GridSelection();

    /** The selected position of a grid, kept as the grid reports it. */
    public static class GridSelection {
        private int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }
    }
}
