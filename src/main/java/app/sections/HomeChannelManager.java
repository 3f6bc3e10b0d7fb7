/*
 * Builds rows of channel items for the home screen, and publishes or deletes one row per service
 * group. A static channel list is shared by every method. The constructor loads it from the
 * content resolver, and any row builder that finds it null or empty loads it again.
 * publishServiceGroups walks the stored IPTV services and builds a ChannelInfo for each active
 * group, filled by getPrograms, then hands it to PreviewChannelHelper. createRecommendedRow and
 * createFavoritesRow build fixed rows from getRecommendations and getFavorites and return them to
 * the caller. Without a subscription, each item list holds at most five channels plus a trailing
 * upsell item.
 */
package app.sections;

import android.content.ContentResolver;
import android.content.Context;

import com.solrorio.tuner.R;
import com.solrorio.tuner.model.IptvService;

import app.setup.AppPrefs;
import app.cache.playlist.ChannelBuilder;
import app.cache.playlist.ChannelUtils;
import app.store.ListStore;

import c.z.j0;
import app.player.ad.ChannelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HomeChannelManager {
    /**
     * Shared by all instances and static methods. Every constructor call replaces it, but the row
     * builders reload it only when it is null or empty, so a non-empty list stays in use until a
     * new instance is created.
     */
    public static List<ChannelRecord> channels;

    /**
     * Loading the channel list here fills the shared cache, so the static builders need not query
     * the resolver themselves.
     */
    public HomeChannelManager(Context context) {
        AppPrefs.getInputId();
        ContentResolver resolver = context.getContentResolver();
        channels = ChannelUtils.getChannels(resolver);
    }
    /**
     * Does nothing when home groups are disabled. A service is skipped when it is inactive, or
     * when its type is 0 and its name is "Deleted". Every active group of each remaining service
     * becomes one published row.
     */
    public static void publishServiceGroups(Context context) {

        if (!AppPrefs.isHomeGroupsEnabled(context))
            return;

        // The "Services" list is read fresh on every call, so changes to the stored services
        // appear on the next publish.
        ListStore store = new ListStore(context);
        ArrayList<IptvService> servicesList = store.loadIptvServices("Services");
        if (servicesList.size() > 0) {
            for (int i=0; i < servicesList.size(); i++) {
                if ((servicesList.get(i).getServiceType() == 0) && (servicesList.get(i).getServiceName().equals("Deleted")))
                    continue;
                if (!servicesList.get(i).isActive())
                    continue;
                if (servicesList.get(i).getActiveGroups().size() > 0) {
                    for (String group : servicesList.get(i).getActiveGroups()) {
                        ChannelInfo channelInfo = null;

                        if (AppPrefs.isHomeGroupsEnabled(context)) {
                            // Reloads only when the shared list is null or empty, so the groups in
                            // one call normally reuse a single load.
                            if (channels == null || channels.isEmpty()) {
                                channels = ChannelUtils.getChannels(context.getContentResolver());
                            }

                            // The row id is the absolute hash of the group name as text, so the
                            // same group name always gives the same id.
                            channelInfo = new ChannelInfo(
                                    group,
                                    Integer.toString(Math.abs(group.hashCode()))
                            );

                            //set some branding to the group channel
                            channelInfo.channelKey = _channel_id(group);
                            // Both keys are the group name plus a suffix: group "News" gives
                            // "News_channel_id" and "News_clips_id".
                            channelInfo.clipsKey = _clips_id(group);
                            channelInfo.logoResId = R.drawable.cosmidvr_logo;

                            // Stays empty when no channels could be loaded; the row is then still
                            // published, but without items.
                            List<ProgramItem> groupsPrograms = Collections.emptyList();

                            if(channels != null && !channels.isEmpty()) {

                                groupsPrograms = getPrograms(
                                        context,
                                        channels,
                                        AppPrefs.isHomeGroupsEnabled(context),
                                        group
                                );

                                channelInfo.programs = groupsPrograms;
                            }
                        }

                        // channelInfo stays null only when home groups are disabled, and then
                        // nothing is published for the group.
                        if (null != channelInfo) {
                            // Only ids above -1 from publishChannel are passed on to j0.r1.
                            long group_id = PreviewChannelHelper.publishChannel(context, channelInfo);
                            if (group_id > -1) {
                                j0.r1(context, group_id);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Removes one row per active group of every stored service, keyed by the group name. Unlike
     * publishing, it does not check the home-groups setting or skip inactive or "Deleted"
     * services.
     */
    public static void deleteServiceGroups(Context context) {
        ListStore store = new ListStore(context);
        ArrayList<IptvService> servicesList = store.loadIptvServices("Services");
        if (servicesList.size() > 0) {
            for (int i=0; i < servicesList.size(); i++) {
                if (servicesList.get(i).getActiveGroups().size() > 0) {
                    for (String group : servicesList.get(i).getActiveGroups()) {
                        PreviewChannelHelper.deleteChannel(context, group);
                    }
                }
            }
        }
    }

    /**
     * Builds the recommended row with id "3" and fixed keys. Its programs stay an empty list when
     * no channels load. They become null when the home-add setting is off, because
     * getRecommendations then returns null.
     */
    public static ChannelInfo createRecommendedRow(Context context) {
        if(channels == null || channels.isEmpty()) {
            channels = ChannelUtils.getChannels(context.getContentResolver());
        }

        ChannelInfo channelInfo = new ChannelInfo(
                context.getResources().getString(R.string.homelist_name_recommended),
                Integer.toString(3)
        );

        channelInfo.channelKey = "recommended_channel_id";
        channelInfo.clipsKey = "recommended_programs_ids";
        channelInfo.logoResId = R.drawable.cosmidvr_logo;

        List<ProgramItem> programs = Collections.emptyList();

        if(channels != null && !channels.isEmpty()) {
            programs = getRecommendations(
                    context,
                    channels,
                    AppPrefs.isHomeAddShown(context)
            );
            channelInfo.programs = programs;
        }

        return channelInfo;
    }

    /**
     * Builds the favorites row with id "1" and fixed keys. Its programs stay empty without
     * channels and become null when the home-add setting is off.
     */
    public static ChannelInfo createFavoritesRow(Context context) {
        if (channels == null || channels.isEmpty()) {
            channels = ChannelUtils.getChannels(context.getContentResolver());
        }

        ChannelInfo channelInfo = new ChannelInfo(
                context.getResources().getString(R.string.homelist_name_favorites),
                Integer.toString(1)
        );

        channelInfo.channelKey = "favs_channel_id";
        channelInfo.clipsKey = "favs_clips_ids";
        channelInfo.logoResId = R.drawable.cosmidvr_logo;

        List<ProgramItem> programs = Collections.emptyList();

        if (channels != null && !channels.isEmpty()) {
            programs = getFavorites(
                    context,
                    channels,
                    AppPrefs.isHomeAddShown(context)
            );
            channelInfo.programs = programs;
        }

        return channelInfo;
    }

    private static String _channel_id(String group) {
        return group + "_channel_id";
    }

    private static String _clips_id(String group) {
        return group + "_clips_id";
    }

    /**
     * Collects, in list order, the channels whose group equals the given group. It skips records
     * where d() or d().c() is null, or where f() is true. Returns null when the flag is false or
     * channels is null, and an empty list when nothing matches.
     */
    private static List<ProgramItem> getPrograms(
            Context context,
            List<ChannelRecord> channels,
            boolean isEnabled,
            final String group
    ) {
        if (!isEnabled)
            return null;

        ContentResolver resolver = context.getContentResolver();
        if (channels == null)
            return null;

        List<ProgramItem> programItems = new ArrayList<>();

        // Starts at 1 and rises after each added channel, so it is always one more than the number
        // of channels added.
        int extrasCounter = 1;

        for (ChannelRecord c : channels) {

            if (c.d() == null || c.d().c() == null)
                continue;

            String channelLabel = "";
            // Matching is exact, and channels with a null group never match.
            if (!((c.group == null)) && (c.group.equals(group)))
            {

                if (c.f())
                    continue;

                try {
                    // The logo is the bundled no-logo raw resource unless d().d("channel_logo") is
                    // true, in which case d().a("channel_logo") is used. Any exception leaves the
                    // logo as an empty string.
                    if (c.d() == null || !c.d().d("channel_logo")) {
                        channelLabel = ChannelBuilder.getResourceUri(context,
                                R.raw.notvlogo).toString();
                    } else {
                        channelLabel = c.d().a("channel_logo").toString();
                    }
                } catch (Exception e) {
                }

                String channelLogoUrl = channelLabel;

                // The label is the display number, " - ", then c(); display number "12" gives a
                // label starting "12 - ".
                channelLabel = c.displayNumber + " - " + c.c();

                ProgramItem channelItem = new ProgramItem(
                        channelLabel,
                        "",
                        "",
                        channelLogoUrl,
                        c.e().toString(),
                        c.d().c(),
                        false,
                        group,
                        String.valueOf(c.id),
                        null,
                        0
                );

                programItems.add(channelItem);

                extrasCounter++;

                // without a subscription the row is capped and ends with an upsell item
                if (!AppPrefs.hasAnySubscription(context) && extrasCounter > 5) {
                    // After the fifth channel the counter reaches 6. A user without a subscription
                    // therefore gets five channels, then this upsell item with id "6", and the
                    // loop ends.
                    String recommendLabel = ChannelBuilder.getResourceUri(context,
                            R.raw.recommend).toString();
                    channelItem = new ProgramItem(
                            context.getString(R.string.want_more),
                            context.getString(R.string.get_premium),
                            "",
                            recommendLabel,
                            "",
                            "",
                            false,
                            "COSMIDVR",
                            Integer.toString(extrasCounter),
                            null,
                            0
                    );
                    programItems.add(channelItem);
                    break;
                }

                // With a subscription, the row stops after 700 channels, when the counter reaches
                // 701.
                if (extrasCounter > 700) {
                    break;
                }

            }
        }

        // When nothing was added, the immutable shared empty list is returned instead of the new
        // ArrayList.
        return programItems.size() > 0 ? programItems : Collections.<ProgramItem>emptyList();
    }

    /**
     * Picks programMax channels at random: 20 with a subscription, 5 without, and never more than
     * the channel count. Returns null when the flag is false or channels is null.
     */
    private static List<ProgramItem> getRecommendations(
            Context context,
            List<ChannelRecord> channels,
            boolean isEnabled) {

        if (!isEnabled)
            return null;

        ContentResolver resolver = context.getContentResolver();
        if (channels == null)
            return null;

        List<ProgramItem> programItems = new ArrayList<>();

        int programMax = 20;
        if (!AppPrefs.hasAnySubscription(context))
            programMax = 5; //only show 5 items

        if (channels.size() < programMax) {
            programMax = channels.size();
        }

        // Each pass draws one index. Picks can repeat, and a skipped pick is not retried, so the
        // row may hold duplicates or fewer items. With 3 channels and no subscription, programMax
        // drops from 5 to 3 and three draws are made.
        for (int i = 1; i <= programMax; i++) {

            Random random = new Random();
            int rnd = random.nextInt(channels.size());
            ChannelRecord c = channels.get(rnd);

            if (c.d() == null || c.d().c() == null)
                continue;


            if (c.f())
                continue;

            String channelLabel = "";

            try {
                if (c.d() == null || !c.d().d("channel_logo")) {
                    channelLabel = ChannelBuilder.getResourceUri(context,
                            R.raw.notvlogo).toString();
                } else {
                    channelLabel = c.d().a("channel_logo").toString();
                }
            } catch (Exception e) {
            }

            String channelLogoUrl = channelLabel;

            channelLabel = c.displayNumber + " - " + c.c();

            // Unlike group rows, these items carry null in place of a group name.
            ProgramItem channelItem = new ProgramItem(
                    channelLabel,
                    "",
                    "",
                    channelLogoUrl,
                    c.e().toString(),
                    c.d().c(),
                    false,
                    null,
                    String.valueOf(c.id),
                    null,
                    0
            );

            programItems.add(channelItem);

        }

        // The upsell item is added only when at least one channel was picked; its id is programMax
        // as text, for example "5".
        if (!AppPrefs.hasAnySubscription(context)) {
            if (programItems.size() > 0) {
                String recommendLabel = ChannelBuilder.getResourceUri(context,
                        R.raw.recommend).toString();
                ProgramItem channelItem = new ProgramItem(
                        context.getString(R.string.want_more),
                        context.getString(R.string.get_premium),
                        "",
                        recommendLabel,
                        "",
                        "",
                        false,
                        "COSMIDVR",
                        Integer.toString(programMax),
                        null,
                        0
                );
                programItems.add(channelItem);
            }
        }

        return programItems.size() > 0 ? programItems : Collections.<ProgramItem>emptyList();
    }

    /**
     * A channel counts as a favorite when its display number starts with "0-", as in "0-4"; all
     * others are skipped. Without a subscription the row gets five favorites, then the upsell item
     * with id "6". With one, it stops after 50.
     */
    private static List<ProgramItem> getFavorites(Context context, List<ChannelRecord> channels, boolean isEnabled) {

        if (!isEnabled)
            return null;

        ContentResolver resolver = context.getContentResolver();
        if (channels == null)
            return null;

        List<ProgramItem> programItems = new ArrayList<>();

        int extrasCounter = 1;

        for (ChannelRecord c : channels) {

            if (c.d() == null || c.d().c() == null)
                continue;

            if (c.f())
                continue;

            String channelLabel = "";
            boolean isFavorite = c.displayNumber.startsWith("0-");

            if (isFavorite)
            {

                try {
                    if (c.d() == null || !c.d().d("channel_logo")) {
                        channelLabel = ChannelBuilder.getResourceUri(context,
                                R.raw.notvlogo).toString();
                    } else {
                        channelLabel = c.d().a("channel_logo").toString();
                    }
                } catch (Exception e) {
                }

                String channelLogoUrl = channelLabel;

                channelLabel = c.displayNumber + " - " + c.c();

                ProgramItem channelItem = new ProgramItem(
                        channelLabel,
                        "",
                        "",
                        channelLogoUrl,
                        c.e().toString(),
                        c.d().c(),
                        false,
                        null,
                        String.valueOf(c.id),
                        null,
                        0
                );

                programItems.add(channelItem);

                extrasCounter++;

                // without a subscription the row is capped and ends with an upsell item
                if (!AppPrefs.hasAnySubscription(context) && extrasCounter > 5) {
                    String recommendLabel = ChannelBuilder.getResourceUri(context,
                            R.raw.recommend).toString();
                    channelItem = new ProgramItem(
                            context.getString(R.string.want_more),
                            context.getString(R.string.get_premium),
                            "",
                            recommendLabel,
                            "",
                            "",
                            false,
                            "COSMIDVR",
                            Integer.toString(extrasCounter),
                            null,
                            0
                    );
                    programItems.add(channelItem);
                    break;
                }

                // The counter passes 50 right after the fiftieth favorite is added.
                if (extrasCounter > 50) {
                    break;
                }

            }
        }

        return programItems.size() > 0 ? programItems : Collections.<ProgramItem>emptyList();
    }
}
