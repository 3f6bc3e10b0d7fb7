/*
 * Grid presenter that, each time j runs, applies the public windowOffset and paddingTop fields to
 * the grid after the parent setup, so they must be set before j.
 */
package tuner.vod.cards;

import androidx.leanback.widget.VerticalGridView;

import c.p.v.d3;

public class PaddedGridPresenter extends d3 {
    public int windowOffset = 0;
    public int paddingTop = 0;
    public VerticalGridView gridView;

    public PaddedGridPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
    }

    @Override
    public void j(d3.c_2 viewHolder) {
        super.j(viewHolder);

        gridView = viewHolder.q;
        // A value of 0 or less leaves the grid as it is. For example, windowOffset 0 keeps the
        // existing alignment and paddingTop 0 keeps the current top padding.
        if (windowOffset>0) {
            gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_HIGH_EDGE);
            gridView.setWindowAlignmentOffset(windowOffset);
        }
        int desiredTop = paddingTop <= 0 ? gridView.getPaddingTop() : paddingTop;
        int desiredBottom = gridView.getPaddingBottom();

        int desiredRight = gridView.getPaddingRight();
        int desiredLeft = gridView.getPaddingLeft();
        gridView.setPadding(desiredLeft, desiredTop, desiredRight, desiredBottom);
    }
}
