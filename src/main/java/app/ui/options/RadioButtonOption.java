/*
 * A radio button list option: toggle only ever checks the option, and bind reuses
 * CheckableOption's binding, adding an optional multiline layout that moves the radio button to
 * the top and removes the description's line limit.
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
 * An option uses a RadioButton.
 */
public class RadioButtonOption extends CheckableOption {
    /**
     * Whether the description may span multiple lines.
     */
    public final boolean multiline = false;

    public RadioButtonOption(String title, String description) {
        super(title, description);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with the id returned by getCheckId, because
        // CheckableOption.bind finds the button through that id.
        return R.layout.option_item_radio_button;
    }

    @Override
    public void bind(View v) {
        // The base binding runs first so that the multiline branch can override the max lines it
        // set on the description.
        super.bind(v);

        if (multiline) {
            CompoundButton radioButton = v.findViewById(R.id.radio_button);
            // The cast needs the radio button's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) radioButton.getLayoutParams();

            // Place the radio button at the top, centered horizontally.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
            layoutParams.topMargin = v.getResources().getDimensionPixelOffset(
                    R.dimen.option_item_check_box_margin_top);
            radioButton.setLayoutParams(layoutParams);

            // Let the description use all lines it needs, with a custom line spacing.
            TypedValue typedValue = new TypedValue();
            v.getResources().getValue(R.dimen.option_item_check_box_line_spacing_multiplier,
                    typedValue, true);
            TextView descriptionView = (TextView) v.findViewById(R.id.description);
            descriptionView.setMaxLines(Integer.MAX_VALUE);
            descriptionView.setLineSpacing(0, typedValue.getFloat());
        }
    }

    @Override
    public void toggle() {
        // Unlike a check box, toggling never unchecks: toggling a checked radio option changes
        // nothing, and only a direct setChecked(false) can clear it.
        setChecked(true);
    }

    @Override
    public int getCheckId() {
        // CheckableOption.bind casts the view with this id to CompoundButton.
        return R.id.radio_button;
    }
}
