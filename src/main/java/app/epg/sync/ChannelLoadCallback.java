/*
 * Relays the counts from a channel sync to the owning EpgLoadTask's listener as one progress
 * message under the task name CHANNELLOAD.
 */
package app.epg.sync;

import android.content.Context;

import app.cache.playlist.ChannelUtils;

public class ChannelLoadCallback implements ChannelUtils.SyncCallback {
    public final EpgLoadTask loader;
    public final Context context;

    public ChannelLoadCallback(EpgLoadTask loader, Context context) {
        this.loader = loader;
        this.context = context;

    }

    @Override
    public void onUpdateCounts(String channelGroupID, long countOriginal, long countDeleted, long countUpd, long countIns) {
        String sb = " New: " + countIns + ", Updated: " +
                countUpd + ", Deleted: " + countDeleted;
        // For example, 5 inserted, 2 updated and 1 deleted gives " New: 5, Updated: 2, Deleted:
        // 1", and all numeric progress arguments are zero.
        loader.listener.onProgress("CHANNELLOAD", sb, 0, 0, 0);
    }


}
