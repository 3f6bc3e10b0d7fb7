/*
 * Loads the cached channel list for one input once, when it is constructed, and lets callers pick
 * a channel by hash code, exposing the pick through selectedChannel and selectedName.
 */
package app.cache.playlist;

import android.content.Context;

import app.util.CacheUtil;

import com.solrorio.tuner.model.XMLChannel;

import java.util.ArrayList;

public class ChannelSelector {
    public Context context;
    public String inputId;
    public String selectedName = "None";
    public XMLChannel selectedChannel;

    public ArrayList<XMLChannel> channels = new ArrayList<XMLChannel>();

    public ChannelSelector(Context context, String inputId) {
        this.context = context;
        this.inputId = inputId;
        // A load failure is printed and leaves the empty list from the field initializer in place,
        // so lookups simply find nothing.
        try {
			channels = CacheUtil.loadChannels(this.context, this.inputId);
        } catch (Exception cx) {
            cx.printStackTrace();
        }
    }

    /**
     * Clears the selection first, then scans the whole list with no break, so the last channel
     * whose getHashCode equals hashCode wins; no match leaves "None" and null.
     */
    public void selectChannelByHashCode(final int hashCode) {
        this.selectedName = "None";
        this.selectedChannel = null;

        if (channels != null) {
            for (int i=0; i < channels.size(); i++) {
                if (channels.get(i).getHashCode() == hashCode) {
                    this.selectedName = this.channels.get(i).getDisplayName();
                    this.selectedChannel = this.channels.get(i);

                }
            }
        } else {
            this.selectedName = "None";
            this.selectedChannel = null;
        }
    }

    /** The same as selectChannelByHashCode. */
    public void selectChannel(final int hashCode) {
        selectChannelByHashCode(hashCode);
    }
}
