package app.player.setup;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the channels a setup scan has reported so far: each entry is a (description, detail)
 * pair, shown as a two-line row. Callers add to details and then call notifyDataSetChanged().
 */
public class ChannelSetupAdapter extends BaseAdapter {
    public final List<Pair<String, String>> details = new ArrayList<>();
    private final LayoutInflater inflater;

    public ChannelSetupAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Pair<String, String> getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        Pair<String, String> detail = details.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(detail.first);
        ((TextView) row.findViewById(android.R.id.text2)).setText(detail.second);
        return row;
    }
}
