package app.ui.options;

import android.view.View;
import android.view.ViewGroup;

/**
 * This is the base class of a list item.
 */
public abstract class OptionItem {
    public boolean enabled = true;
    public boolean clickable = true;
    public View itemView;

    /**
     * Toggles this option.
     */
    public abstract void toggle();

    /**
     * Returns the layout resource ID of this list item.
     */
    public abstract int getLayoutId();

    /**
     * Binds a view in the list with this option item.
     * @param view the corresponding list item view.
     */
    public void bind(View view) {
        // Stores the view that applyState later acts on.
        itemView = view;
    }

    /**
     * Applies this option's state to the list item (which is provided by the bind method).
     */
    public void applyState() {
        // Requires bind to have run first, or itemView is null.
        setViewEnabled(itemView, enabled);
        itemView.setClickable(clickable);
    }

    /**
     * Sets the state of a view and its children to either enabled or disabled.
     * @param view the target view.
     * @param enabled whether or not the view is "enabled".
     */
    public void setViewEnabled(View view, boolean enabled) {
        // Recurses so every descendant gets the same enabled state.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for(int i = 0; i < count; i++) {
                setViewEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }
}
