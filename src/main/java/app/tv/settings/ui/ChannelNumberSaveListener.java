/*
 * Click handler that saves a channel number chosen on a NumberPicker for the activity's current
 * channel. Without any subscription it only shows a premium-feature notice. Otherwise, when the
 * activity has playback settings, it writes the number into the activity's state and saves a
 * refreshed channel record. It then saves a matching AvContent entry through the service that the
 * record belongs to. The number keeps a "0-" prefix when the existing display number has one, and
 * statusFlag records which form was used.
 */
package app.tv.settings.ui;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.tv.settings.OnScreenChNActivity;

import app.cache.playlist.AvContentManager;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.IptvServiceRepository;
import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;
import app.setup.AppPrefs;
import app.ui.MessageUtil;

public class ChannelNumberSaveListener implements View.OnClickListener {
    public final OnScreenChNActivity activity;
    public final TextView channelText;
    public final NumberPicker picker;

    public ChannelNumberSaveListener(OnScreenChNActivity activity, TextView channelText, NumberPicker picker) {
        this.activity = activity;
        this.channelText = channelText;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (!AppPrefs.hasAnySubscription(activity)) {
            String noticeText = OnScreenChNActivity.instance.getResources().getString(R.string.billing_premium_feature);
            MessageUtil.showNotice(OnScreenChNActivity.instance, R.string.notice, activity.noticeDialog, noticeText, "");
        } else if (activity.playbackSettings != null) {
            channelText.setText(MessageUtil.newBuilder("Number Changed to : ").append(picker.getValue()).toString());

            if (activity.playbackSettings != null) {
                // For example, display number "0-12" with picker value 7 gives channelNumber "0-7"
                // and statusFlag "yes", while "12" with 7 gives "7" and "no".
                if (activity.playbackSettings.displayNumber.startsWith("0-")) {
                    activity.channelNumber = MessageUtil.newBuilder("0-").append(picker.getValue()).toString();
                    activity.statusFlag = "yes";
                } else {
                    activity.channelNumber = String.valueOf(picker.getValue());
                    activity.statusFlag = "no";
                }
            }

            // Here the number goes in the fourth argument with the third left null. The record
            // saved here also supplies the name, type, description, URL and service for the
            // content entry below.
            ChannelRecord refreshed = ChannelBuilder.refreshChannelBasic(OnScreenChNActivity.instance, activity.playbackSettings, null, activity.channelNumber);
            ChannelUtils.saveChannel(OnScreenChNActivity.instance, AppPrefs.getInputId(), refreshed);

            AvContent avContent = null;
            String logo = null;
            int epgId = 0;
            // The logo is optional: a missing attribute map or key, or an AttributeException,
            // leaves it null.
            try {
                logo = activity.playbackSettings.getAttributes() != null && activity.playbackSettings.getAttributes().get("channel_logo") != null
                        ? activity.playbackSettings.getAttributes().get("channel_logo").toString() : null;
            } catch (AttributeMap.AttributeException ignored) {}

            // epgId stays 0 when the attribute is absent or its text is not an integer, because
            // any exception here is caught and logged.
            try {
                if (activity.playbackSettings.getAttributes() != null || activity.playbackSettings.getAttributes().get("epg_id") != null) {
                    epgId = Integer.parseInt(activity.playbackSettings.getAttributes().get("epg_id").toString());
                }
            } catch (Exception e) { e.printStackTrace(); }

            // A failure while building or saving the content entry is only logged, so the channel
            // record saved above stays in place.
            try {
                avContent = new AvContent(
                        refreshed.getName(),
                        logo,
                        refreshed.type,
                        refreshed.description,
                        refreshed.getAttributes().getVideoUrl(),
                        epgId,
                        activity.channelNumber,
                        String.valueOf(activity.gotoChannelNumber),
                        activity.statusFlag
                );
                IptvService service = new IptvServiceRepository(OnScreenChNActivity.instance).getService(refreshed.serviceId);
                new AvContentManager(OnScreenChNActivity.instance, service).saveContent(avContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
