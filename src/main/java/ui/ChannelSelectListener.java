package ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.multiview.MultiviewActivity;

import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;

import java.util.ArrayList;

/**
 * Acts on the channel-group menu of the multiview screen: picking a group (position 0 is "All
 * Channels") opens the list of that group's channels, and picking a channel plays it in the
 * selected player.
 */
public class ChannelSelectListener implements AdapterView.OnItemClickListener {
    public final MultiviewActivity activity;
    public final ArrayList<String> groups;
    public final Dialog groupDialog;

    public ChannelSelectListener(MultiviewActivity activity, ArrayList<String> groups, Dialog groupDialog) {
        this.activity = activity;
        this.groups = groups;
        this.groupDialog = groupDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        groupDialog.dismiss();
        final ArrayList<ChannelRecord> channels = new ArrayList<>();
        String group = position == 0 ? null : groups.get(position);
        for (ChannelRecord channel : activity.channels) {
            if (group == null || group.equals(channel.group)) {
                channels.add(channel);
            }
        }
        activity.category = position == 0 ? "All Channels" : group;

        View content = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                .inflate(R.layout.multiview_main_menu_dialog, null, false);
        final Dialog dialog = new Dialog(activity, R.style.Theme_CustomDialog);
        dialog.setContentView(content);
        ListView listView = content.findViewById(R.id.ID_MENU);
        listView.setAdapter(new ChannelAdapter(activity, channels, null));
        listView.setSelection(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int channelPosition, long rowId) {
                dialog.dismiss();
                play(channels.get(channelPosition));
            }
        });
        dialog.show();
    }

    /** Plays the channel's stream in the selected player (a channel without a stream is ignored). */
    public void play(ChannelRecord channel) {
        AttributeMap attributes = channel.getAttributes();
        String url = attributes == null ? null : attributes.getVideoUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        int index = activity.selectedIndex;
        activity.urls[index] = url;
        activity.startPlayer(index);
        activity.clearHighlight();
        activity.highlightSelected();
    }
}
