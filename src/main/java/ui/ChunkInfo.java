package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter of the multiview menus: one text row per label (menu items, channel groups).
 */
public class ChunkInfo extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<String> labels;

    public ChunkInfo(Activity activity, ArrayList<String> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public String getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : activity.getLayoutInflater()
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(labels.get(position));
        return row;
    }
}
