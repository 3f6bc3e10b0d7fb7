package app.epg.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the sync's status broadcasts (EpgSyncScheduler.STATUS_ACTION) into calls on a listener.
 * Broadcasts for another input or session are ignored; those that name none (the load task's
 * error report) are taken.
 */
public class ChannelStatusReceiver extends BroadcastReceiver {

    /** What a channel setup step hears of the sync. */
    public interface ChannelStatusListener {
        /** Every channel has its programmes. */
        void onScanFinished();

        /** The sync failed; reason is an EpgSyncScheduler.ERROR_* code. */
        void onScanError(int reason);

        /** One channel was done. */
        void onScannedChannel(CharSequence displayName, CharSequence displayNumber);

        /** The sync started, or a channel was done (count as "done/total"). */
        default void onProgress(CharSequence title, CharSequence description) {
        }

        /**
         * The programme sync failed (codes other than "cancelled" and "no channels", which the
         * load task reports to the step itself).
         */
        default void onError(int reason) {
        }
    }

    public final String sessionId;
    public final ChannelStatusListener listener;

    public ChannelStatusReceiver(String sessionId, ChannelStatusListener listener) {
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String groupId = intent.getStringExtra(EpgSyncScheduler.EXTRA_GROUP_ID);
        if (groupId != null && sessionId != null && !groupId.equals(sessionId)) {
            return;
        }
        String status = intent.getStringExtra(EpgSyncScheduler.SYNC_STATUS);
        if (status == null) {
            return;
        }
        switch (status) {
            case EpgSyncScheduler.SYNC_STARTED:
                listener.onProgress(status, groupId);
                break;
            case EpgSyncScheduler.SYNC_SCANNED: {
                CharSequence name = intent.getStringExtra(EpgSyncScheduler.EXTRA_CHANNEL_DISPLAY_NAME);
                CharSequence number = intent.getStringExtra(EpgSyncScheduler.EXTRA_CHANNEL_DISPLAY_NUMBER);
                int scanned = intent.getIntExtra(EpgSyncScheduler.EXTRA_CHANNELS_SCANNED, 0);
                int count = intent.getIntExtra(EpgSyncScheduler.EXTRA_CHANNEL_COUNT, 0);
                listener.onScannedChannel(name, number);
                listener.onProgress(name, scanned + "/" + count);
                break;
            }
            case EpgSyncScheduler.SYNC_FINISHED:
                listener.onScanFinished();
                break;
            case EpgSyncScheduler.SYNC_ERROR: {
                int reason = intent.getIntExtra(EpgSyncScheduler.EXTRA_STATUS_CODE, EpgSyncScheduler.ERROR_UNKNOWN);
                listener.onScanError(reason);
                if (reason != EpgSyncScheduler.ERROR_CANCELLED && reason != EpgSyncScheduler.ERROR_NO_CHANNELS) {
                    listener.onError(reason);
                }
                break;
            }
            default:
                break;
        }
    }
}
