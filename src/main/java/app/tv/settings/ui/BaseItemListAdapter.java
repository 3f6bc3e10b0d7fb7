/*
 * Base RecyclerView adapter for settings lists built from OptionItem objects, where each item
 * supplies its own layout id as the view type. Binding hands the inflated row to the item through
 * bind and then applyState. The ItemViewHolder stores the item and the adapter so that a click can
 * act on the whole list, and recycling clears those links again. Clicking a radio item first
 * unchecks the adjacent run of radio items on both sides, so a radio group is any unbroken run of
 * RadioButtonOption entries. The adapter is also a key listener, and every path through it returns
 * true.
 */
package app.tv.settings.ui;

import android.app.Activity;
import android.graphics.drawable.RippleDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrorio.tuner.R;

import app.ui.options.CheckableOption;
import app.ui.options.OptionItem;
import app.ui.options.RadioButtonOption;

import java.util.List;

public abstract class BaseItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnKeyListener {
    /**
     * Simple name of the runtime subclass, not of this abstract class.
     */
    public final String tag = getClass().getSimpleName();

    public Activity activity;
    /**
     * Backing list. A null list is reported by getItemCount as zero rows, but the other methods
     * index into it without a null check.
     */
    public List<OptionItem> items;

    public BaseItemListAdapter(Activity activity, List<OptionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates viewType
        // directly.
        return items.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout_ attributes on the row's root are
        // not resolved against the RecyclerView here.
        View view = activity.getLayoutInflater().inflate(viewType, null, false);
        view.toString();
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        OptionItem item = items.get(position);

        // The holder keeps the adapter and item so its click handler can reach the list.
        // onViewRecycled clears both on recycle.
        viewHolder.adapter = this;
        viewHolder.item = item;
        // bind runs before applyState so the item applies its state to the views it has just
        // attached.
        viewHolder.item.bind(viewHolder.itemView);
        viewHolder.item.applyState();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Every item placed in this adapter must be a CheckableOption or this cast throws.
        // Clearing its view fields means the item no longer holds views that RecyclerView will
        // reuse for another row.
        CheckableOption checkableOption = (CheckableOption) viewHolder.item;
        checkableOption.itemView = null;
        checkableOption.titleView = null;
        checkableOption.checkView = null;
        viewHolder.item = null;
        viewHolder.adapter = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        int key = event.getKeyCode();

        // Action 0 is ACTION_DOWN and is consumed at once. The switch below only sees ACTION_UP or
        // other actions, and every branch still returns true, so the listener consumes each key
        // event it receives.
        if (action == 0) return true;

        switch (key) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (action != 1) return true;
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (action != 1) return true;
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                action = event.getAction();
                if (action != 1) return true;
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (action != 1) return true;
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (action != 1) return true;
                return true;
        }
        return true;
    }

    /**
     * Holder that listens for clicks and focus changes on its own row view. Its item and adapter
     * are set on bind and cleared on recycle.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        public OptionItem item;
        public BaseItemListAdapter adapter;

        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View view) {
            view.toString();
            if (item instanceof RadioButtonOption) {
                BaseItemListAdapter adapter = this.adapter;
                // indexOf returns the first equal entry, so the clearing is centred on that
                // position.
                int currentIndex = adapter.items.indexOf(item);

                // Clear preceding radio buttons
                for (int i = currentIndex - 1; i >= 0; i--) {
                    OptionItem item = adapter.items.get(i);
                    if (item instanceof RadioButtonOption) {
                        ((RadioButtonOption) item).setChecked(false);
                    } else {
                        // A non-radio item ends the group, so runs of radio items separated by
                        // another option act as separate groups. For example, with [R0, R1, C, R3]
                        // and R1 clicked, only R0 is cleared and R3 keeps its state.
                        break;
                    }
                }

                // Clear following radio buttons
                for (int i = currentIndex + 1; i < adapter.items.size(); i++) {
                    OptionItem item = adapter.items.get(i);
                    if (item instanceof RadioButtonOption) {
                        ((RadioButtonOption) item).setChecked(false);
                    } else {
                        break;
                    }
                }
            }

            // With a ripple background, the toggle waits for the ripple duration read from
            // resources so the animation plays first. The delayed runnable reads item again
            // because recycling in the meantime sets it to null.
            if (view.getBackground() instanceof RippleDrawable) {
                int rippleDuration = view.getResources().getInteger(R.integer.side_panel_ripple_anim_duration);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ItemViewHolder.this.item != null) {
                            ItemViewHolder.this.item.toggle();
                        }
                    }
                }, (long) rippleDuration);
            } else {
                // Without a ripple background the toggle happens immediately.
                item.toggle();
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && this.item == null) {
                throw null;
            }
        }
    }
}
