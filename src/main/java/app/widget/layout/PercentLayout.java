package app.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout that places each child in a box given as fractions of its own size: a child with
 * LayoutParams(0.1f, 0.9f, 0.1f, 0.9f) fills the middle 80 % both ways.
 */
public class PercentLayout extends ViewGroup {

    public PercentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.round((params.right - params.left) * width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round((params.bottom - params.top) * height), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.layout(Math.round(params.left * width), Math.round(params.top * height),
                    Math.round(params.right * width), Math.round(params.bottom * height));
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0f, 1f, 0f, 1f);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(0f, 1f, 0f, 1f);
    }

    /** A child's box: its left, right, top and bottom edges as fractions of the layout's size. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final float left;
        public final float right;
        public final float top;
        public final float bottom;

        public LayoutParams(float left, float right, float top, float bottom) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }
}
