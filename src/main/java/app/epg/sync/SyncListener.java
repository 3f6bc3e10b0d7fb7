/*
 * Callbacks a sync uses to report progress, to deliver the loaded channels with their merged
 * guide, or to end without a result, with a flag for cancellation.
 */
package app.epg.sync;

import app.cache.playlist.EpgParser;
import app.player.ad.ChannelRecord;

import java.util.List;

public interface SyncListener {

    void onProgress(String taskName, String statusText, int percentDone, int howManyDone, int tasksToDo);

    void onSyncComplete(List<ChannelRecord> channels, EpgParser.ChannelGuide epg);

    void onSyncFinished(boolean status);

}
