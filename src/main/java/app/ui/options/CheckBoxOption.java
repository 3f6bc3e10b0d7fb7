/*
 * A check box list option: toggle flips the checked state, and bind reuses the binding from
 * CheckableOption, adding an optional multiline layout that moves the box to the top and removes
 * the description's line limit.
 */
package app.ui.options;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrorio.tuner.R;

/**
 * An option uses a CheckBox.
 */
public class CheckBoxOption extends CheckableOption {
    public CheckBoxOption(String title, String description) {
        super(title, description);
    }

    /**
     * Whether the description may span multiple lines.
     */
    public final boolean multiline = false;

    @Override
    public void toggle() {
        // Flipping always changes the value, so setChecked always refreshes the bound views here.
        setChecked(!checked);
    }

    @Override
    public int getCheckId() {
        // CheckableOption.bind looks up checkView by this id, so it must match the check box
        // inside option_item_check_box.
        return R.id.check_box;
    }

    @Override
    public int getLayoutId() {
        return R.layout.option_item_check_box;
    }

    @Override
    public void bind(View v) {
        // super.bind sets the description's max lines first, so the multiline branch can then
        // override them with Integer.MAX_VALUE.
        super.bind(v);
        if (multiline) {
            CompoundButton checkBox = v.findViewById(R.id.check_box);
            // The cast needs the check box's parent in the layout to be a LinearLayout; any other
            // parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) checkBox.getLayoutParams();

            // Place the check box at the top, centered horizontally.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            layoutParams.topMargin = v.getResources().getDimensionPixelOffset(
                    R.dimen.option_item_check_box_margin_top);
            checkBox.setLayoutParams(layoutParams);

            // Let the description use all lines it needs, with a custom line spacing.
            TypedValue typedValue = new TypedValue();
            v.getResources().getValue(R.dimen.option_item_check_box_line_spacing_multiplier,
                    typedValue, true);
            TextView descriptionView = (TextView) v.findViewById(R.id.description);
            descriptionView.setMaxLines(Integer.MAX_VALUE);
            descriptionView.setLineSpacing(0, typedValue.getFloat());
        }
    }
}
