// Stand-in for net.firekesti.pinnumberpicker.PinNumberPicker (the Pin-Number-Picker library, which
// no registry here serves): a small working digit picker written from its callers. It shows one
// digit (or a placeholder for the value -1) between up/down arrows; D-pad up/down step the value
// within its range, a digit key sets it, and centre/enter/right move the focus to the next enabled
// picker, the last one reporting to its "final number done" listener (pinnumber.ui.PickerBase).
// The renamed members that pinnumber.ui's key and focus listeners drive (q current value, r next
// value, C the scroller, s the scroll distance, u released-key flag, a/c/e/f/g) step the value
// through a scroll that settles on r when the scroller runs out.
package net.firekesti.pinnumberpicker;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import pinnumber.ui.PickerBase;

public class PinNumberPicker extends LinearLayout {
    /** Shared animators of the digit gaining focus (I), losing it (J), and of the arrows (K, L). */
    public static Animator I;
    public static Animator J;
    public static Animator K;
    public static Animator L;
    /** Alpha of the focused digit (M) and of a digit without focus (N); 0 means not loaded. */
    public static float M;
    public static float N;

    private final TextView upArrow;
    private final TextView numberView;
    private final TextView downArrow;
    private int minValue = 0;
    private int maxValue = 9;
    /** The current value (q) and the value a running scroll settles on (r). */
    public int q = 0;
    public int r = 0;
    /** The scroll between two values; s is its distance (the digit's height). */
    public final OverScroller C;
    public int s;
    /** Set when the up/down key is released: the next press ends a running scroll at once. */
    public boolean u;
    private boolean arrowsEnabled = true;
    private boolean allowPlaceholder;
    private String placeholder = "";
    private PinNumberPicker nextPicker;
    private PickerBase finalNumberDoneListener;

    public PinNumberPicker(Context context) {
        this(context, null);
    }

    public PinNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        upArrow = arrow(context, "\u25B2");
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        downArrow = arrow(context, "\u25BC");
        addView(upArrow);
        addView(numberView);
        addView(downArrow);
        C = new OverScroller(context);
        updateViews();
    }

    private static TextView arrow(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** Shows or hides the up/down arrows. */
    public void setArrowsEnabled(boolean enabled) {
        arrowsEnabled = enabled;
        updateViews();
    }

    /** setValueRange(min, max): the value is kept within it (min -1 stands for "no digit"). */
    public void d(int min, int max) {
        minValue = min;
        maxValue = max;
        q = r = Math.max(min, Math.min(max, q));
        if (allowPlaceholder && min <= -1) {
            q = r = -1;
        }
        updateViews();
    }

    /** Whether the value -1 is shown as the placeholder text. */
    public void setAllowPlaceholder(boolean allow) {
        allowPlaceholder = allow;
        if (allow && minValue <= -1) {
            q = r = -1;
        }
        updateViews();
    }

    public void setPlaceholderCharacter(String text) {
        placeholder = text;
        updateViews();
    }

    /** The picker that gets the focus when this one is done. */
    public void setNextNumberPicker(PinNumberPicker next) {
        nextPicker = next;
    }

    /** Told when this picker is done and has no enabled picker after it. */
    public void setOnFinalNumberDoneListener(PickerBase listener) {
        finalNumberDoneListener = listener;
    }

    public int getValue() {
        return q;
    }

    public void setValue(int newValue) {
        q = r = Math.max(minValue, Math.min(maxValue, newValue));
        updateViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setFocusable(enabled);
        updateViews();
    }

    /** Steps the value by delta, wrapping around the range. */
    private void step(int delta) {
        q = r = a(q + delta);
        updateViews();
    }

    /** adjustValueInValidRange: the value wrapped into the range. */
    public int a(int newValue) {
        int size = maxValue - minValue + 1;
        return minValue + Math.floorMod(newValue - minValue, size);
    }

    /** endScrollAnimation: stops a running scroll and settles on its value. */
    public void c() {
        C.forceFinished(true);
        q = r;
        g();
    }

    /** startScrollAnimation (down or up): the value settles on r once the scroller has run out. */
    public void e(boolean down) {
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                if (C.computeScrollOffset()) {
                    postOnAnimation(this);
                } else if (q != r) {
                    c();
                }
            }
        });
    }

    /** Moves the focus on to the next enabled picker, or reports that the number is done. */
    private void done() {
        PinNumberPicker next = nextPicker;
        while (next != null && !next.isEnabled()) {
            next = next.nextPicker;
        }
        if (next != null) {
            next.requestFocus();
        } else if (finalNumberDoneListener != null) {
            finalNumberDoneListener.currentDone();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isEnabled()) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                step(-1);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                step(1);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                done();
                return true;
            default:
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    setValue(keyCode - KeyEvent.KEYCODE_0);
                    done();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Animator numberAnimator = gainFocus ? I : J;
        if (numberAnimator != null) {
            Animator animator = numberAnimator.clone();
            animator.setTarget(numberView);
            animator.start();
        }
        Animator arrowAnimator = gainFocus ? K : L;
        if (arrowAnimator != null && arrowsEnabled) {
            for (TextView arrowView : new TextView[] {upArrow, downArrow}) {
                Animator animator = arrowAnimator.clone();
                animator.setTarget(arrowView);
                animator.start();
            }
        }
        updateViews();
    }

    private void updateViews() {
        if (numberView == null) {
            return;
        }
        g();
        f();
    }

    /** updateText: shows the value a scroll is heading for (the current one when none runs). */
    public void g() {
        numberView.setText(r == -1 && allowPlaceholder ? placeholder : String.valueOf(r));
    }

    /** updateFocus: the digit's alpha and the arrows follow the focus. */
    public void f() {
        float focusedAlpha = M > 0 ? M : 1f;
        float otherAlpha = N > 0 ? N : 0.5f;
        numberView.setAlpha(isFocused() ? focusedAlpha : otherAlpha);
        int arrowVisibility = arrowsEnabled && isEnabled() && isFocused() ? VISIBLE : INVISIBLE;
        upArrow.setVisibility(arrowVisibility);
        downArrow.setVisibility(arrowVisibility);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        s = numberView.getHeight();
    }
}
