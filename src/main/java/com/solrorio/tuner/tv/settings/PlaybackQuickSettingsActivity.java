/*
 * Shows a side panel of quick actions for the channel now playing. On start and on every resume,
 * loadCurrentChannel takes the channel from PlaybackOverlay or, failing that, from
 * TvInputSessionImpl, and copies its name, number and IPTV service into fields. It then calls
 * buildMenu, which fills a fixed-size array of LabeledValue items, each with its own run action,
 * and installs it in the VerticalGridView through a new MenuAdapter. Actions that change the
 * channel (EPG reset, favorite toggle) save it and rebuild the menu, and screens started for a
 * result trigger a rebuild in onActivityResult. Much of the shared state is static, so menu
 * actions and other instances read the same values.
 */
package com.solrorio.tuner.tv.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrorio.tuner.R;
import com.solrorio.tuner.activities.DvrSettingsActivity;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.multiview.MultiviewActivity;
import com.solrorio.tuner.sync.SynchronizeDataJobService;
import com.solrorio.tuner.ui.tvinputsetup.CtvChannelSetupActivity;
import com.solrorio.tuner.vod.VodMainActivity;
import com.solrorio.tv.dvr.ui.browse.DvrBrowseActivity;

import app.ui.MessageUtil;
import app.cache.playlist.AvContentManager;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.ChannelSelector;
import app.cache.playlist.ChannelUtils;
import app.cache.playlist.ImageUtils;
import app.cache.playlist.IptvServiceRepository;
import app.cache.playlist.ToastHelper;
import app.recording.RecordingStorageMonitor;
import app.setup.AppPrefs;
import app.tv.settings.ui.QuickSettingsAdapter;
import app.ui.options.ChannelNumberDialog;
import app.ui.options.LabeledValue;
import app.tuner.core.ui.playback.PlaybackOverlay;
import app.tuner.recording.TvInputSessionImpl;
import app.player.ad.ChannelRecord;
import app.player.ad.AttributeMap;
import d.f.b.f.a.a.i.b_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class PlaybackQuickSettingsActivity extends Activity implements NumberPicker.OnValueChangeListener {
    /**
     * Static so code outside the instance can reach the title; set in onCreate and cleared in
     * onDestroy only while this instance is still the registered one.
     */
    public static TextView titleView;
    /**
     * Holds the "TV_CHANNEL_URL" extra of the launching intent, read once in onCreate.
     */
    public static String tvChannelUrl;
    public VerticalGridView gridView;

    /**
     * The channel the menu acts on. When neither playback source has a channel, loadCurrentChannel
     * does not clear it, so a value from an earlier load stays in place.
     */
    public static ChannelRecord currentChannel;
    /**
     * Display name used in the panel title and the EPG picker title; loadCurrentChannel turns a
     * null name into "".
     */
    public static String channelName = "Channel Name";
    /**
     * Number shown in the edit-number item and passed to the genre screen; the "0-" favorite
     * prefix is stripped by loadCurrentChannel.
     */
    public static String channelNumber = "0";
    /**
     * Text put in parentheses on the EPG item; stays "None" unless a selected EPG channel is
     * found.
     */
    public static String epgId = "None";
    /**
     * Numeric EPG id parsed from the channel's "epg_id" attribute; 0 means none, and then no EPG
     * lookup is made.
     */
    public static int epgIdValue;
    /**
     * Length of the items array: 10 with the DVR item, 9 when the live-channels system hides it;
     * it must match how many items buildMenu writes.
     */
    public static int itemCount = 10;
    /**
     * Write cursor into the items array while buildMenu fills it.
     */
    public static int itemIndex;

    /**
     * Static pointer to the latest created instance; the menu actions use it for resources and
     * notices.
     */
    public static Context appContext;
    /**
     * Created in buildMenu only when both an EPG id and a service name exist.
     */
    public ChannelSelector epgLoader = null;
    public ToastHelper noticeHelper;
    /**
     * Service of the current channel, found by its serviceId; buildMenu uses its name as a
     * condition for the EPG lookup.
     */
    public IptvService iptvService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the views only; the menu itself is built later in onStart and onResume, once a
        // channel can be resolved.
        super.onCreate(savedInstanceState);

        if (getActionBar() != null) {
            getActionBar().hide();
        }

        appContext = this;
        setContentView(R.layout.activity_quick_settings);

        titleView = findViewById(R.id.title);
        // Placeholder title shown until buildMenu writes the channel title.
        titleView.setText(getString(R.string.processing));

        tvChannelUrl = getIntent().getStringExtra("TV_CHANNEL_URL");
        noticeHelper = new ToastHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the statics, so they are cleared only when
        // they still point at this one.
        if (appContext == this) {
            appContext = null;
            titleView = null;
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the front, for example after the DVR, VOD or genre screens, so
        // the labels show saved changes. On first launch the menu is built twice, once from
        // onStart and once here.
        super.onResume();
        loadCurrentChannel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the window into a full-height panel pinned to the end edge, side_panel_width wide.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        param.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);

        gridView = findViewById(R.id.list);
        // Installs an empty adapter so the grid exists before loadCurrentChannel resolves a
        // channel.
        gridView.setAdapter(new MenuAdapter(this, null));

        loadCurrentChannel();
    }

    /**
     * The playback overlay's channel wins over the TV input session's; each is passed through
     * b_2.b with its e() value. With no channel from either and none kept from before, the user is
     * asked to wait for tuning and the panel closes.
     */
    public final void loadCurrentChannel() {
        if (PlaybackOverlay.currentChannel != null && PlaybackOverlay.currentChannel.e() != null) {
            currentChannel = b_2.b(this, PlaybackOverlay.currentChannel.e());
        } else if (TvInputSessionImpl.currentChannel != null
                && TvInputSessionImpl.currentChannel.e() != null) {
            currentChannel = b_2.b(this, TvInputSessionImpl.currentChannel.e());
        }

        if (currentChannel != null) {
            currentChannel = currentChannel;
            if (currentChannel != null) {
                if (currentChannel.c() != null) {
                    channelName = currentChannel.c();
                } else {
                    channelName = "";
                }

                // Favorites carry a "0-" prefix that is hidden here: "0-12" has its dash at index
                // 1 and gives "12"; "5" has no dash and stays "5"; "-5" has its dash at index 0
                // and is kept whole.
                if (currentChannel.displayNumber != null) {
                    int idx = currentChannel.displayNumber.indexOf("-");
                    if (idx > 0) {
                        channelNumber = currentChannel.displayNumber.substring(idx + 1);
                    } else {
                        channelNumber = currentChannel.displayNumber;
                    }
                } else {
                    channelNumber = "";
                }

                // Looked up here so buildMenu can use the service name without another lookup;
                // buildMenu repeats the lookup if this returns null.
                iptvService = new IptvServiceRepository(appContext).getService(currentChannel.serviceId);
            }
            buildMenu();
        } else {
            MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                    appContext.getResources().getString(R.string.wait_for_channel_to_tune), "");
            finish();
        }
    }

    /**
     * Builds a new item array on each call. With DVR shown, the slots are 0 DVR, 1 VOD, 2 EPG, 3
     * reset EPG, 4 favorite, 5 number, 6 genre, 7 settings, 8 multiview, 9 contact; without it
     * every item moves down one and the array has 9 slots. Any exception while building shows an
     * error toast and closes the panel.
     */
    public final void buildMenu() {
        // Read again at the DVR branch below; both reads must agree or the array length and the
        // number of writes drift apart.
        boolean hideDvr = AppPrefs.isLiveChannelsSystemEnabled(this);
        itemCount = hideDvr ? 9 : 10;
        LabeledValue[] items = new LabeledValue[itemCount];

        try {
            // Reset on each build so a removed EPG id doesn't linger from the last build.
            epgIdValue = 0;
            epgId = "None";
            if (currentChannel != null) {
                channelName = currentChannel.c();
                try {
                    epgIdValue = 0;
                    epgId = "None";
                    // The stored value is cast to String and parsed. A non-numeric value throws an
                    // exception that this inner catch, which takes only AttributeMap.AttributeException, lets through to the
                    // outer catch, so the panel closes with an error toast.
                    Object epgAttr = currentChannel.d().a("epg_id");
                    if (epgAttr != null) {
                        epgIdValue = Integer.parseInt((String) epgAttr);
                    }
                    String streamBaseUrl = null;

                    if (iptvService != null) {
                        streamBaseUrl = iptvService.getServiceName();
                    } else {
                        iptvService = new IptvServiceRepository(appContext).getService(currentChannel.serviceId);
                        if (iptvService != null) {
                            streamBaseUrl = iptvService.getServiceName();
                        }
                    }

                    // A name from the selected EPG channel replaces "None" only when the channel
                    // has a non-zero id and its service was found.
                    if (epgIdValue != 0 && streamBaseUrl != null) {
                        epgLoader = new ChannelSelector(getApplication(), "multi");
                        epgLoader.selectChannel(epgIdValue);

                        if (epgLoader.selectedChannel != null) {
                            epgId = epgLoader.selectedChannel.getId();
                        }
                    }
                } catch (AttributeMap.AttributeException ignored) {
                }
            }

            TextView titleText = findViewById(R.id.title);
            titleText.setText(getString(R.string.edit_channel_options, channelName));
            itemIndex = 0;

            // The storage check only decides which DVR item appears: when the monitor reports no
            // space, the recordings browser is replaced by DVR settings.
            long minFreeSpaceMb = 8;
            boolean storageAvailable = true;
            RecordingStorageMonitor storageMonitor = new RecordingStorageMonitor(this);
            boolean mounted = storageMonitor.isSpaceAvailable();
            if (!mounted) {
                String message = getResources().getString(
                        R.string.dvr_error_small_sized_storage_description, minFreeSpaceMb);
                storageAvailable = false;
            }
            try {
                // The monitor is needed only for this one check; any failure while stopping it is
                // ignored.
                storageMonitor.stopMonitoring();
            } catch (Exception ignored) {
            }

            if (!AppPrefs.isLiveChannelsSystemEnabled(this)) {
                // Recordings can be browsed only with DVR on, space available, and a subscription
                // or a recent install; otherwise the item opens DVR settings.
                if (AppPrefs.isDvrEnabled(this) && storageAvailable
                        && (AppPrefs.hasAnySubscription(this) || AppPrefs.isRecentInstall(this))) {
                    items[itemIndex] = new LabeledValue(getString(R.string.dvr_alt_schedule_recordings),
                            R.drawable.ic_dvr) {
                        @Override
                        public void run() {
                            Intent intent = new Intent(PlaybackQuickSettingsActivity.this,
                                    DvrBrowseActivity.class);
                            PlaybackQuickSettingsActivity.this.startActivity(intent);
                        }
                    };
                } else {
                    items[itemIndex] = new LabeledValue(getString(R.string.setup_guidedstep_mainmenu_option6),
                            R.drawable.ic_dvr) {
                        @Override
                        public void run() {
                            Intent intent = new Intent(PlaybackQuickSettingsActivity.this,
                                    DvrSettingsActivity.class);
                            PlaybackQuickSettingsActivity.this.startActivity(intent);
                        }
                    };
                }
                itemIndex++;
            }

            // Written at the current index without advancing it; the items after it use
            // pre-increment, so each lands in the next slot.
            items[itemIndex] = new LabeledValue("VOD - " + getString(R.string.vod),
                    R.drawable.ic_vod_24) {
                @Override
                public void run() {
                    Intent intent = new Intent(PlaybackQuickSettingsActivity.this, VodMainActivity.class);
                    PlaybackQuickSettingsActivity.this.startActivity(intent);
                }
            };

            // The label shows the resolved id, for example "(None)". The picker opens under
            // request code 101, and onActivityResult rebuilds the menu when it returns RESULT_OK.
            items[++itemIndex] = new LabeledValue(getString(R.string.edit_channel_epg) + " (" + epgId + ")",
                    R.drawable.ic_tag_24) {
                @Override
                public void run() {
                    if (AppPrefs.hasAnySubscription(PlaybackQuickSettingsActivity.this)
                            || AppPrefs.isRecentInstall(PlaybackQuickSettingsActivity.this)) {
                        Intent intent = new Intent(PlaybackQuickSettingsActivity.this, OnScreenSettingsActivity.class);
                        intent.putExtra("TITLE", appContext.getResources().getString(R.string.select_epg_id)
                                + channelName);
                        intent.putExtra("CURR_EPGID", epgId);
                        startActivityForResult(intent, 101);
                    } else {
                        MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                                appContext.getResources().getString(R.string.billing_premium_feature), "");
                    }
                }
            };

            // Clears the EPG id by rebuilding the channel with id "0" and saving it. It then
            // stores an AvContent for the channel and reloads, so the EPG label goes back to
            // "None".
            items[++itemIndex] = new LabeledValue(getString(R.string.reset_epg_id), R.drawable.ic_tag_off_24) {
                @Override
                public void run() {
                    if (AppPrefs.hasAnySubscription(PlaybackQuickSettingsActivity.this)
                            || AppPrefs.isRecentInstall(PlaybackQuickSettingsActivity.this)) {
                        if (currentChannel != null) {
                            Application app = PlaybackQuickSettingsActivity.this.getApplication();
                            boolean addOk = false;
                            ChannelRecord record = currentChannel;
                            if (record != null) {
                                String newEpgId = String.valueOf(0);
                                ChannelRecord updated = ChannelBuilder.refreshChannelBasic(app, record, newEpgId, null);
                                ChannelUtils.saveChannel(app, AppPrefs.getInputId(), updated);
                                String icon = null;
                                try {
                                    // The logo attribute is read from the record as it was before
                                    // the update, while the path comes from the updated channel.
                                    if (record.d() != null && record.d().a("channel_logo") != null) {
                                        icon = record.d().a("channel_logo").toString();
                                    }
                                } catch (AttributeMap.AttributeException ignored) {
                                }
                                String logoPath = updated.d().c();
                                // Paths with this local prefix are kept as they are. Other paths
                                // go through normalizeUri, and if that fails the raw path is used.
                                if (logoPath != null && !logoPath.startsWith("http://localhost/ch/XCMDX")) {
                                    try {
                                        logoPath = ImageUtils.normalizeUri(logoPath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The content id is the hash code of the builder text made from
                                // the logo path followed by the channel name, so the same logo and
                                // name always give the same id.
                                int idc = MessageUtil.newBuilder(logoPath).append(updated.c()).toString().hashCode();
                                AvContent av = new AvContent(updated.c(), icon, updated.group, updated.description,
                                        logoPath, idc, 0);
                                IptvService service = new IptvServiceRepository(app).getService(updated.serviceId);
                                AvContentManager manager = new AvContentManager(app, service);
                                manager.saveContent(av);
                                addOk = true;
                            }
                            if (addOk) {
                                // Reloading also rebuilds the menu, so the EPG label shows the
                                // cleared id.
                                loadCurrentChannel();
                                MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                                        appContext.getResources().getString(R.string.epg_id_is_reset), "");
                            }
                        }
                    } else {
                        MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                                appContext.getResources().getString(R.string.billing_premium_feature), "");
                    }
                }
            };

            // Needed because the reset item was written with pre-increment and left the cursor on
            // its own slot; the favorite item below writes at the cursor without moving it.
            itemIndex++;
            // A display number starting with "0-" marks a favorite, so those channels get the
            // remove action and the rest get the add action. A null channel also takes the remove
            // branch.
            if (currentChannel == null
                    || (currentChannel.displayNumber != null && currentChannel.displayNumber.startsWith("0-"))) {
                items[itemIndex] = new LabeledValue(getString(R.string.remove_from_favorites),
                        R.drawable.ic_hide_source_24) {
                    @Override
                    public void run() {
                        if (AppPrefs.hasAnySubscription(PlaybackQuickSettingsActivity.this)
                                || AppPrefs.isRecentInstall(PlaybackQuickSettingsActivity.this)) {
                            if (currentChannel != null) {
                                Application app = PlaybackQuickSettingsActivity.this.getApplication();
                                boolean rmOk = false;
                                ChannelRecord record = currentChannel;
                                if (record != null) {
                                    // Strips the two-character favorite prefix, so "0-12" is saved
                                    // back as "12". This relies on the "0-" check made when the
                                    // item was built.
                                    String saveToEpg = record.displayNumber.substring(2);
                                    String saveChNo = record.displayNumber;
                                    record.g(saveToEpg);
                                    record.favorite = 0;
                                    ChannelRecord updated = ChannelBuilder.refreshChannel(app, record, null, null, null);
                                    ChannelUtils.saveChannel(app, AppPrefs.getInputId(), updated);

                                    int epgNo = 0;
                                    String icon = null;
                                    String logoPath = null;
                                    try {
                                        if (record.d() != null && record.d().a("epg_id") != null) {
                                            epgNo = Integer.parseInt(record.d().a("epg_id").toString());
                                        }
                                        if (record.d() != null && record.d().a("channel_logo") != null) {
                                            icon = record.d().a("channel_logo").toString();
                                        }
                                        try {
                                            if (record.d() != null && record.d().c() != null) {
                                                logoPath = record.d().c();
                                            }
                                        } catch (RuntimeException ignored) {
                                        }
                                    } catch (AttributeMap.AttributeException ignored) {
                                    }

                                    String normalizedPath = logoPath;
                                    if (logoPath != null && !logoPath.startsWith("http://localhost/ch/XCMDX")) {
                                        try {
                                            normalizedPath = ImageUtils.normalizeUri(logoPath);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String uri = MessageUtil.newBuilder(normalizedPath).append(updated.c()).toString();
                                    int idc = uri.hashCode();
                                    AvContent av = new AvContent(updated.c(), updated.description, icon, updated.group,
                                            logoPath, idc, epgNo, saveChNo, saveToEpg, "no");
                                    IptvService service = new IptvServiceRepository(app)
                                            .getService(updated.serviceId);
                                    AvContentManager manager = new AvContentManager(app, service);
                                    // The index map gives each content id's position in the stored
                                    // list, so the entry can be found without scanning.
                                    Map<Integer, Integer> indexMap = manager.buildIndexMap();
                                    ArrayList<AvContent> favorites = manager.store.loadAvContents(manager.serviceName);
                                    // Drop the entry only when the stored index still points at this content
                                    if (av.getContentLink() != null) {
                                        // A missing id is filled in as the title's hash plus the
                                        // link's hash, which must match how stored entries got
                                        // their ids for the lookup to hit.
                                        if (av.getContentId() == 0L) {
                                            int linkHash = av.getContentLink().hashCode();
                                            av.setContentId(av.getTitle().hashCode() + linkHash);
                                        }
                                        // The map is keyed by int, so the long id is narrowed for
                                        // the lookup, while the check against the list entry
                                        // compares full long ids.
                                        Integer contentKey = (int) av.getContentId();
                                        TreeMap<Integer, Integer> index = (TreeMap<Integer, Integer>) indexMap;
                                        if (index.get(contentKey) != null && !favorites.isEmpty()) {
                                            int position = index.get((int) av.getContentId()).intValue();
                                            if (position > -1
                                                    && favorites.get(position).getContentId() == av.getContentId()) {
                                                favorites.remove(position);
                                                index.remove(Integer.valueOf((int) av.getContentId()));
                                                // The trimmed list is saved and the manager
                                                // reloaded, so its cached list and index match the
                                                // stored data.
                                                manager.store.saveAvContents(manager.serviceName, favorites);
                                                manager.reload();
                                                rmOk = true;
                                            }
                                        }
                                    }
                                }
                                if (rmOk) {
                                    // Rebuilding flips this slot to the add action now that the
                                    // channel no longer has the prefix.
                                    PlaybackQuickSettingsActivity.this.buildMenu();
                                    try {
                                        // Schedules a favorites sync; a failure is only printed
                                        // and does not change the success notice.
                                        SynchronizeDataJobService.scheduleChannelSync(
                                                PlaybackQuickSettingsActivity.this.getApplication(), "FAV");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    MessageUtil.showNotice(appContext, R.string.add_to_favorites_notice_title,
                                            noticeHelper,
                                            appContext.getResources().getString(R.string.remove_favorite_notice_true),
                                            "");
                                } else {
                                    MessageUtil.showNotice(appContext, R.string.add_to_favorites_notice_title,
                                            noticeHelper,
                                            appContext.getResources().getString(R.string.remove_favorite_notice_false),
                                            "");
                                }
                            }
                        } else {
                            MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                                    appContext.getResources().getString(R.string.billing_premium_feature), "");
                        }
                    }
                };
            } else {
                // Marks the channel as a favorite: it saves the channel under a "0-" number and
                // favorite 1, then stores a matching AvContent whose saved result decides which
                // notice is shown.
                items[itemIndex] = new LabeledValue(getString(R.string.add_to_favorites),
                        R.drawable.ic_favorite_24) {
                    @Override
                    public void run() {
                        if (AppPrefs.hasAnySubscription(PlaybackQuickSettingsActivity.this)
                                || AppPrefs.isRecentInstall(PlaybackQuickSettingsActivity.this)) {
                            if (currentChannel != null) {
                                ChannelRecord record = currentChannel;
                                PlaybackQuickSettingsActivity activity = PlaybackQuickSettingsActivity.this;
                                boolean addOk = false;
                                if (record != null && record.displayNumber != null) {
                                    String saveToEpg = record.displayNumber;
                                    // Adds the prefix only once: "12" becomes "0-12", while "0-12"
                                    // stays as it is.
                                    if (!saveToEpg.startsWith("0-")) {
                                        saveToEpg = MessageUtil.newBuilder("0-").append(record.displayNumber).toString();
                                    }
                                    String saveChNo = record.displayNumber;
                                    record.g(saveToEpg);
                                    record.favorite = 1;
                                    ChannelRecord updated = ChannelBuilder.refreshChannel(activity, record, null, null, null);
                                    ChannelUtils.saveChannel(activity, AppPrefs.getInputId(), updated);

                                    int epgNo = 0;
                                    String icon = null;
                                    String logoPath = null;
                                    try {
                                        if (record.d() != null && record.d().a("epg_id") != null) {
                                            epgNo = Integer.parseInt(record.d().a("epg_id").toString());
                                        }
                                        try {
                                            if (record.d() != null && record.d().a("channel_logo") != null) {
                                                icon = record.d().a("channel_logo").toString();
                                            }
                                            try {
                                                if (record.d() != null && record.d().c() != null) {
                                                    logoPath = record.d().c();
                                                }
                                            } catch (RuntimeException ignored) {
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (AttributeMap.AttributeException ignored) {
                                        }
                                    } catch (AttributeMap.AttributeException ignored) {
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (logoPath != null && !logoPath.startsWith("http://localhost/ch/XCMDX")) {
                                        try {
                                            logoPath = ImageUtils.normalizeUri(logoPath);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String uri = MessageUtil.newBuilder(logoPath).append(updated.c()).toString();
                                    int idc = uri.hashCode();
                                    // Any failure while saving the content is printed and leaves
                                    // addOk false, so the failure toast is shown.
                                    try {
                                        AvContent av = new AvContent(updated.c(), icon, updated.group, updated.description,
                                                logoPath, idc, epgNo, saveToEpg, saveChNo, "yes");
                                        IptvService service = new IptvServiceRepository(activity)
                                                .getService(updated.serviceId);
                                        AvContentManager manager = new AvContentManager(activity, service);
                                        addOk = manager.saveContent(av);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (addOk) {
                                    PlaybackQuickSettingsActivity.this.buildMenu();
                                    try {
                                        // Uses the activity as the context here, whereas the
                                        // remove action passes the Application.
                                        SynchronizeDataJobService.scheduleChannelSync(
                                                PlaybackQuickSettingsActivity.this, "FAV");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    noticeHelper.showToastWithImage(
                                            appContext.getResources().getString(R.string.add_to_favorites_notice_true),
                                            appContext.getResources().getString(R.string.add_to_favorites_notice_title),
                                            ""
                                    );
                                } else {
                                    noticeHelper.showToastWithImage(
                                            appContext.getResources().getString(R.string.add_to_favorites_notice_false),
                                            appContext.getResources().getString(R.string.add_to_favorites_notice_title),
                                            ""
                                    );
                                }
                            }
                        } else {
                            MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                                    appContext.getResources().getString(R.string.billing_premium_feature), "");
                        }
                    }
                };
            }

            // The label shows the number without the favorite prefix. The dialog's dismiss
            // listener is attached after show, and it links back to this activity through a
            // MenuHandler.
            items[++itemIndex] = new LabeledValue(getString(R.string.edit_channel_no, channelNumber),
                    R.drawable.ic_change_ch_number) {
                @Override
                public void run() {
                    ChannelNumberDialog dialog = new ChannelNumberDialog();
                    Bundle args = new Bundle();
                    dialog.show(PlaybackQuickSettingsActivity.this.getFragmentManager(), "ChannelNumber");
                    dialog.dismissListener = new MenuHandler(PlaybackQuickSettingsActivity.this).new DialogListener();
                }
            };

            // Opens the genre editor for the displayed number under request code 301; a RESULT_OK
            // return rebuilds the menu.
            items[++itemIndex] = new LabeledValue(getString(R.string.fix_channel_genre),
                    R.drawable.ic_genres_change) {
                @Override
                public void run() {
                    Intent intent = new Intent(PlaybackQuickSettingsActivity.this, OnScreenGenresActivity.class);
                    intent.putExtra("TITLE", appContext.getResources().getString(R.string.fix_channel_genre));
                    intent.putExtra("CURR_CHNO", channelNumber);
                    startActivityForResult(intent, 301);
                }
            };

            items[++itemIndex] = new LabeledValue(getString(R.string.open_app_settings),
                    R.drawable.ic_menu_open_24) {
                @Override
                public void run() {
                    PlaybackQuickSettingsActivity.this.startActivity(
                            new Intent(PlaybackQuickSettingsActivity.this, CtvChannelSetupActivity.class));
                }
            };

            items[++itemIndex] = new LabeledValue(getString(R.string.multiview),
                    R.drawable.ic_multiscreen) {
                @Override
                public void run() {
                    Intent intent = new Intent(PlaybackQuickSettingsActivity.this, MultiviewActivity.class);
                    PlaybackQuickSettingsActivity.this.startActivity(intent);
                }
            };

            items[++itemIndex] = new LabeledValue(getString(R.string.contact_us_title),
                    R.drawable.ic_contact_mail_24) {
                @Override
                public void run() {
                    // Information only; the OK button has no listener, so pressing it just closes
                    // the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlaybackQuickSettingsActivity.this);
                    builder.setTitle(PlaybackQuickSettingsActivity.this.getString(R.string.contact_us_title));
                    builder.setMessage(PlaybackQuickSettingsActivity.this.getString(R.string.contact_us_message));
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
            };
        } catch (Exception e) {
            // Reached from any failure in the build, such as a non-numeric "epg_id". The grid
            // keeps its previous adapter and the panel closes.
            Toast.makeText(this, R.string.toast_error_sorry, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Same window layout as in onStart, applied again so a rebuild made outside onStart keeps
        // the panel shape.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        param.width = getResources().getDimensionPixelSize(R.dimen.side_panel_width);
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);

        gridView = findViewById(R.id.list);
        // A new adapter replaces the previous one, whether that was the empty one from onStart or
        // the one from an earlier build.
        gridView.setAdapter(new MenuAdapter(this, items));
    }

    /**
     * Lets code holding only an instance reference ask it to rebuild its menu.
     */
    public static void rebuildMenu(PlaybackQuickSettingsActivity activity) {
        activity.buildMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == -1) {
            buildMenu();
            MessageUtil.showNotice(appContext, R.string.notice, noticeHelper,
                    appContext.getResources().getString(R.string.epg_id_changed), "");
        }
        if (requestCode == 301 && resultCode == -1) {
            buildMenu();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    /**
     * Plain holder around an item view; it adds no binding of its own.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public MenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Passes the item array, or null for the empty panel shown before a channel loads, to
     * QuickSettingsAdapter.
     */
    public class MenuAdapter extends QuickSettingsAdapter {
        /** The activity whose menu this adapter shows (its holders are made by it). */
        public final PlaybackQuickSettingsActivity owner = PlaybackQuickSettingsActivity.this;

        public MenuAdapter(Activity activity, LabeledValue[] items) {
            super(activity, items);
        }
    }

    /**
     * The menu of one activity, as seen by the dialogs it opens: a dialog holding a
     * DialogListener of it gets that activity's menu rebuilt when it is dismissed.
     */
    public static class MenuHandler {
        /**
         * The activity whose menu the dialogs' listeners refer to; fixed at construction.
         */
        public final PlaybackQuickSettingsActivity activity;

        public MenuHandler(PlaybackQuickSettingsActivity activity) {
            this.activity = activity;
        }

        /**
         * An inner class, so each listener is tied to one MenuHandler and through it to one
         * activity; parent exposes that handler.
         */
        public class DialogListener implements ChannelNumberDialog.DismissListener {
            public final MenuHandler parent = MenuHandler.this;
        }
    }
}
