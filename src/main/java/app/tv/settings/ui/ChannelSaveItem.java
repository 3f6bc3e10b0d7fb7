/*
 * Radio option for one channel number; choosing it assigns that number to the activity's current
 * channel and closes the screen. On toggle it checks itself. When playback settings are present,
 * it saves a refreshed channel record and an AvContent entry keyed by a hash of URL and name, then
 * returns the number as the activity result and finishes.
 */
package app.tv.settings.ui;

import android.content.Intent;

import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.tv.settings.OnScreenSettingsActivity;

import app.cache.playlist.AvContentManager;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.IptvServiceRepository;
import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;
import app.cache.playlist.ChannelUtils;
import app.setup.AppPrefs;
import app.ui.options.RadioButtonOption;
import app.ui.MessageUtil;

public class ChannelSaveItem extends RadioButtonOption {
    public final OnScreenSettingsActivity activity;
    public final int channelNumber;

    public ChannelSaveItem(OnScreenSettingsActivity activity, String title, String description, int channelNumber) {
        super(title, description);
        this.activity = activity;
        this.channelNumber = channelNumber;
    }

    @Override
    public void toggle() {
        setChecked(true);

        // Without playback settings the item is still checked, but nothing is saved and the
        // activity stays open.
        if (activity.playbackSettings != null) {
            ChannelRecord refreshed = ChannelBuilder.refreshChannelBasic(OnScreenSettingsActivity.instance, activity.playbackSettings, String.valueOf(channelNumber), null);
            ChannelUtils.saveChannel(OnScreenSettingsActivity.instance, AppPrefs.getInputId(), refreshed);

            String logo = null;
            try {
                logo = activity.playbackSettings.getAttributes() != null && activity.playbackSettings.getAttributes().get("channel_logo") != null
                        ? activity.playbackSettings.getAttributes().get("channel_logo").toString() : null;
            } catch (AttributeMap.AttributeException ignored) {}

            String videoUrl = "";
            try { videoUrl = refreshed.getAttributes().getVideoUrl(); } catch (Exception e) { e.printStackTrace(); }

            // URLs that start with the local XCMDX prefix are kept as they are. All others go
            // through normalizeUri, and if that fails the raw URL is kept.
            if (!videoUrl.startsWith("http://localhost/ch/XCMDX")) {
                try { videoUrl = ImageUtils.normalizeUri(videoUrl); } catch (Exception e) { e.printStackTrace(); }
            }

            // The EPG id is the String hashCode of the URL followed by the name, so the same pair
            // always gives the same id; the value can be negative.
            Integer epgId = MessageUtil.newBuilder(videoUrl).append(refreshed.getName()).toString().hashCode();
            AvContent avContent = new AvContent(refreshed.getName(), logo, refreshed.type, refreshed.description, videoUrl, epgId, channelNumber);
            IptvService iptvService = new IptvServiceRepository(OnScreenSettingsActivity.instance).getService(refreshed.serviceId);
            new AvContentManager(OnScreenSettingsActivity.instance, iptvService).saveContent(avContent);

            Intent intent = new Intent();
            intent.putExtra("epgName", channelNumber);
            // -1 is Activity.RESULT_OK, and the epgName extra carries the channel number as an
            // int.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
