/*
 * Adapter for a fixed array of labeled quick-setting entries, each shown as an icon and a label in
 * one shared row layout. Tapping a label runs that entry. View holders are created through the
 * enclosing activity of PlaybackQuickSettingsActivity.MenuAdapter, so the concrete adapter must be
 * that class.
 */
package app.tv.settings.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.tv.settings.PlaybackQuickSettingsActivity;

import app.ui.options.LabeledValue;

public abstract class QuickSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public LabeledValue[] items;

    public QuickSettingsAdapter(Activity activity, LabeledValue[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one layout id, which onCreateViewHolder inflates as the viewType.
        return R.layout.item_quick_setting;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;

        ImageView icon = (ImageView) itemView.findViewById(R.id.item_icon);
        // The entry's code field is used as a drawable resource id.
        icon.setImageDrawable(activity.getResources().getDrawable(items[position].code));

        TextView label = (TextView) itemView.findViewById(R.id.item_label);
        label.setText(items[position].label);
        // A new listener is set on each bind and captures that bind's position, so it runs the
        // entry shown when the row was last bound.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items[position].run();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(viewType, null, false);

        // Any other subclass fails this cast with a ClassCastException.
        PlaybackQuickSettingsActivity.MenuAdapter adapter = (PlaybackQuickSettingsActivity.MenuAdapter) this;
        return adapter.owner.new MenuViewHolder(view);
    }
}
