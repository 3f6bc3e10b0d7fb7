/*
 * Supplies list rows for a channel list, each showing a channel's logo and its number plus name,
 * taken from a ChannelRecord list held by reference. Rows are inflated once and reused through a
 * ViewHolder kept in the view tag. Logos load through ImageUtils.loadImage with baseUrl, falling
 * back to a default thumbnail.
 */
package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrorio.tuner.R;

import app.cache.playlist.ImageUtils;

import app.player.ad.ChannelRecord;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter
{
    public Activity activity;
    public ArrayList<ChannelRecord> channels;
    public String baseUrl;

    @Override
    public int getCount() {
        // Reads the current size of the list held by reference, so the caller's changes to it show
        // up here.
        return this.channels.size();
    }

    @Override
    public Object getItem(final int n) {
        return null;
    }

    @Override
    public long getItemId(final int n) {
        return 0L;
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // Only a freshly inflated view gets a holder, so any recycled view passed in must have
        // come from this adapter.
        if (inflate == null) {
            inflate = this.activity.getLayoutInflater().inflate(R.layout.multiview_channel_item_layout, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.name = (TextView)inflate.findViewById(R.id.ID_CHANNEL_NAME);
            viewHolder.logo = (ImageView)inflate.findViewById(R.id.ID_CHANNEL_THUMBNAIL);
            inflate.setTag(viewHolder);
        }
        final ViewHolder viewHolder2 = (ViewHolder)inflate.getTag();
        final ChannelRecord channelRecord = this.channels.get(n);
        try {
            // A logo loads only when d() is non-null and has a channel_logo entry; otherwise the
            // default thumbnail is set, so a reused row never keeps an earlier logo.
            if (channelRecord.d() != null && channelRecord.d().d("channel_logo")) {
                ImageUtils.loadImage(viewHolder2.logo, channelRecord.d().a("channel_logo").toString(), R.drawable.tv_thumbnail_default, 2, this.baseUrl);
            }
            else {
                viewHolder2.logo.setImageResource(R.drawable.tv_thumbnail_default);
            }
        }
        catch (Exception e) {
            // Logo errors are only printed, so the channel name is still set below.
            e.printStackTrace();
        }
        // Example: displayNumber 5 and name News give "5 News"; a null or empty name clears the
        // text rather than showing the number alone.
        if (channelRecord.c() == null || channelRecord.c().isEmpty()) {
            viewHolder2.name.setText("");
        }
        else {
            final TextView name = viewHolder2.name;
            final StringBuilder sb = new StringBuilder();
            sb.append(channelRecord.displayNumber);
            sb.append(" ");
            sb.append(channelRecord.c());
            name.setText(sb.toString());
        }
        return inflate;
    }

    public static class ViewHolder
    {
        public ImageView logo;
        public TextView name;
    }

    public ChannelAdapter(final Activity activity, final ArrayList<ChannelRecord> channels, final String baseUrl) {
        this.activity = activity;
        this.channels = channels;
        this.baseUrl = baseUrl;
    }
}
