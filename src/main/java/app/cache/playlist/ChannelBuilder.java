/*
 * Builds the channel records for a TV input from one of three sources: a panel client's live
 * stream list, a portal's channel list, or a playlist stream parsed by PlaylistParser.
 * loadChannels first gathers AvContent items. It then loads the service's stored contents into the
 * shared static existingChannels map and turns each item into a record through buildChannel.
 * buildChannel reads that map, keyed by a hash of link plus title, to carry over EPG ids,
 * favourites and genres. Items are filtered by separator names and active groups, numbered and
 * returned sorted by key, and the group list is saved to shared preferences. refreshChannel
 * rebuilds one record through the same buildChannel path, so it depends on whatever
 * existingChannels holds from the last load.
 */
package app.cache.playlist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.leanback.widget.Action;
import androidx.preference.PreferenceManager;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.AvContent;
import com.solrorio.tuner.model.IptvService;
import com.solrorio.tuner.model.TunerApiModels;
import com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo;
import com.solrorio.tuner.model.pojo.PanelLivePojo;
import com.solrorio.tuner.tv.settings.PlaybackQuickSettingsActivity;

import app.setup.AppPrefs;
import app.tvsetup.channel.ChannelSetupStep;
import app.tvsetup.channel.SetupRetryRunnable;
import app.melbelia.GenreCache;
import app.melbelia.PortalClient;
import app.melbelia.XtreamPanelClient;
import app.store.ListStore;
import app.settings.IptvServiceConfig;
import app.tuner.TunerConfig;
import app.tuner.api.TunerListener;

import app.player.ad.ChannelRecord;
import app.player.ad.AttributeMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ChannelBuilder {

    public static String lastStatus = "";

    /**
     * Builds one record from raw fields. The key (hashUrl + title).hashCode() becomes networkId
     * and also looks up existingChannels, so a stored entry for the same link and title overrides
     * the EPG id and genres and sets the favourite flag. `description` becomes displayNumber. When
     * logo is empty, sicon stands in for it in the attributes only, while logoUrl keeps the given
     * logo.
     */
    public static ChannelRecord buildChannel(Context context, String title, String description, int id, String logo, String url, String group, String[] genres, String sicon) {
        // the converted url is only used for the channel key, the original url is stored
        String hashUrl = url;
        // Links with the XCMDX prefix are the encrypted portal links built in loadChannels and are
        // keyed as they are. Other links go through ImageUtils.normalizeUri first, and if that
        // throws the raw url is kept as the key source.
        if (!url.startsWith("http://localhost/ch/XCMDX")) {
            try {
                hashUrl = ImageUtils.normalizeUri(url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        ChannelRecord channel = new ChannelRecord(null);
        int epgMatch = id;
        AttributeMap attributes = new AttributeMap();
        List<String> chGenres = new ArrayList<>();
        // An empty map skips the lookup, for example when buildChannel runs before any
        // loadChannels call has filled it.
        if (existingChannels.size() > 0) {
            if (hashUrl != null) {
                int channelKey = (hashUrl + title).hashCode();
                if (existingChannels.get(channelKey) != null) {
                    epgMatch = existingChannels.get(channelKey).getId();
                    String favStatus = existingChannels.get(channelKey).isFavorite();
                    if (!(existingChannels.get(channelKey).getGenres() == null || TextUtils.isEmpty(existingChannels.get(channelKey).getGenres()))) {
                        chGenres = Arrays.asList(existingChannels.get(channelKey).getGenres().split(","));
                    }
                    // A stored id of 0 or -1 counts as unset, so the caller's id is used; for
                    // example, stored -1 with id 5123 gives epg_id 5123.
                    if (epgMatch == 0 || epgMatch == -1) {
                        epgMatch = id;
                    }
                    // Only the exact string "yes" marks a favourite (1) and anything else gives 0;
                    // without a stored entry favorite is left untouched.
                    channel.favorite = favStatus.equals("yes") ? 1L : 0L;
                }
            }
        }
        try {
            attributes.g("epg_id", epgMatch);
        } catch (Exception e) {
        }
        // Logo priority is the given logo, then sicon, then the bundled notvlogo raw resource as
        // an android.resource URI.
        if (logo == null || TextUtils.isEmpty(logo)) {
            try {
                if (sicon != null) {
                    attributes.g("channel_logo", sicon);
                } else {
                    attributes.g("channel_logo", getResourceUri(context, R.raw.notvlogo).toString());
                }
            } catch (Exception e2) {
            }
        } else {
            try {
                attributes.g("channel_logo", logo);
            } catch (Exception e3) {
            }
        }
        try {
            // Stored genres win over the genres passed in, so genres set earlier survive a reload.
            if (chGenres.size() > 0) {
                attributes.g("channel_genres", new JSONArray(chGenres.toArray(new String[chGenres.size()])));
            } else {
                attributes.g("channel_genres", new JSONArray(genres));
            }
        } catch (JSONException e4) {
            e4.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // The original url is stored here, not hashUrl, so the key form never reaches playback.
        try {
            attributes.a.put("url", url);
        } catch (JSONException e6) {
        }
        channel.displayName = title;
        channel.displayNumber = description;
        // Same key as the existingChannels lookup above; loadChannels builds the matching key for
        // stored contents from link plus title.
        channel.networkId = (hashUrl + title).hashCode();
        channel.logoUrl = logo;
        channel.group = group;
        channel.searchable = 1;
        channel.attributes = attributes.toString().getBytes();

        Intent intent;

        // Both branches open PlaybackQuickSettingsActivity and differ only in the link text
        // resource. The static appContext is set first because the Intent is built from it.
        if (AppPrefs.isLiveChannelsSystemEnabled(context.getApplicationContext())) {
            channel.appLinkText = context.getString(R.string.channel_options);
            channel.appLinkIconUrl = getResourceUri(context, R.raw.cog).toString();
            channel.appLinkPosterUri = getResourceUri(context, R.drawable.ic_applink_cog).toString();
            PlaybackQuickSettingsActivity.appContext = context.getApplicationContext();
            intent = new Intent(PlaybackQuickSettingsActivity.appContext, PlaybackQuickSettingsActivity.class);
        } else {
            channel.appLinkText = context.getString(R.string.channel_options_dvr);
            channel.appLinkIconUrl = getResourceUri(context, R.raw.cog).toString();
            channel.appLinkPosterUri = getResourceUri(context, R.drawable.ic_applink_cog).toString();
            PlaybackQuickSettingsActivity.appContext = context.getApplicationContext();
            intent = new Intent(PlaybackQuickSettingsActivity.appContext, PlaybackQuickSettingsActivity.class);
        }

        // The original url travels as the TV_CHANNEL_URL extra and is serialized into the record
        // with the intent: URI scheme.
        intent.putExtra("TV_CHANNEL_URL", url);
        channel.appLinkIntentUri = intent.toUri(Intent.URI_INTENT_SCHEME);
        ChannelRecord _channel = new ChannelRecord(null);
        ChannelRecord.a(_channel, channel);
        // -1 is treated as no network id, so a key that happens to hash to -1 makes the whole call
        // throw.
        if (_channel.networkId == -1L) {
            throw new IllegalArgumentException("This channel must have a valid original network id");
        }
        return _channel;
    }

    /**
     * Returns null when the portal service cannot be applied, or for other service types when is
     * is null; otherwise it returns the kept channels sorted by key. selected must be an
     * IptvServiceConfig because it is cast below. The portal path can block for two seconds, and
     * progress reaches the UI through runOnUiThread.
     */
    public static List<ChannelRecord> loadChannels(InputStream is, Context context, TunerListener selected, IptvService activeService) {
        boolean channelAdded;
        List<AvContent> newContents = new ArrayList<>();
        // Panel path: stream URLs are assembled from the panel client's base URL and credentials,
        // so the client is configured and init is called before getAvailableChannels is read.
        if (activeService.getServiceType() == 1002) {
            XtreamPanelClient panelClient = XtreamPanelClient.getInstance();
            panelClient.setBaseUrl(activeService.getXcServerUrl());
            panelClient.username = activeService.getXcUsername();
            panelClient.password = activeService.getXcPassword();
            panelClient.init(context);
            ArrayList<String> holderForActiveGroups = activeService.getActiveGroups();
            ArrayList<PanelLivePojo> holderForLiveCats = activeService.getXcLiveCats();
            long holderForMode = activeService.getXcStreamType();
            ArrayList<PanelAvailableChannelsPojo> holderForLiveStreams = XtreamPanelClient.getInstance().getAvailableChannels();
            new GenreCache();
            // Registers every live category in the static GenreCache maps by title and id, so each
            // stream's category id can be turned into a name below. A category that fails is
            // logged and skipped.
            for (int i = 0; i < holderForLiveCats.size(); i++) {
                PanelLivePojo liveCat = holderForLiveCats.get(i);
                GenreCache newInStream = new GenreCache();
                try {
                    newInStream.id = liveCat.getCategoryId();
                    newInStream.title = liveCat.getCategoryName();
                    GenreCache.byTitle.put(newInStream.title, newInStream);
                    GenreCache.byId.put(newInStream.id, newInStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (PanelAvailableChannelsPojo panelAvailableChannelsPojo : holderForLiveStreams) {
                if (panelAvailableChannelsPojo.getStreamType() != null && panelAvailableChannelsPojo.getStreamType().equalsIgnoreCase("live") && panelAvailableChannelsPojo.getStreamId() != null && panelAvailableChannelsPojo.getName() != null) {
                    GenreCache genre = GenreCache.getById(panelAvailableChannelsPojo.getCategoryId());
                    if (genre != null) {
                        panelAvailableChannelsPojo.setCategoryName(genre.title);
                    }
                    // A null or empty active-group list keeps every category; otherwise the
                    // category name must appear in it exactly.
                    if (holderForActiveGroups != null && holderForActiveGroups.size() > 0) {
                        if (!holderForActiveGroups.contains(panelAvailableChannelsPojo.getCategoryName())) {
                            continue;
                        }
                    }
                    // Names containing "====", "----" or "****" are skipped as separators.
                    if (!panelAvailableChannelsPojo.getName().contains("====")) {
                        if (!panelAvailableChannelsPojo.getName().contains("----")) {
                            if (!panelAvailableChannelsPojo.getName().contains("****")) {
                                int genId = 0;
                                // A missing EPG id, or the literal text "null" in any case, is
                                // replaced by "" before it is hashed into the content id.
                                if ((panelAvailableChannelsPojo.getEpgChannelId() != null && panelAvailableChannelsPojo.getEpgChannelId().toLowerCase().equals("null")) || panelAvailableChannelsPojo.getEpgChannelId() == null) {
                                    panelAvailableChannelsPojo.setEpgChannelId("");
                                }
                                try {
                                    genId = panelAvailableChannelsPojo.getEpgChannelId().hashCode();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                String urlTmp;
                                // For username u, password p and stream id 42, stream type 0 gives
                                // "<base>u/p/42" and any other type gives
                                // "<base>live/u/p/42.m3u8". The base is trimmed and used as is, so
                                // a base without a trailing slash runs straight into the next
                                // part.
                                if (holderForMode == 0) {
                                    urlTmp = panelClient.baseUrl.trim() + panelClient.username.trim() + "/" + panelClient.password.trim() + "/" + panelAvailableChannelsPojo.getStreamId().trim();
                                } else {
                                    urlTmp = panelClient.baseUrl.trim() + "live/" + panelClient.username.trim() + "/" + panelClient.password.trim() + "/" + panelAvailableChannelsPojo.getStreamId().trim() + ".m3u8";
                                }
                                try {
                                    newContents.add(new AvContent(m.a.a.b.a.a(panelAvailableChannelsPojo.getName()), panelAvailableChannelsPojo.getStreamIcon(), panelAvailableChannelsPojo.getCategoryName(), null, urlTmp, genId));
                                } catch (Exception e22) {
                                    e22.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } else if (activeService.getServiceType() == 1004) {
            PortalClient portalClient = PortalClient.getInstance();
            // A set endpointRetry flag delays this attempt by two seconds. The flag is cleared
            // before applyService, so only one attempt is delayed.
            if (PortalClient.endpointRetry) {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            PortalClient.endpointRetry = false;
            // A failed applyService aborts the whole load with null before any channel is built.
            if (!PortalClient.applyService(context, portalClient, -1, activeService)) {
                return null;
            }
            ArrayList<String> activeGroups = activeService.getActiveGroups();
            List<TunerApiModels.Genre> channelGenres = activeService.getMacGenres();
            String playlistUrl = activeService.getPlaylistUrl();
            boolean useChannelNumbers = activeService.useSvcChannelNumbers();
            TunerApiModels.SvrResponse portalResponse = PortalClient.getInstance().fetchChannels();
            new GenreCache();
            // Portal genres go into the static GenreCache so that tv_genre_id can be mapped to a
            // title below.
            for (int index = 0; index < channelGenres.size(); index++) {
                GenreCache.add(channelGenres.get(index));
            }
            for (TunerApiModels.Channel svrChannel : ((TunerApiModels.Channels) portalResponse.js).data) {
                // A channel needs a name, a genre id and at least one command with a non-empty id.
                // Only the first command is used.
                if (!(svrChannel.name == null || svrChannel.tv_genre_id == null || svrChannel.name.contains("====") || svrChannel.name.contains("----")) && !svrChannel.name.contains("****")) {
                    if (svrChannel.cmds == null || svrChannel.cmds.length <= 0) {
                        continue;
                    }
                    if (svrChannel.cmds[0].id != null && !TextUtils.isEmpty(svrChannel.cmds[0].id)) {
                        GenreCache genre = GenreCache.getById(svrChannel.tv_genre_id);
                        String genreTitle = "";
                        if (genre != null) {
                            genreTitle = genre.title;
                        }
                        // A channel whose genre is unknown gets "" as its title, which passes only
                        // when no active groups are set.
                        if (activeGroups == null || activeGroups.size() <= 0 || activeGroups.contains(genreTitle)) {
                            String portalUrl = portalClient.portalUrl.replace("/c/", "/");
                            // Relative logo names are resolved against the portal URL with "/c/"
                            // replaced by "/"; for example, "x.png" becomes that URL +
                            // "misc/logos/320/x.png". Absolute http(s) logos and empty ones stay
                            // as they are.
                            if (!svrChannel.logo.isEmpty() && (!svrChannel.logo.startsWith("http://") && !svrChannel.logo.startsWith("https://"))) {
                                svrChannel.logo = portalUrl + "misc/logos/320/" + svrChannel.logo;
                            }
                            if ((svrChannel.xmltv_id != null && svrChannel.xmltv_id.toLowerCase().equals("null")) || svrChannel.xmltv_id == null) {
                                svrChannel.xmltv_id = "";
                            }
                            svrChannel.xmltv_id.trim().equals("");
                            String channelUrl = "";
                            // A localhost command keeps its two space-separated parts with inner
                            // spaces removed. Another command with a space keeps its first word
                            // and points to an escaped localhost path with the command id. A
                            // command without a space gets "ffmpeg" or "ffrt" instead. The id gets
                            // a trailing "_" unless flussonic_tmp_link is "1"; for example, id 7
                            // with no space and a null flag gives "ffmpeg
                            // http:\/\/localhost\/ch\/7_".
                            if (svrChannel.cmds[0].url.toLowerCase().contains("/localhost/")) {
                                String header = "";
                                String cmd = "";
                                if (svrChannel.cmds[0].url.toLowerCase().contains(" ")) {
                                    header = svrChannel.cmds[0].url.split(" ", 2)[0].replaceAll(" ", "");
                                    cmd = svrChannel.cmds[0].url.split(" ", 2)[1].replaceAll(" ", "");
                                }
                                channelUrl = header + " " + cmd;
                            } else if (svrChannel.cmds[0].url.toLowerCase().contains(" ")) {
                                String header = svrChannel.cmds[0].url.split(" ", 2)[0].replaceAll(" ", "");
                                svrChannel.cmds[0].url.split(" ", 2)[1].replaceAll(" ", "");
                                if (svrChannel.cmds[0].flussonic_tmp_link == null || !svrChannel.cmds[0].flussonic_tmp_link.equals("1")) {
                                    channelUrl = header + " http:\\/\\/localhost\\/ch\\/" + svrChannel.cmds[0].id + "_";
                                } else {
                                    channelUrl = header + " http:\\/\\/localhost\\/ch\\/" + svrChannel.cmds[0].id;
                                }
                            } else if (svrChannel.cmds[0].flussonic_tmp_link == null || !svrChannel.cmds[0].flussonic_tmp_link.equals("1")) {
                                channelUrl = "ffmpeg http:\\/\\/localhost\\/ch\\/" + svrChannel.cmds[0].id + "_";
                            } else {
                                channelUrl = "ffrt http:\\/\\/localhost\\/ch\\/" + svrChannel.cmds[0].id;
                            }
                            String encodedUrl = null;
                            try {
                                // The command and the playlist URL are joined with "|" and
                                // encrypted, and the result is wrapped as an XCMDX link, which
                                // buildChannel and the numbering step key without normalizing. If
                                // encryption throws, encodedUrl stays null and the channel is
                                // dropped.
                                encodedUrl = CryptoUtil.encrypt(channelUrl + "|" + playlistUrl);
                            } catch (Exception e222) {
                                e222.printStackTrace();
                            }
                            if (encodedUrl != null) {
                                channelUrl = "http://localhost/ch/XCMDX|" + encodedUrl;
                                int genId2 = 0;
                                try {
                                    genId2 = svrChannel.xmltv_id.hashCode();
                                } catch (Exception e2222) {
                                    e2222.printStackTrace();
                                }
                                try {
                                    AvContent newContent = new AvContent(m.a.a.b.a.a(svrChannel.name), svrChannel.logo, genreTitle, null, channelUrl, genId2);
                                    try {
                                        // The portal's number is used only when the option is on
                                        // and the number parses to a positive integer. A
                                        // non-numeric value is logged and the channel is still
                                        // added, without a number.
                                        if (useChannelNumbers && Integer.parseInt(svrChannel.number) > 0) {
                                            newContent.setNumber(String.valueOf(svrChannel.number));
                                        }
                                    } catch (NumberFormatException e3) {
                                        e3.printStackTrace();
                                    }
                                    newContents.add(newContent);
                                } catch (Exception e22222) {
                                    e22222.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } else if ((is == null || activeService.getServiceType() != 1006) && is == null) {
            return null;
        } else {
            newContents = PlaylistParser.parse(is);
        }
        // Channels are matched against the "multi" ChannelSelector. If it cannot be built, xml
        // stays null and the title and logo lookups below are skipped.
        ChannelSelector xml = null;
        try {
            xml = new ChannelSelector(context.getApplicationContext(), "multi");
        } catch (Exception e22222222) {
            e22222222.printStackTrace();
        }
        // Stored contents of this service are re-keyed by (link + title).hashCode(), and a stored
        // id that is 0 or differs is replaced, so every entry ends up under that hash. The map
        // replaces the static existingChannels before any buildChannel call below reads it.
        List<AvContent> exContents = new ListStore(context).loadAvContents(activeService.getServiceName());
        Map<Integer, AvContent> existingContentsTmp = new TreeMap<>();
        if (!(exContents == null || exContents.isEmpty())) {
            for (AvContent exContent : exContents) {
                String contentLink = exContent.getContentLink();
                String contentTitle = exContent.getTitle();
                int exContentId = (int) exContent.getContentId();
                int calcContentId = (contentLink + contentTitle).hashCode();
                if (exContentId == 0 || exContentId != calcContentId) {
                    exContentId = calcContentId;
                }
                existingContentsTmp.put(Integer.valueOf(exContentId), exContent);
            }
        }
        existingChannels = existingContentsTmp;
        Map<String, ChannelRecord> resultChannels = new TreeMap<>();
        int channelNumber = 1;
        for (int i2 = 0; i2 < newContents.size(); i2++) {
            String channelTitle = newContents.get(i2).getTitle();
            String channelLogo = newContents.get(i2).getLogo();
            String channelUrl = newContents.get(i2).getContentLink();
            String channelGroup = newContents.get(i2).getGroup();
            String number = newContents.get(i2).getNumber();
            // Blank groups become the "xUNGROUPEDx" marker, which the group filter below always
            // keeps and getCategoriesFor ignores for group matching.
            if (channelGroup.trim().equals("")) {
                channelGroup = "xUNGROUPEDx";
            }
            int channelId = newContents.get(i2).getId();
            // Content without an id is matched by display name, ignoring case. The loop does not
            // stop at a hit, so the last matching entry wins and its hash code becomes the id; its
            // icon also fills an empty logo.
            if (channelId == 0 && xml != null) {
                xml.selectedName = "None";
                xml.selectedChannel = null;
                if (xml.channels != null) {
                    for (int j = 0; j < xml.channels.size(); j++) {
                        if (xml.channels.get(j).getDisplayName().equalsIgnoreCase(channelTitle)) {
                            xml.selectedName = xml.channels.get(j).getDisplayName();
                            xml.selectedChannel = xml.channels.get(j);
                        }
                    }
                } else {
                    xml.selectedName = "None";
                    xml.selectedChannel = null;
                }
                if (xml.selectedChannel != null) {
                    channelId = xml.selectedChannel.getHashCode();
                    if (TextUtils.isEmpty(channelLogo) && !TextUtils.isEmpty(xml.selectedChannel.getIcon())) {
                        channelLogo = xml.selectedChannel.getIcon();
                    }
                }
            }
            // When there is an id but still no logo, the selector is asked for that id's icon.
            if (TextUtils.isEmpty(channelLogo)) {
                if (channelId != 0 && xml != null) {
                    xml.selectChannelByHashCode(channelId);
                    if (xml.selectedChannel != null && !TextUtils.isEmpty(xml.selectedChannel.getIcon())) {
                        channelLogo = xml.selectedChannel.getIcon();
                    }
                }
            }

            // With the channel_logo preference on, the logo becomes the channel's own logo; otherwise it is only kept in the provider data
            IptvServiceConfig config = (IptvServiceConfig) selected;
            // The flag is read from the selected service's own preferences, whereas refreshChannel
            // reads the default shared preferences.
            boolean useNativeLogo = config.preferences.getBoolean("channel_logo", true);
            ChannelRecord built;
            if (useNativeLogo) {
                // The position i2 + 1 is passed only as a placeholder number, since the final
                // number is set below. Genres come from keyword matching on title and group.
                built = buildChannel(context, channelTitle, Integer.toString(i2 + 1), channelId, channelLogo, channelUrl, channelGroup, ChannelBuilder.getCategoriesFor(channelTitle, channelGroup, context), null);
            } else {
                built = (channelLogo != null && !TextUtils.isEmpty(channelLogo)) ? buildChannel(context, channelTitle, Integer.toString(i2 + 1), channelId, null, channelUrl, channelGroup, ChannelBuilder.getCategoriesFor(channelTitle, channelGroup, context), channelLogo) : buildChannel(context, channelTitle, Integer.toString(i2 + 1), channelId, null, channelUrl, channelGroup, ChannelBuilder.getCategoriesFor(channelTitle, channelGroup, context), null);
            }

            // separators, entries without provider data and non-live series/movie links are left out
            if (built.c().trim().startsWith("####") || built.c().trim().startsWith("----") || built.c().trim().startsWith("====") || ((built.d() == null || !built.d().c().contains("/live/")) && (built.d() == null || built.d().c().contains("/series/") || built.d().c().contains("/movie/")))) {
                channelAdded = false;
            } else {
                channelAdded = true;
            }
            // Group filter, step by step: "xUNGROUPEDx" is kept, and a group listed in the active
            // groups is kept. Otherwise a null service, a null list or a non-empty list drops the
            // channel, so only an empty active-group list keeps every group. For example, active
            // groups [News] keep a News channel and drop a Sports one.
            if (!channelAdded) {
                channelAdded = false;
            } else if (built.group.equals("xUNGROUPEDx")) {
                channelAdded = true;
            } else if (config.service != null && config.service.getActiveGroups() != null && config.service.getActiveGroups().size() > 0 && config.service.getActiveGroups().contains(built.group)) {
                channelAdded = true;
            } else if (config.service == null || config.service.getActiveGroups() == null || config.service.getActiveGroups().size() > 0) {
                channelAdded = false;
            } else {
                channelAdded = true;
            }
            if (channelAdded) {
                // channelNumber counts only kept channels, so dropped ones leave no gaps. A
                // provider number replaces it, and with the prefix option the service order is put
                // in front; for example, order 3 and number 12 give "3.12".
                String tmpNumber = Integer.toString(channelNumber);
                if (!TextUtils.isEmpty(number)) {
                    tmpNumber = number;
                }
                if (activeService.useChannelPrefix()) {
                    tmpNumber = activeService.getServiceOrderNo() + "." + tmpNumber;
                }
                long serviceCode = activeService.getHashCode();
                String tmpUrl = "";
                try {
                    tmpUrl = built.d().c();
                } catch (Exception e222222222) {
                    e222222222.printStackTrace();
                }
                // The key is formed as in buildChannel, normalizing every link except XCMDX ones,
                // to find the stored entry for this channel.
                if (!tmpUrl.startsWith("http://localhost/ch/XCMDX")) {
                    try {
                        tmpUrl = ImageUtils.normalizeUri(tmpUrl);
                    } catch (Exception e2222222222) {
                        e2222222222.printStackTrace();
                    }
                }
                if (existingChannels.size() > 0) {
                    int cTmpId = (tmpUrl + built.c()).hashCode();
                    if (tmpUrl != null) {
                        if (existingChannels.get(Integer.valueOf(cTmpId)) != null) {
                            String favStatus = existingChannels.get(Integer.valueOf(cTmpId)).isFavorite();
                            // A stored number is kept when the channel is a favourite or when it
                            // differs from its stored original number, so numbers changed by hand
                            // survive a reload. Otherwise the fresh number wins.
                            if ((existingChannels.get(Integer.valueOf(cTmpId)).getNumber() != null && favStatus.equals("yes")) || (existingChannels.get(Integer.valueOf(cTmpId)).getNumber() != null && existingChannels.get(Integer.valueOf(cTmpId)).getOrigNumber() != null && !TextUtils.isEmpty(existingChannels.get(Integer.valueOf(cTmpId)).getOrigNumber()) && !TextUtils.isEmpty(existingChannels.get(Integer.valueOf(cTmpId)).getNumber()) && !existingChannels.get(Integer.valueOf(cTmpId)).getNumber().equals(existingChannels.get(Integer.valueOf(cTmpId)).getOrigNumber())))
                                tmpNumber = existingChannels.get(Integer.valueOf(cTmpId)).getNumber();
                        }
                    }
                }
                // The record is copied in two steps, with the number and serviceId changed in
                // between, and the networkId check from buildChannel is repeated on the final
                // copy.
                ChannelRecord numbered = new ChannelRecord(null);
                ChannelRecord.a(numbered, built);
                numbered.displayNumber = tmpNumber;
                numbered.serviceId = serviceCode;
                ChannelRecord channel = new ChannelRecord(null);
                ChannelRecord.a(channel, numbered);
                if (channel.networkId == -1L) {
                    throw new IllegalArgumentException("This channel must have a valid original network id");
                }
                // Channels whose key is empty are dropped, and a repeated key keeps the later
                // channel. The TreeMap returns channels sorted by key rather than in source order.
                if (channel.d().c() != null && !TextUtils.isEmpty(channel.d().c())) {
                    resultChannels.put(channel.d().c(), channel);
                }
                channelNumber++;
            }
            // Progress is posted on the first item, on every 1000th item and on the last one. The
            // label shows processed, kept and total counts, for example 1001, 812 and 2500. Only
            // an action position above 0 is updated, and the listener must be a ChannelSetupStep.
            if (progressListener != null && (i2 % 1000 == 0 || i2 + 1 == newContents.size())) {
                ChannelSetupStep setupStep = (ChannelSetupStep) progressListener;
                try {
                    int position = setupStep.findActionPositionById(193L);
                    if (position > 0) {
                        Action action = setupStep.getActions().get(position);
                        action.setLabel1(setupStep.getString(R.string.tif_channel_setup_processing_ch));
                        action.setLabel2(setupStep.getString(R.string.tif_channel_setup_process_channels, i2 + 1, channelNumber - 1, newContents.size()));
                        setupStep.getActivity().runOnUiThread(new SetupRetryRunnable(setupStep, position));
                    }
                } catch (Exception e) {
                    // progress updates are best effort
                }
            }
        }
        // the service's channel groups, "News,Sports,", for the multiview's group menu
        Set<String> groups = new LinkedHashSet<>();
        // Groups follow the sorted result order, each listed once, with "xUNGROUPEDx" included
        // when present.
        for (ChannelRecord channel : resultChannels.values()) {
            groups.add(channel.group + ",");
        }
        context.getSharedPreferences("channelGroups", 0).edit()
                .putString(activeService.getServiceName(), TextUtils.join("", groups)).apply();
        return new ArrayList<>(resultChannels.values());
    }

    public static Uri getResourceUri(Context context, int resourceId) {
        Resources res = context.getResources();
        return new Uri.Builder().scheme("android.resource").authority(res.getResourcePackageName(resourceId)).appendPath(res.getResourceTypeName(resourceId)).appendPath(res.getResourceEntryName(resourceId)).build();
    }

    /**
     * Rounds the current local time down to the last full or half hour and clears seconds and
     * milliseconds; fields 12, 13 and 14 are Calendar.MINUTE, SECOND and MILLISECOND. For example,
     * 10:47:23.512 gives 10:30:00.000 and 10:12 gives 10:00.
     */
    public static long nowRoundHrMs() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int min = calendar.get(12);
        int rem = min % 30;
        if (rem != 0) {
            min -= rem;
        }
        calendar.set(12, min);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /** The same as nowRoundHrMs (the name the sync service and the home-screen rows use). */
    public static long roundedNowMillis() {
        return nowRoundHrMs();
    }

    /**
     * Matches title and group against seventeen keyword arrays, and array index gl picks
     * TunerConfig.GENRES[gl], so GENRES needs the same order and at least 17 entries. Title
     * matching is case-sensitive on the title as given. The group is upper-cased first, so only
     * keywords without lowercase letters can match it, and blank, "xUNGROUPEDx" and "Local" groups
     * are skipped.
     */
    public static String[] getCategoriesFor(String title, String group, Context context) {
        List<String[]> genreLists = new ArrayList<>();
        Set<String> hierarchyDedup = new HashSet<>();
        List<String> hierarchy = new ArrayList<>();
        genreLists.add(context.getResources().getStringArray(R.array.animal_wildlife_channels));
        genreLists.add(context.getResources().getStringArray(R.array.arts_channels));
        genreLists.add(context.getResources().getStringArray(R.array.comedy_channels));
        genreLists.add(context.getResources().getStringArray(R.array.drama_channels));
        genreLists.add(context.getResources().getStringArray(R.array.education_channels));
        genreLists.add(context.getResources().getStringArray(R.array.entertainment_channels));
        genreLists.add(context.getResources().getStringArray(R.array.family_kids_channels));
        genreLists.add(context.getResources().getStringArray(R.array.gaming_channels));
        genreLists.add(context.getResources().getStringArray(R.array.lifestyle_channels));
        genreLists.add(context.getResources().getStringArray(R.array.movies_channels));
        genreLists.add(context.getResources().getStringArray(R.array.music_channels));
        genreLists.add(context.getResources().getStringArray(R.array.news_channels));
        genreLists.add(context.getResources().getStringArray(R.array.premier_channels));
        genreLists.add(context.getResources().getStringArray(R.array.shopping_channels));
        genreLists.add(context.getResources().getStringArray(R.array.sports_channels));
        genreLists.add(context.getResources().getStringArray(R.array.tech_science_channels));
        genreLists.add(context.getResources().getStringArray(R.array.travel_channels));
        for (int gl = 0; gl < genreLists.size(); gl++) {
            int keywordIndex = 0;
            for (String keyword : genreLists.get(gl)) {
                if (title.contains(keyword)) {
                    hierarchy.add(TunerConfig.GENRES[gl]);
                    break;
                }
            }
            if (!(TextUtils.isEmpty(group) || group.equals("xUNGROUPEDx") || group.equals("Local"))) {
                String[] keywords = genreLists.get(gl);
                int length = keywords.length;
                while (keywordIndex < length) {
                    if (group.toUpperCase().contains(keywords[keywordIndex])) {
                        hierarchy.add(TunerConfig.GENRES[gl]);
                        break;
                    }
                    keywordIndex++;
                }
            }
            // Rebuilding the list from the HashSet after each array removes duplicates, so a genre
            // hit by both title and group appears once. The returned order follows the set's
            // iteration, not genre order.
            hierarchyDedup.addAll(hierarchy);
            hierarchy.clear();
            hierarchy.addAll(hierarchyDedup);
        }
        return hierarchy.toArray(new String[hierarchy.size()]);
    }

    /**
     * Passing null genres makes refreshChannel read the genres already stored on the channel.
     */
    public static ChannelRecord refreshChannelBasic(Context context, ChannelRecord channel, String id, String number) {
        return refreshChannel(context, channel, id, number, null);
    }

    /**
     * Rebuilds a record from its own data. The number and id override the stored ones when given;
     * otherwise epg_id, channel_logo and channel_genres are read from the attributes. serviceId
     * and favorite are then copied from the old record over whatever buildChannel set. A failure
     * while reading leaves the defaults: id 0, a null logo and url, and an all-null genre array.
     */
    public static ChannelRecord refreshChannel(Context context, ChannelRecord channel, String id, String number, String[] genres) {
        int _id = 0;
        String _number = channel.displayNumber;
        if (number != null) {
            _number = number;
        }
        String _title = channel.c();
        String _group = channel.group;
        String _url = null;
        String _logo = null;
        String[] _genres = new String[TunerConfig.GENRES.length];
        try {
            _url = channel.d().c();
            // id must be a decimal integer string. A bad one throws NumberFormatException, which
            // is caught below, leaving _id 0 and the logo and genres unread.
            if (id != null) {
                _id = Integer.parseInt(id);
            } else {
                if (channel.d() != null && channel.d().a("epg_id") != null) {
                    _id = Integer.parseInt(channel.d().a("epg_id").toString());
                }
            }
            if (channel.d() != null && channel.d().a("channel_logo") != null) {
                _logo = channel.d().a("channel_logo").toString();
            }
            if (genres == null || genres.length <= 0) {
                _genres = channel.d() != null && channel.d().a("channel_genres") != null ? parseGenres((String) channel.d().a("channel_genres")) : new String[0];
            } else {
                _genres = genres;
            }
        } catch (AttributeMap.AttributeException e) {
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        long serviceCode = channel.serviceId;

        ChannelRecord rebuilt;
        // The logo handling mirrors loadChannels: with the flag on, the stored logo becomes the
        // record's logo; otherwise it is passed only as sicon.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("channel_logo", true)) {
            rebuilt = buildChannel(context, _title, _number, _id, _logo, _url, _group, _genres, null);
        } else if (_logo == null || TextUtils.isEmpty(_logo)) {
            rebuilt = buildChannel(context, _title, _number, _id, null, _url, _group, _genres, null);
        } else {
            rebuilt = buildChannel(context, _title, _number, _id, null, _url, _group, _genres, _logo);
        }

        ChannelRecord restored = new ChannelRecord(null);
        ChannelRecord.a(restored, rebuilt);
        restored.serviceId = serviceCode;
        restored.favorite = channel.favorite;
        ChannelRecord _channel = new ChannelRecord(null);
        ChannelRecord.a(_channel, restored);
        if (_channel.networkId == -1L) {
            throw new IllegalArgumentException("This channel must have a valid original network id");
        }
        return _channel;
    }

    /**
     * Parses a JSON array of strings and trims each one, so [" News","Sports "] gives News and
     * Sports. Invalid JSON is logged and returns null.
     */
    public static String[] parseGenres(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            String[] genres = new String[jsonArray.length()];
            for (int x = 0; x < jsonArray.length(); x++) {
                genres[x] = jsonArray.getString(x).trim();
            }
            return genres;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the stored contents of the last loaded service, keyed by the hash of link plus title.
     * loadChannels replaces it and buildChannel reads it, so the order of those calls decides what
     * a rebuild carries over.
     */
    public static Map<Integer, AvContent> existingChannels = new TreeMap<>();
    /**
     * When set, loadChannels casts it to ChannelSetupStep for progress updates, so any value put
     * here must be one.
     */
    public static ChannelProgressListener progressListener = null;

    /**
     * Marker interface with no methods; it only types progressListener.
     */
    public interface ChannelProgressListener{}

}
