/*
 * Checkbox option for one genre of the current channel. It shares a mutable selectedGenres list
 * with the other genre items on the screen. When bound, it checks itself and adds its value to the
 * shared list if the channel's existing genres include it. On toggle, for subscribers the list is
 * updated to match the new checked state. When at least one genre remains, the channel record and
 * its AvContent entry are saved with the whole list; without a subscription only a premium notice
 * is shown.
 */
package app.tv.settings.ui;

import android.text.TextUtils;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.tv.settings.OnScreenGenresActivity;

import app.cache.playlist.AvContentManager;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.IptvServiceRepository;
import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;
import app.cache.playlist.ChannelUtils;
import app.setup.AppPrefs;
import app.ui.options.CheckBoxOption;
import app.ui.MessageUtil;

import java.util.Arrays;
import java.util.List;

public class GenreSelectionItem extends CheckBoxOption {
    public final OnScreenGenresActivity activity;
    public final String channelId;
    public final String[] genreNames;
    /**
     * Untyped list shared by all genre items, holding the channelId values of the items currently
     * selected.
     */
    public final List selectedGenres;

    public GenreSelectionItem(OnScreenGenresActivity activity, String title, String description, String channelId, String[] genreNames, List selectedGenres) {
        super(title, description);
        this.activity = activity;
        this.channelId = channelId;
        this.genreNames = genreNames;
        this.selectedGenres = selectedGenres;
    }

    @Override
    public void applyState() {
        setViewEnabled(itemView, enabled);
        itemView.setClickable(clickable);
        updateView();

        // genreNames holds the channel's current genres, and a match pre-checks the item. The
        // contains test keeps duplicates out of the shared list when rows are bound again while
        // scrolling.
        if (Arrays.asList(genreNames).contains(channelId)) {
            setChecked(true);
            if (!selectedGenres.contains(channelId)) {
                selectedGenres.add(channelId);
            }
        }
    }

    @Override
    public void toggle() {
        super.toggle();

        if (activity.playbackSettings != null) {
            // super.toggle has already run, so the check mark changes even when this branch shows
            // the notice and returns.
            if (!AppPrefs.hasAnySubscription(activity)) {
                String noticeText = OnScreenGenresActivity.instance.getResources().getString(R.string.billing_premium_feature);
                MessageUtil.showNotice(OnScreenGenresActivity.instance, R.string.notice, activity.noticeDialog, noticeText, "");
                return;
            }

            // These two steps bring the shared list in line with checked. For example, with [News,
            // Sports], unchecking Sports leaves [News].
            if (!checked && channelId != null && selectedGenres.contains(channelId)) {
                String tag = activity.logTag;
                selectedGenres.remove(channelId);
            }

            if (checked && channelId != null && !selectedGenres.contains(channelId)) {
                selectedGenres.add(channelId);
            }

            // When the last genre has just been unchecked the list is empty, and nothing is saved
            // for that toggle.
            if (selectedGenres.size() > 0) {
                ChannelRecord refreshed = ChannelBuilder.refreshChannel(OnScreenGenresActivity.instance, activity.playbackSettings, null, null, (String[]) selectedGenres.toArray(new String[selectedGenres.size()]));
                ChannelUtils.saveChannel(OnScreenGenresActivity.instance, AppPrefs.getInputId(), refreshed);

                AvContent avContent = null;
                String logo = null;

                try {
                    logo = activity.playbackSettings.getAttributes() != null && activity.playbackSettings.getAttributes().get("channel_logo") != null
                            ? activity.playbackSettings.getAttributes().get("channel_logo").toString() : null;
                } catch (AttributeMap.AttributeException ignored) {}

                try {
                    if (activity.playbackSettings.getAttributes() != null && activity.playbackSettings.getAttributes().get("epg_id") != null) {
                        Integer.parseInt(activity.playbackSettings.getAttributes().get("epg_id").toString());
                    }

                    avContent = new AvContent(
                            refreshed.getName(),
                            logo,
                            refreshed.type,
                            refreshed.description,
                            refreshed.getAttributes().getVideoUrl()
                    );

                    // Genres are stored as one string joined by comma and space, for example
                    // "News, Sports".
                    avContent.setGenres(TextUtils.join(", ", selectedGenres));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // avContent is still null if anything above threw; then no content entry is saved,
                // although the channel record already has been.
                if (avContent != null) {
                    IptvService service = new IptvServiceRepository(OnScreenGenresActivity.instance).getService(refreshed.serviceId);
                    new AvContentManager(OnScreenGenresActivity.instance, service).saveContent(avContent);
                }
            }
        }
    }
}
