/*
 * Base class for list options that show a title, an optional description and a compound button.
 * bind caches the item, button and title views and sets up the description. applyState pushes
 * enabled and clickable onto the views and then calls updateView. setChecked stores the new state
 * and refreshes those views. applyState uses itemView directly, so bind must run first, while
 * updateView does nothing until bind has run.
 */
package app.ui.options;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solrorio.tuner.R;

/**
 * This is the base class of a list item having a text and a set/unset button (such as a check box
 * or a radio button).
 */
public abstract class CheckableOption extends OptionItem {

    /**
     * The constructor sets both titles to the same string, so updateView shows the same title
     * whether the option is checked or not.
     */
    public final String onTitle;
    public final String offTitle;
    public final String description;
    public final int maxLines;
    public boolean checked;
    public CompoundButton checkView;
    public TextView titleView;

    public CheckableOption(String title, String description) {
        this.onTitle = title;
        this.offTitle = title;
        this.description = description;
        // Because this constructor leaves maxLines at 0, bind uses the shared defaultMaxLines for
        // the description.
        this.maxLines = 0; // 0 means the value is not set
    }

    /**
     * Returns the resource id of the check box/radio button.
     */
    public abstract int getCheckId();

    @Override
    public void bind(View v) {
        itemView = v;
        // Subclasses supply the id through getCheckId, and a view with that id must exist in their
        // layout or later casts and calls will fail.
        checkView = (CompoundButton) v.findViewById(getCheckId());
        titleView = (TextView) v.findViewById(R.id.title);

        TextView descriptionView = (TextView) v.findViewById(R.id.description);
        if (description != null) {
            if (maxLines != 0) {
                descriptionView.setMaxLines(maxLines);
            } else {
                // A value of 0 means the default has not been loaded yet, so the resource is read
                // on the first bind and then reused by every instance.
                if (defaultMaxLines == 0) {
                    defaultMaxLines = v.getContext().getResources().getInteger(
                            R.integer.option_item_description_max_lines);
                }
                descriptionView.setMaxLines(defaultMaxLines);
            }
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            // A null description hides the view completely, so it takes up no space in the item.
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyState() {
        setViewEnabled(itemView, enabled);
        itemView.setClickable(clickable);
        updateView();
    }

    public final void updateView() {
        // titleView and checkView are assigned together with itemView in bind, so a non-null
        // itemView means all three are ready.
        if (itemView != null) {
            titleView.setText(checked ? onTitle : offTitle);
            checkView.setChecked(checked);
        }
    }

    public void setChecked(boolean checked) {
        // Setting the same value again skips the view refresh.
        if (this.checked != checked) {
            this.checked = checked;
            updateView();
        }
    }

    public static int defaultMaxLines;
}
