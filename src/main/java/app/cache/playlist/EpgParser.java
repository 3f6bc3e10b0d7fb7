/*
 * Turns guide data into channel records and program entries. XMLTV documents are walked event by
 * event by parseTvElements, which hands each channel element to parseChannel and each programme
 * element to parseProgramme, while buildGuide and buildHdhrGuide convert two shapes of tuner API
 * response directly. All three builders feed ChannelGuide.saveBatch, which pairs programs with
 * channels by network id, switches each program to the channel's own id and files it per channel
 * in the static cachedPrograms map; this happens whenever the pending list lands on a multiple of
 * 5000, and once more at the end. Program times depend on static offsets that only parseXmltv
 * loads from settings, so the tuner builders reuse whatever the last XMLTV parse left. Static maps
 * of channel icons and a channel-name filter carry data from channel elements to later programmes
 * and across parses.
 */
package app.cache.playlist;

import android.content.Context;
import android.graphics.Color;
import android.media.tv.TvContentRating;
import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import app.player.ad.Advertisement;
import app.player.ad.AttributeMap;
import app.player.ad.ChannelRecord;
import app.player.ad.ProgramEntry;
import app.setup.AppPrefs;
import app.tvsetup.channel.ChannelSetupStep;

import com.solrorio.tuner.model.TunerApiModels;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m.a.a.b.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds channels and programs from XMLTV streams and tuner guide responses.
 */
public class EpgParser {
    /**
     * Thrown when the input stream does not contain an XMLTV description.
     */
    public static class XmltvException extends Exception {
        public XmltvException(String message) {
            super(message);
        }
    }

    /**
     * Holds only the src URL of an icon element; parseIcon always passes a non-null string, an
     * empty one when src is missing.
     */
    public static class IconRef {
        public final String url;

        public IconRef(String url, Object myparentvariable) {
            this.url = url;
        }
    }

    /**
     * Carries the attributes of an app-link element as parseAppLink reads them; color is null when
     * no color attribute is present, and parseChannel copies every field onto the channel, using
     * the icon's url or null.
     */
    public static class AppLink {
        public final String text;
        public final Integer color;
        public final String posterUri, intentUri;
        public final IconRef icon;

        public AppLink(String text, Integer color, String posterUri, String intentUri, IconRef icon) {
            this.text = text;
            this.color = color;
            this.posterUri = posterUri;
            this.intentUri = intentUri;
            this.icon = icon;
        }
    }

    /**
     * Pairs channel and program lists and holds the logic that files programs into the static
     * cachedPrograms map; both the constructors and saveBatch read and change that shared map, and
     * a programs list passed in is drained of every entry that gets filed.
     */
    public static class ChannelGuide {
        public List<ChannelRecord> channels;
        public List<ProgramEntry> programs;

        /**
         * Files each program under the first channel whose networkId equals its channelId and
         * removes it from the caller's list, so afterward that list holds only programs no channel
         * claimed, while this.programs keeps the copy taken before removal. A channel already in
         * the cache keeps its old list and the new batch is dropped. With the empty lists the
         * builders pass, the loop does nothing.
         */
        public ChannelGuide(List<ChannelRecord> channels, List<ProgramEntry> programs) {
            this.channels = channels;
            this.programs = new ArrayList(programs);

            for (ChannelRecord channel : channels) {

                List<ProgramEntry> batch = new ArrayList<>();

                Iterator<ProgramEntry> iterator = programs.iterator();
                while (iterator.hasNext()) {
                    ProgramEntry program = iterator.next();
                    // Matches on the network id that the builders store in channelId; the copy
                    // below then switches channelId to the channel's own id.
                    if (program.channelId == channel.networkId) {

                        /// remap program channel id
                        ProgramEntry finalProgram = new ProgramEntry();
                        ProgramEntry.copyFrom(finalProgram, program);
                        finalProgram.channelId = channel.id;
                        /// remap free file name (if required)
                        if (TextUtils.isEmpty(finalProgram.title)) {
                            finalProgram.filePath = null;
                        } else if (TextUtils.isEmpty(finalProgram.filePath) && !TextUtils.isEmpty(finalProgram.episodeNumber)) {
                            finalProgram.filePath = finalProgram.showName + "/" + finalProgram.title;
                        }
                        /// add to program batch.
                        ProgramEntry local = new ProgramEntry();
                        ProgramEntry.copyFrom(local, finalProgram);

                        // Checked on the remapped copy; a program of zero or negative length
                        // throws out of the constructor, leaving the caller's list partly drained.
                        if (finalProgram.startTime >= finalProgram.endTime) {
                            throw new IllegalArgumentException(
                                    "This program must have defined start and end times");
                        }

                        batch.add(local);
                        // Removing through the iterator keeps the scan valid and shrinks the
                        // caller's list, whose size the builders read in their flush checks.
                        iterator.remove();
                    }
                }

                if (!cachedPrograms.containsKey(channel.networkId)) {
                    /// cache each channel.
                    cachedPrograms.put(channel.networkId, batch);
                }
            }
        }

        /**
         * Does the same matching and remapping as the constructor, but merges into channels
         * already cached and, when reduce is set, drops those channels from the caller's channel
         * list so later flushes scan fewer channels. Every filed program is removed from the
         * caller's programs list, which is how a builder's pending list shrinks after a flush. It
         * returns true whenever it returns; an invalid program time throws instead.
         */
        public Boolean saveBatch(List<ChannelRecord> channels, List<ProgramEntry> programs, boolean reduce) {

            this.channels = channels;
            this.programs = new ArrayList(programs);

            ArrayList<ChannelRecord> toRemove = new ArrayList<>();
            // Channels are scanned in list order and a program goes to the first channel with a
            // matching networkId, so of two channels sharing a network id, the second gets an
            // empty batch.
            for (ChannelRecord channel : channels) {

                List<ProgramEntry> batch = new ArrayList<>();

                Iterator<ProgramEntry> iterator = programs.iterator();
                while (iterator.hasNext()) {
                    ProgramEntry program = iterator.next();
                    if (program.channelId == channel.networkId) {

                        /// remap program channel id
                        ProgramEntry finalProgram = new ProgramEntry();
                        ProgramEntry.copyFrom(finalProgram, program);
                        finalProgram.channelId = channel.id;
                        /// remap free file name (if required)
                        if (TextUtils.isEmpty(finalProgram.title)) {
                            finalProgram.filePath = null;
                        } else if (TextUtils.isEmpty(finalProgram.filePath) && !TextUtils.isEmpty(finalProgram.episodeNumber)) {
                            finalProgram.filePath = finalProgram.showName + "/" + finalProgram.title;
                        }
                        /// add to program batch.
                        ProgramEntry local = new ProgramEntry();
                        ProgramEntry.copyFrom(local, finalProgram);

                        if (finalProgram.startTime >= finalProgram.endTime) {
                            throw new IllegalArgumentException(
                                    "This program must have defined start and end times");
                        }

                        batch.add(local);
                        iterator.remove();
                    }
                }


                // merge with programs already cached for this channel.
                if (cachedPrograms.containsKey(channel.networkId)) {

                    List<ProgramEntry> dataset = new ArrayList<>();
                    dataset = cachedPrograms.get(channel.networkId);
                    // A new batch is merged only when the cached list is non-empty and the batch
                    // does not repeat it (same size and first start, as when the same guide is read
                    // again). For example, 20 cached and 5 new give 25 with the new ones first.
                    if (dataset.size() > 0 && (dataset.size() != batch.size() || dataset.get(0).startTime != batch.get(0).startTime)) {
                        /// update cache
                        batch.addAll(dataset);
                        cachedPrograms.put(channel.networkId, batch);
                    }
                    /// remember channels that were already cached.
                    toRemove.add(channel);

                } else {
                    // Empty batches are not stored, so a channel with no programs in this flush
                    // stays out of the cache and a later flush treats it as new.
                    if (batch.size() > 0) {
                        cachedPrograms.put(channel.networkId, batch);
                    }
                }

                // Stops scanning once every pending program is filed; e.g. with three channels and
                // all programs belonging to the first, the other two are neither cached nor
                // flagged in this call.
                if (programs.size() == 0) {
                    /// done.
                    break;
                }
            }


            // remove flagged channels.
            if (reduce) {
                // List.remove(Object) is applied to the caller's channel list; the builders pass
                // their working channels list here and keep the separate finite list intact for
                // the final flush and the result.
                for (ChannelRecord channel : toRemove) {
                    channels.remove(channel);
                }
                //// flush cache.
                c.z.j0.V();
            }

            return true;
        }

        /**
         * Runs saveBatch on the default async executor through CompletableFuture.supplyAsync and
         * ties the future to the returned AsyncResult; every caller in this class waits on it with
         * await(65) before going on and catches anything the wait throws.
         */
        public AsyncResult<Boolean> saveBatchAsync(List<ChannelRecord> channels, List<ProgramEntry> programs, boolean reduce) {
            Callable<Boolean> saveBatchFn = () -> saveBatch(channels, programs, reduce);
            AsyncResult<Boolean> result = new AsyncResult<>();
            CompletableFuture<Boolean> future = CompletableFuture.supplyAsync(() -> AsyncResult.callAndWrap(saveBatchFn)).whenComplete((_channels, err) ->
                    AsyncResult.complete(result, _channels, err));
            result.future = future;
            return result;
        }

        /// set in memory cache object.
        public ChannelGuide(List<ChannelRecord> channels, List<ProgramEntry> programs, HashMap<Long, List<ProgramEntry>> programCache) {
            this.channels = channels;
            this.programs = programs;
            cachedPrograms = programCache;
        }

    }

    // tags
    public static final Pattern episodeNsPattern = Pattern.compile("(\\d+)\\s+\\.\\s+(\\d+)\\s+\\.");
    /**
     * S and E must be upper case, with one to three digits each and optional spaces between, e.g.
     * "S02E05" or "S2 E5".
     */
    public static final Pattern seasonEpisodePattern = Pattern.compile("S(?<season>\\d{1,3})\\s*E(?<episode>\\d{1,3})");
    /**
     * Accepts up to three dot-separated parts, each an optional number with an optional /total and
     * surrounding spaces; since every group is optional, even " . . " matches.
     */
    public static final Pattern onscreenPattern = Pattern.compile("\\s*([0-9]+)?\\s*(?:/([0-9]+)?)?\\s*\\.\\s*([0-9]+)?\\s*(?:/([0-9]+)?)?\\s*\\.\\s*([0-9]+)?\\s*(?:/([0-9]+)?)?\\s*");
    // time tags
    public static final SimpleDateFormat dateTimeZoneFormat = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
    /**
     * A bare 14-character timestamp carries no zone, so it is read in this format's default zone,
     * the device's.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /// static object.
    public static HashMap<Integer, String> channelIcons = new HashMap<>();
    /**
     * Programs filed per channel networkId by ChannelGuide; every builder and every ChannelGuide
     * shares it, and the three-argument constructor can replace it outright.
     */
    public static HashMap<Long, List<ProgramEntry>> cachedPrograms = new HashMap<>(50000);

    //// DVR start and end offsets.
    public static Long dvrStartOffsetMillis = TimeUnit.MINUTES.toMillis(0L);
    public static Long dvrEndOffsetMillis = TimeUnit.MINUTES.toMillis(0L);

    /// epg offset.
    public static Long extraOffsetMillis = TimeUnit.MINUTES.toMillis(0L);
    //// programs that ended longer ago than this are skipped.
    public static final long cacheWindowMillis =  TimeUnit.HOURS.toMillis(2);

    /**
     * Declares no methods; each report casts the listener to ChannelSetupStep to call
     * showEpgProgress and showAnalyzingStatus.
     */
    public interface ProgressListener {
    };
    /**
     * When set, it must be a ChannelSetupStep, or the first progress report throws
     * ClassCastException.
     */
    public static ProgressListener progressListener = null;

    /**
     * Filled by parseStreamWithChannels with numeric epg ids mapped to channel names; while it is
     * non-empty, parseTvElements keeps only channels whose networkId is a key. Nothing in this
     * class clears it, so the filter stays in force for later parses.
     */
    public static HashMap<Long, String> channelNames = new HashMap<>();

    /**
     * Builds channels and programs from a channel list and a guide map, skipping channels that
     * lack a name or genre id, have an empty command list or have no guide entries. Programs
     * collect in one pending list that saveBatch drains, and a NumberFormatException or
     * ParseException from a timestamp escapes through rethrow and ends the whole build. Returns
     * null when the guide or its js field is null.
     */
    public static ChannelGuide buildGuide(TunerApiModels.SvrResponse<TunerApiModels.Channels> streams, TunerApiModels.SvrResponse<TunerApiModels.Epg> guide) {
        try {
            List<ProgramEntry> programs = new ArrayList<>();
            List<ProgramEntry> overflow = new ArrayList<>();
            List<ChannelRecord> channels = new ArrayList<>();
            List<ChannelRecord> finite = new ArrayList<>();
            // Wraps the same list objects the loop fills, so its saveBatch calls work on the
            // pending lists directly; with both lists still empty, the constructor files nothing.
            ChannelGuide finalGuide = new ChannelGuide(channels, programs);

            if (guide == null || guide.js == null) {
                return null;
            }

            for (TunerApiModels.Channel stream : streams.js.data) {

                if (stream.name == null || stream.tv_genre_id == null) {
                    continue;
                }
                if (stream.name.contains("====") || stream.name.contains("----") || stream.name.contains("****")) {
                    // Skip delimiter channels.
                    continue;
                }

                ChannelRecord channel = null;

                // A null command array passes; only an array that is present but empty skips the
                // channel.
                if (stream.cmds != null && stream.cmds.length <= 0) {
                    // Skip channels with an empty command list.
                    continue;
                }

                // Guide entries are keyed by the channel's id as text, e.g. id 42 is looked up
                // under "42".
                TunerApiModels.EpgItem[] epg = guide.js.data.get(String.valueOf(stream.id));
                List<ProgramEntry> cache = new ArrayList<>();
                cache.clear();
                if (epg == null || epg.length <= 0) {
                    // skip channels without epgs.
                    continue;
                }

                String correction = stream.name;
                // The xmltv_id replaces the name as the channel key unless it is null, the text
                // null in any case, or empty; its hashCode becomes both the channel's networkId
                // and every program's channelId, which is how saveBatch pairs them.
                if (stream.xmltv_id != null && !stream.xmltv_id.toLowerCase().equals("null") && !TextUtils.isEmpty(stream.xmltv_id)) {
                    correction = stream.xmltv_id;
                }
                AttributeMap attributes = new AttributeMap();
                try {
                    attributes.put("epg_id", correction);
                } catch (AttributeMap.AttributeException e) {
                    // Ignore invalid values
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    channel = new ChannelRecord();
                    channel.displayName = a.a(stream.name);
                    channel.displayNumber = stream.number;
                    // The network id is a String hashCode, so the -1 check below rejects only keys
                    // whose hash is exactly -1.
                    channel.networkId = correction.hashCode();
                    channel.attributes = attributes.toString().getBytes();
                    channel.serviceType = 0;
                    channel.flags = 0;
                    ChannelRecord finalChannel = new ChannelRecord();
                    ChannelRecord.copyFrom(finalChannel, channel);
                    if (finalChannel.networkId == -1L) {
                        throw new IllegalArgumentException("This channel must have a valid original network id");
                    }
                    // Added to both lists: channels may shrink when a flush with reduce removes
                    // already cached channels, while finite keeps every built channel for the
                    // final flush and the result.
                    channels.add(finalChannel);
                    finite.add(finalChannel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProgramEntry lastUnique = null;
                if (epg != null) {
                    for (TunerApiModels.EpgItem program : epg) {

                        // Timestamps are seconds as text; they become milliseconds, are formatted
                        // with a zone and parsed back, which yields the same instant at
                        // whole-second precision, e.g. "3600" gives 3600000.
                        long startMillis = Long.parseLong(program.start_timestamp);
                        Date date = new Date(startMillis * 1000);
                        String finalString = dateTimeZoneFormat.format(date);
                        /// get stop time
                        long stopMillis = Long.parseLong(program.stop_timestamp);
                        date = new Date(stopMillis * 1000);
                        String finalString1 = dateTimeZoneFormat.format(date);

                        long start = dateTimeZoneFormat.parse(finalString).getTime();
                        long stop = dateTimeZoneFormat.parse(finalString1).getTime();
                        if (correction.hashCode() == 0) {
                            // Failed to get a channel ID.
                            continue;
                        }
                        if (start <= 0 || stop <= 0 || start >= stop) {
                            // Invalid start or stop times specified.
                            continue;
                        }

                        /// limit epg offset to required hours.
                        long oldest_timestamp = System.currentTimeMillis();
                        long stop_timestamp = stop + extraOffsetMillis + dvrEndOffsetMillis;
                        // With zero offsets a program is kept only if it ends no earlier than two
                        // hours before now, e.g. at 10:00 one ending 08:30 is kept and one ending
                        // 07:50 is dropped; a positive end offset or epg offset moves a program's
                        // end later and so keeps it longer.
                        if (stop_timestamp < ((oldest_timestamp - cacheWindowMillis))) {
                            continue; /// this program is too old
                        }


                        ProgramEntry entry;
                        try {
                            entry = new ProgramEntry();
                            entry.channelId = correction.hashCode();
                            entry.title = a.a(program.name);
                            entry.description = a.a(program.descr);
                            // The offsets widen the slot: with a 2-minute start offset and a
                            // 5-minute end offset, a 20:00 to 20:30 program is stored as 19:58 to
                            // 20:35, and the epg offset moves both ends by the same amount.
                            entry.startTime = start + extraOffsetMillis - dvrStartOffsetMillis;
                            entry.endTime = stop + extraOffsetMillis + dvrEndOffsetMillis;
                            entry.flags = 0;
                            // The path is a fixed folder prefix plus the raw program name; it is
                            // cleared below when the title comes out empty.
                            entry.filePath = "CosmiDVR/" + program.name;
                            entry.attributes = attributes.toString().getBytes();

                            if (TextUtils.isEmpty(entry.title)) {
                                entry.filePath = null;
                            } else if (TextUtils.isEmpty(entry.filePath) && !TextUtils.isEmpty(entry.episodeNumber)) {
                                entry.filePath = entry.showName + "/" + entry.title;
                            }

                            ProgramEntry final_program = new ProgramEntry();
                            ProgramEntry.copyFrom(final_program, entry);

                            if (entry.startTime >= entry.endTime) {
                                throw new IllegalArgumentException(
                                        "This program must have defined start and end times");
                            }

                            // Each kept program is added here once; the channel's last one is
                            // added a second time after the loop.
                            programs.add(final_program);
                            lastUnique = final_program;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /// dump at 5K guide programs up-to later job completion
                    if (lastUnique != null) {
                        // cache the last entry.
                        programs.add(lastUnique);
                        // overflow gets one program per channel that kept any, so its size counts
                        // such channels; that size is what the progress reports and the result
                        // carry, and the progress check that follows fires whenever it is a
                        // multiple of 10000, including zero.
                        overflow.add(lastUnique);
                        //// flush guide programs to save memory first.
                        if (channels.size() > 0 && programs.size() > 0 && programs.size() % 5000 == 0) {
                            try {
                                // Runs only when the pending count lands exactly on a multiple of
                                // 5000, e.g. 5000 or 10000 but not 5001; saveBatch then removes
                                // the filed programs, so the count drops and the next flush needs
                                // another exact hit.
                                finalGuide.saveBatchAsync(channels, programs, true).await(65);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //// report every 10K program(s) to listener.
                    if (progressListener != null && overflow.size() % 10000 == 0) {
                        ((ChannelSetupStep) progressListener).showEpgProgress(overflow.size(), finite.size());
                    }

                }

            }

            // flush whatever remaining in cache to db.
            if (finite.size() > 0 && programs.size() > 0) {
                try {
                    // The final flush passes finite without reduce, so every built channel is
                    // matched, including those an earlier flush removed from channels; programs
                    // for channels already cached are merged under the cache rule in saveBatch.
                    finalGuide.saveBatchAsync(finite, programs, false).await(65);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reports the final counts, then switches the listener to its analyzing state.
            if (progressListener != null) {
                ((ChannelSetupStep) progressListener).showEpgProgress(overflow.size(), finite.size());
                ((ChannelSetupStep) progressListener).showAnalyzingStatus();
            }

            // The result holds every built channel, the per-channel representative programs from
            // overflow, and the shared cache, which by now holds the filed programs.
            ChannelGuide loopGuide = new ChannelGuide(finite, overflow, cachedPrograms);

            return loopGuide;

        } catch (Throwable t) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so callers see the
            // original exception even though the method declares none.
            throw rethrow(t);
        }
    }

    /**
     * Builds channels and programs from tuner guide entries that each carry their own program
     * list; with compile set, only channels are built and saved. It uses the same pending-list,
     * flush and one-program-per-channel scheme as buildGuide, keyed by the hash of GuideNumber,
     * and returns null for a null list.
     */
    public static ChannelGuide buildHdhrGuide(List<TunerApiModels.HDHRGuide> streams, boolean compile) {
        try {

            List<ProgramEntry> programs = new ArrayList<>();
            List<ProgramEntry> overflow = new ArrayList<>();
            List<ChannelRecord> channels = new ArrayList<>();
            List<ChannelRecord> finite = new ArrayList<>();
            ChannelGuide finalGuide = new ChannelGuide(channels, programs);

            if (streams == null) {
                return null;
            }

            for (TunerApiModels.HDHRGuide stream : streams) {

                // GuideNumber serves as the epg_id and the display number, and through its
                // hashCode as the network id and every program's channelId.
                String correction = stream.GuideNumber;
                AttributeMap attributes = new AttributeMap();
                try {
                    attributes.put("epg_id", correction);
                } catch (AttributeMap.AttributeException e) {
                    // Ignore invalid values
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ChannelRecord channel = new ChannelRecord();
                    channel.displayName = a.a(stream.GuideName);
                    channel.displayNumber = stream.GuideNumber;
                    channel.logoUrl = stream.ImageURL != null ? stream.ImageURL : null;
                    channel.networkId = stream.GuideNumber.hashCode();
                    channel.attributes = attributes.toString().getBytes();
                    channel.serviceType = 0;
                    channel.flags = 0;
                    ChannelRecord finalChannel = new ChannelRecord();
                    ChannelRecord.copyFrom(finalChannel, channel);
                    if (finalChannel.networkId == -1L) {
                        throw new IllegalArgumentException("This channel must have a valid original network id");
                    }
                    channels.add(finalChannel);
                    finite.add(finalChannel);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<ProgramEntry> cache = new ArrayList<>();
                cache.clear();

                //// only channels are built during the hdhr lineup task.
                if (compile) {
                    // Skipping here leaves lastUnique unset, so overflow stays empty and the
                    // result carries channels only.
                    continue;
                }

                if (stream.Guide != null && stream.Guide.size() > 0) {
                    ProgramEntry lastUnique = null;
                    for (TunerApiModels.GuideItem program : stream.Guide) {

                        // StartTime and EndTime are seconds, multiplied as longs and then
                        // round-tripped through the zoned format as in buildGuide.
                        long startMillis = program.StartTime * 1000L;
                        Date date = new Date(startMillis);
                        String finalString = dateTimeZoneFormat.format(date);
                        /// get stop time
                        long stopMillis = program.EndTime * 1000L;
                        date = new Date(stopMillis);
                        String finalString1 = dateTimeZoneFormat.format(date);

                        long start = dateTimeZoneFormat.parse(finalString).getTime();
                        long stop = dateTimeZoneFormat.parse(finalString1).getTime();
                        if (stream.GuideNumber.hashCode() == 0) {
                            // Failed to get a channel ID.
                            continue;
                        }
                        if (start <= 0 || stop <= 0 || start >= stop) {
                            // Invalid start or stop times specified.
                            continue;
                        }

                        /// limit epg offset to required hours.
                        long oldest_timestamp = System.currentTimeMillis();
                        long stop_timestamp = stop + extraOffsetMillis + dvrEndOffsetMillis;
                        if (stop_timestamp < ((oldest_timestamp - cacheWindowMillis))) {
                            continue; /// this program is too old
                        }

                        boolean matched = false;

                        String episode = null;
                        // An episode string counts only if one of the two patterns matches it
                        // whole, e.g. "S02E05" or "1 . 4 ."; otherwise season and episode stay
                        // unset.
                        if (program.EpisodeNumber != null) {
                            episode = program.EpisodeNumber;
                            Matcher matcher = episodeNsPattern.matcher(episode);
                            if (!matcher.matches()) {
                                matcher = seasonEpisodePattern.matcher(episode);
                            }
                            matched = matcher.matches();
                        }

                        ProgramEntry entry;
                        try {
                            entry = new ProgramEntry();
                            entry.channelId = stream.GuideNumber.hashCode();
                            entry.title = a.a(program.Title);
                            entry.subtitle = program.EpisodeTitle;
                            entry.posterUrl = program.ImageURL != null ? program.ImageURL : null;
                            entry.iconUrl = program.ImageURL != null ? program.ImageURL : null;
                            entry.description = a.a(program.Synopsis);
                            entry.startTime = start + extraOffsetMillis - dvrStartOffsetMillis;
                            entry.endTime = stop + extraOffsetMillis + dvrEndOffsetMillis;
                            entry.flags = 0;
                            entry.filePath = "CosmiDVR/" + program.Title;
                            entry.attributes = attributes.toString().getBytes();
                            if (matched && episode != null) {
                                try {
                                    // The parsers repeat the match themselves: "S02E05" stores
                                    // episode 5 and season 2, and "1 . 4 ." also stores 5 and 2,
                                    // since that form counts from zero.
                                    entry.episodeNumber = String.valueOf(parseEpisodeNumber(episode));
                                    entry.seasonNumber = String.valueOf(parseSeasonNumber(episode));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (TextUtils.isEmpty(entry.title)) {
                                entry.filePath = null;
                            } else if (TextUtils.isEmpty(entry.filePath) && !TextUtils.isEmpty(entry.episodeNumber)) {
                                entry.filePath = entry.showName + "/" + entry.title;
                            }

                            ProgramEntry final_program = new ProgramEntry();
                            ProgramEntry.copyFrom(final_program, entry);

                            if (entry.startTime >= entry.endTime) {
                                throw new IllegalArgumentException(
                                        "This program must have defined start and end times");
                            }

                            programs.add(final_program);
                            lastUnique = final_program;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /// dump at 5K guide programs up-to later job completion
                    if (lastUnique != null) {
                        // cache the last entry.
                        programs.add(lastUnique);
                        // As in buildGuide, overflow gets one program per channel that kept any,
                        // and the pending list gets that program twice.
                        overflow.add(lastUnique);
                        //// flush guide programs to save memory first.
                        if (channels.size() > 0 && programs.size() > 0 && programs.size() % 5000 == 0) {
                            try {
                                finalGuide.saveBatchAsync(channels, programs, true).await(65);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //// report every 10K program(s) to listener.
                    if (progressListener != null && overflow.size() % 10000 == 0) {
                        ((ChannelSetupStep) progressListener).showEpgProgress(overflow.size(), finite.size());
                    }

                }

            }

            // flush whatever remaining in cache to db.
            if (!compile && finite.size() > 0 && programs.size() > 0) {
                try {
                    finalGuide.saveBatchAsync(finite, programs, false).await(65);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (finite.size() > 0) {
                try {
                    // Reached in compile mode or when no program is pending; the same save runs,
                    // and with an empty program list saveBatch handles only the first channel and
                    // then stops, storing nothing new.
                    finalGuide.saveBatchAsync(finite, programs, false).await(65);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (progressListener != null) {
                ((ChannelSetupStep) progressListener).showEpgProgress(overflow.size(), finite.size());
                ((ChannelSetupStep) progressListener).showAnalyzingStatus();
            }

            // Has the same shape as the buildGuide result; in compile mode overflow is empty.
            ChannelGuide loopGuide = new ChannelGuide(finite, overflow, cachedPrograms);
            return loopGuide;

        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Parses an XMLTV input stream.
     *
     * @return the parsed guide, or {@code null} if the stream could not be read. Throws
     * {@link XmltvException} if the input stream does not contain an XMLTV description.
     */
    public static ChannelGuide parseXmltv(Context tvContext, InputStream in, XmlPullParser parser, boolean compile) {
        // The offsets go into the static fields first because parseProgramme and the tuner
        // builders read them. An XmltvException thrown below is not caught by the inner handler
        // and leaves through rethrow, even though the method declares no exceptions.
        try {
            //// get dvr offset start and end.
            try {
                // Reads whole minutes under dvr_start_offset_min and dvr_end_offset_min,
                // defaulting to 0; any failure resets both to zero so that a half-read pair is not
                // kept.
                dvrStartOffsetMillis = TimeUnit.MINUTES.toMillis(c.v.a.a(tvContext).getInt("dvr_start_offset_min", 0));
                dvrEndOffsetMillis = TimeUnit.MINUTES.toMillis(c.v.a.a(tvContext).getInt("dvr_end_offset_min", 0));
            } catch (Exception e) {
                dvrStartOffsetMillis = TimeUnit.MINUTES.toMillis(0l);
                dvrEndOffsetMillis = TimeUnit.MINUTES.toMillis(0l);
                e.printStackTrace();
            }

            //// set epg offset if user changes it in interactive guide.
            try {
                // A zero setting clears any offset set by an earlier parse.
                if (AppPrefs.getEpgOffset(tvContext) != 0) {
                    // E.g. a setting of -60 moves every program parsed afterward one hour earlier;
                    // if reading the setting throws, the offset from the previous parse stays.
                    extraOffsetMillis = TimeUnit.MINUTES.toMillis(AppPrefs.getEpgOffset(tvContext));
                } else {
                    extraOffsetMillis = TimeUnit.MINUTES.toMillis(0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A null encoding lets the pull parser work out the encoding from the stream.
                parser.setInput(in, null);

                // Only the first reported event is checked, so the root tv element must come
                // before anything else the parser reports; parseTvElements then starts on that
                // start tag.
                if (parser.next() == XmlPullParser.START_TAG
                        && "tv".equals(parser.getName())) {
                    return parseTvElements(parser, compile);
                } else {
                    throw new XmltvException("Input stream does not contain an XMLTV description");
                }
            } catch (XmlPullParserException | IOException e) {
                // unreadable stream
            }

            // Reached only when setInput or the first next() fails with a parser or IO error.
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads an advertisement element's start and stop attributes and its request-url child,
     * consuming events up to the element's end tag. Times are required only under a programme;
     * under a channel they stay unset, and the type is always 0.
     */
    public static Advertisement parseAdvertisement(XmlPullParser parser, String parentElementName)
        throws IOException, ParseException, XmlPullParserException {
        Long start = null;
        Long stop = null;
        String requestUrl = null;

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attr_name = parser.getAttributeName(i);
            String attr_value = parser.getAttributeValue(i);

            if ("start".equalsIgnoreCase(attr_name)) {
                // The value is turned back into its Latin-1 bytes and decoded as UTF-8, which
                // restores multi-byte characters that arrived one byte per char and leaves ASCII
                // such as a timestamp unchanged; the result must fit the zoned format, or
                // ParseException is thrown.
                start = dateTimeZoneFormat.parse(new String(attr_value.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8)).getTime();
            } else if ("stop".equalsIgnoreCase(attr_name)) {
                stop = dateTimeZoneFormat.parse(new String(attr_value.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8)).getTime();
            } else if ("type".equalsIgnoreCase(attr_name)) {
                // the result of this check is not used
                "VAST".equalsIgnoreCase(attr_name);
            }
        }
        // Text events have no name, so only a closing advertisement tag ends the loop; without
        // one, it runs to the end of the document.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if ("request-url".equalsIgnoreCase(parser.getName())) {
                    requestUrl = parser.nextText();
                }
            } else if ("advertisement".equalsIgnoreCase(parser.getName())) {
                if (parser.getEventType() == XmlPullParser.END_TAG) {
                    break;
                }
            }
        }
        Advertisement ad = new Advertisement();
        if (parentElementName.equals("programme")) {
            if (start == null || stop == null) {
                throw new IllegalArgumentException(
                        "start, stop time of program ads cannot be null");
            }
            ad.startTime = start;
            ad.stopTime = stop;
        }
        ad.type = 0;
        ad.requestUrl = requestUrl;
        return ad;
    }

    /**
     * Parses {@code <channel>} element in the front of the {@code parser}.
     *
     * @param parser XML parser which parses input XMLTV stream.
     * @return the parsed channel, or {@code null} if it has no usable id or name.
     */
    public static ChannelRecord parseChannel(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Attributes are read while the parser still sits on the channel start tag; the loop below
        // then moves past it.
        String id = null;
        boolean repeatPrograms = false;

        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String attr_name = parser.getAttributeName(i);
            String attr_value = parser.getAttributeValue(i);

            if ("id".equalsIgnoreCase(attr_name)) {
                id = attr_value;
            } else if ("repeat-programs".equalsIgnoreCase(attr_name)) {
                // True in any letter case counts; any other value, or no attribute, gives false.
                repeatPrograms = "TRUE".equalsIgnoreCase(attr_value);
            }
        }

        String name = null;
        String channelNumber = null;
        String lcn = null;
        IconRef icon = null;
        AppLink appLink = null;
        Advertisement ad = null;

        // Only the first child of each kind is kept, later ones are skipped without being read,
        // and a child that fails to parse is dropped while the walk goes on. The walk ends on the
        // channel end tag, leaving the parser there for parseTvElements.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if ("display-name".equalsIgnoreCase(parser.getName()) && name == null) {
                    try {
                        name = parser.nextText();
                    } catch (Exception e) {
                        // ignore unreadable element
                    }
                } else if ("display-number".equalsIgnoreCase(parser.getName())
                        && channelNumber == null) {
                    try {
                        channelNumber = parser.nextText();
                    } catch (Exception e) {
                        // ignore unreadable element
                    }
                } else if ("lcn".equalsIgnoreCase(parser.getName()) && lcn == null) {
                    try {
                        lcn = parser.nextText();
                    } catch (Exception e) {
                        // ignore unreadable element
                    }
                } else if ("icon".equalsIgnoreCase(parser.getName()) && icon == null) {
                    try {
                        icon = parseIcon(parser);
                    } catch (Exception e) {
                        // ignore unreadable element
                    }
                } else if ("app-link".equalsIgnoreCase(parser.getName()) && appLink == null) {
                    try {
                        // parseAppLink reads its nested icon itself; if it throws, for example on
                        // a color Color.parseColor cannot read, the parser is still inside the
                        // app-link, and this loop then takes the nested icon as the channel icon
                        // if none was set yet.
                        appLink = parseAppLink(parser);
                    } catch (Exception e) {
                        // ignore unreadable element
                    }
                } else if ("advertisement".equalsIgnoreCase(parser.getName()) && ad == null) {
                    try {
                        ad = parseAdvertisement(parser, "channel");
                    } catch (Exception e) {
                        // ignore unreadable element
                    }
                }
            } else if ("channel".equalsIgnoreCase(parser.getName())
                    && parser.getEventType() == XmlPullParser.END_TAG) {
                break;
            }
        }

        /// must be non null.
        if (TextUtils.isEmpty(id) || id.equals("NULL") || TextUtils.isEmpty(name)) {
            // The id check is case-sensitive: only the exact text NULL is rejected, so null in
            // lower case is kept as an id.
            return null;
        }


        AttributeMap attributes = new AttributeMap();
        try {
            // Written straight into the map's json field, unlike epg_id, which goes through put; a
            // failure in either is ignored.
            attributes.json.put("repeatable", repeatPrograms);
        } catch (JSONException e) {
            // ignore
        }
        try {
            attributes.put("epg_id", id);
        } catch (Exception e) {
            // ignore
        }

        if (icon != null) {
            String key = id.toLowerCase();
            // Keyed by the lower-cased id, so a channel A1 and a programme naming a1 share an
            // icon.
            channelIcons.put(key.hashCode(), icon.url);
        }

        // Fall back to the LCN when no display number is given.
        if (!TextUtils.isEmpty(lcn) && TextUtils.isEmpty(channelNumber)) {
            channelNumber = lcn;
        }

        ChannelRecord channel = new ChannelRecord();
        channel.displayName = name;
        channel.displayNumber = channelNumber;
        // Uses the same hash rule as programme channel ids in parseProgramme, so the two meet in
        // saveBatch.
        channel.networkId = id.hashCode();
        channel.attributes = attributes.toString().getBytes();
        channel.serviceType = 0;
        channel.flags = 0;
        if (icon != null) {
            channel.logoUrl = icon.url;
        }
        if (appLink != null) {
            channel.appLinkColor = appLink.color;
            channel.appLinkIconUrl = appLink.icon == null ? null : appLink.icon.url;
            channel.appLinkIntentUri = appLink.intentUri;
            channel.appLinkPosterUri = appLink.posterUri;
            channel.appLinkText = appLink.text;
        }

        if (ad != null) {
            List<Advertisement> ads = new ArrayList<>(1);
            ads.add(ad);
            attributes.setAdvertisements(ads);
            // The attribute bytes are rebuilt so that they include the advertisement list just set
            // on the map.
            channel.attributes = attributes.toString().getBytes();
        }
        ChannelRecord finalChannel = new ChannelRecord();
        ChannelRecord.copyFrom(finalChannel, channel);
        // An id whose hashCode is -1 makes this throw, and parseTvElements then treats the channel
        // like any unreadable one.
        if (finalChannel.networkId == -1L) {
            throw new IllegalArgumentException("This channel must have a valid original network id");
        }
        return finalChannel;
    }

    /**
     * Parses {@code <programme>} elements in the front of the {@code parser}.
     *
     * @param parser XML parser which parses input XMLTV stream.
     * @return the parsed program, or {@code null} if it is incomplete, too old or invalid.
     */
    public static ProgramEntry parseProgramme(XmlPullParser parser) throws ParseException {
        // Attributes are read on the programme start tag; a malformed start or stop throws
        // ParseException out of the method, and parseTvElements then skips the programme.
        String channelId = null;
        Long start = null;
        Long stop = null;

        String videoUrl = null;
        int videoType = 3;

        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String attr_name = parser.getAttributeName(i);
            String attr_value = parser.getAttributeValue(i);

            if ("channel".equalsIgnoreCase(attr_name)) {
                channelId = attr_value;
            } else if ("start".equalsIgnoreCase(attr_name)) {
                // A 14-character value has no zone and is read with the plain format in the device
                // zone; a value of any other length must carry a zone such as +0100.
                start = (attr_value.length() == 14 ? dateTimeFormat : dateTimeZoneFormat).parse(attr_value).getTime();
            } else if ("stop".equalsIgnoreCase(attr_name)) {
                stop = (attr_value.length() == 14 ? dateTimeFormat : dateTimeZoneFormat).parse(attr_value).getTime();
            } else if ("video-src".equalsIgnoreCase(attr_name)) {
                videoUrl = attr_value;
            } else if ("video-type".equalsIgnoreCase(attr_name)) {
                // Compared case-sensitively: HTTP_PROGRESSIVE maps to 3, HLS to 2 and MPEG_DASH to
                // 0; any other value keeps the default 3.
                if ("HTTP_PROGRESSIVE".equals(attr_value)) {
                    videoType = 3;
                } else if ("HLS".equals(attr_value)) {
                    videoType = 2;
                } else if ("MPEG_DASH".equals(attr_value)) {
                    videoType = 0;
                }
            }
        }

        String title = null;
        String subTitle = null;
        String description = null;
        List<String> genres = new ArrayList<>();
        IconRef icon = null;
        // ratings are not read from the stream
        List<TvContentRating> ratings = new ArrayList<>();
        int episodeNumber = -1;
        int seasonNumber = -1;
        String episodeId = null;

        List<Advertisement> programAds = new ArrayList<>();

        try {
            // Reads children until the programme end tag; a later title, sub-title, desc or icon
            // replaces an earlier one, while categories and advertisements accumulate.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    try {
                        if ("title".equalsIgnoreCase(parser.getName())) {
                            title = parser.nextText();
                        } else if ("sub-title".equalsIgnoreCase(tagName)) {
                            subTitle = parser.nextText();
                        } else if ("desc".equalsIgnoreCase(tagName)) {
                            description = parser.nextText();
                        } else if ("icon".equalsIgnoreCase(tagName)) {
                            icon = parseIcon(parser);
                        } else if ("category".equalsIgnoreCase(tagName)) {
                            genres.add(parser.nextText());
                        } else if ("series-id".equalsIgnoreCase(tagName)) {
                            // The system attribute must be read before nextText moves the parser
                            // off the start tag.
                            String system = getSystemAttribute(parser);
                            String seriesId = parser.nextText();
                            // Only a cseries id is kept; it later replaces the default file path.
                            if ("cseries".equals(system)) {
                                episodeId = seriesId;
                            }
                        } else if ("episode-num".equalsIgnoreCase(tagName)) {
                            String system = getSystemAttribute(parser);
                            String ns = parser.nextText();
                            if ("dd_progid".equals(system)) {
                                // ignored.
                            } else if ("onscreen".equals(system)) {
                                // An onscreen number always overwrites; since the parsers return
                                // 0, not a negative number, when nothing matches, any onscreen
                                // entry also blocks a later xmltv_ns entry.
                                try {
                                    episodeNumber = parseEpisodeNumber(ns);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    seasonNumber = parseSeasonNumber(ns);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("xmltv_ns".equals(system) && episodeNumber < 0 && seasonNumber < 0) {
                                // xmltv_ns counts only while neither number has been set, e.g.
                                // with no onscreen entry before it; "0 . 3 ." then gives season 1
                                // and episode 4.
                                try {
                                    episodeNumber = parseEpisodeNumber(ns);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    seasonNumber = parseSeasonNumber(ns);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("advertisement".equalsIgnoreCase(tagName)) {
                            programAds.add(parseAdvertisement(parser, "programme"));
                        }
                    } catch (Exception e) {
                        // a broken advertisement ends the programme, other broken elements are skipped.
                        if ("advertisement".equalsIgnoreCase(tagName)) {
                            break;
                        }
                    }

                } else if ("programme".equalsIgnoreCase(parser.getName())
                        && parser.getEventType() == XmlPullParser.END_TAG) {
                    break;
                }
            }
        } catch (Exception e) {
            // stop reading the programme on parser errors.
        }

        /// must be non null.
        if (TextUtils.isEmpty(channelId) || start == null || stop == null) {
            return null;
        }

        //// limit epg offset to required hours.
        long oldest_timestamp = System.currentTimeMillis();
        // The same staleness rule as in the tuner builders; it is applied after the whole element
        // has been read, so the parser still ends on the programme end tag.
        long stop_timestamp = stop + extraOffsetMillis + dvrEndOffsetMillis;
        if (stop_timestamp < ((oldest_timestamp - cacheWindowMillis))) {
            return null; /// this program is too old
        }

        /// push video url and type into attributes.
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("type", videoType);
        } catch (JSONException e) {
            // ignore
        }
        try {
            // org.json removes the key when the value is null, so a programme without video-src
            // stores only the type.
            attributes.put("url", videoUrl);
        } catch (JSONException e) {
            // ignore
        }

        try {
            if (!programAds.isEmpty()) {
                JSONArray ads = new JSONArray();
                // Each ad is stored with its start and stop in milliseconds, its type and its
                // request URL.
                for (Advertisement adContoller : programAds) {
                    JSONObject adPayload = new JSONObject();
                    adPayload.put("start", adContoller.startTime);
                    adPayload.put("stop", adContoller.stopTime);
                    adPayload.put("type", adContoller.type);
                    adPayload.put("requestUrl", adContoller.requestUrl);
                    ads.put(adPayload);
                }
                attributes.put("advertisements", ads);
            }
        } catch (JSONException e) {
            // ignore
        }

        try {

            String key = channelId.toLowerCase();
            // A programme without its own icon borrows the one its channel element recorded, which
            // requires that channel element to appear earlier in the document.
            if (channelIcons != null && channelIcons.containsKey(key.hashCode())) {
                // assign global replacement
                if (icon == null) {
                    // set replacement
                    String url = channelIcons.get(key.hashCode());
                    icon = new IconRef(url, null);
                }
            }

            // Android O and later also store the subtitle, episode and season numbers and a file
            // path; older versions leave these out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ProgramEntry program = new ProgramEntry();
                program.channelId = channelId.hashCode();
                program.title = title;
                program.subtitle = subTitle;
                program.description = description;
                program.iconUrl = icon == null ? null : icon.url;
                program.genres = genres.toArray(new String[genres.size()]);
                program.startTime = start + extraOffsetMillis - dvrStartOffsetMillis;
                program.endTime = stop + extraOffsetMillis + dvrEndOffsetMillis;
                program.ratings = ratings.toArray(new TvContentRating[ratings.size()]);
                program.posterUrl = icon == null ? null : icon.url;
                // Both must be positive, so a season without an episode, or the zero returned when
                // nothing matches, stores neither.
                if (episodeNumber > 0 && seasonNumber > 0) {
                    program.episodeNumber = String.valueOf(episodeNumber);
                    program.seasonNumber = String.valueOf(seasonNumber);
                }
                program.flags = 0;
                String cosmiSchedule = "CosmiDVR/" + title;
                // A cseries id becomes the path; otherwise the fixed folder prefix is joined to
                // the title, e.g. the prefix plus News for a programme titled News.
                program.filePath = TextUtils.isEmpty(episodeId) ? cosmiSchedule : episodeId;
                program.attributes = attributes.toString().getBytes();
                if (TextUtils.isEmpty(program.title)) {
                    program.filePath = null;
                } else if (TextUtils.isEmpty(program.filePath) && !TextUtils.isEmpty(program.episodeNumber)) {
                    program.filePath = program.showName + "/" + program.title;
                }
                ProgramEntry final_program = new ProgramEntry();
                ProgramEntry.copyFrom(final_program, program);
                // Offsets are already applied, so with zero offsets, equal start and stop times
                // throw here, and the catch below turns that into null.
                if (program.startTime >= program.endTime) {
                    throw new IllegalArgumentException(
                            "This program must have defined start and end times");
                }
                return final_program;
            } else {
                ProgramEntry program = new ProgramEntry();
                program.channelId = channelId.hashCode();
                program.title = title;
                program.description = description;
                program.iconUrl = icon == null ? null : icon.url;
                program.genres = genres.toArray(new String[genres.size()]);
                program.startTime = start + extraOffsetMillis - dvrStartOffsetMillis;
                program.endTime = stop + extraOffsetMillis + dvrEndOffsetMillis;
                program.ratings = ratings.toArray(new TvContentRating[ratings.size()]);
                program.posterUrl = icon == null ? null : icon.url;
                program.flags = 0;
                program.attributes = attributes.toString().getBytes();
                if (TextUtils.isEmpty(program.title)) {
                    program.filePath = null;
                } else if (TextUtils.isEmpty(program.filePath) && !TextUtils.isEmpty(program.episodeNumber)) {
                    program.filePath = program.showName + "/" + program.title;
                }
                ProgramEntry final_program = new ProgramEntry();
                ProgramEntry.copyFrom(final_program, program);
                if (program.startTime >= program.endTime) {
                    throw new IllegalArgumentException(
                            "This program must have defined start and end times");
                }
                return final_program;
            }

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException becomes null; any other runtime failure leaves the
            // method.
            return null;
        }
    }

    /**
     * Parses the {@code <channel>} and {@code <programme>} elements of a {@code <tv>} document.
     *
     * @param parser XML parser which parses input XMLTV stream.
     * @return the parsed guide.
     */
    public static ChannelGuide parseTvElements(XmlPullParser parser, boolean compile) {

        // programs is the pending list that flushes drain; overflow keeps every accepted programme
        // for the result and the counts; channels may shrink when a flush removes cached channels;
        // finite keeps every accepted channel.
        List<ProgramEntry> programs = new ArrayList<>();
        List<ProgramEntry> overflow = new ArrayList<>();
        List<ChannelRecord> channels = new ArrayList<>();
        List<ChannelRecord> finite = new ArrayList<>();
        ChannelGuide finalGuide = new ChannelGuide(channels, programs);

        // any failure while walking the document ends the walk.
        try {

            // Starts on the current event, the tv start tag when called from parseXmltv, and moves
            // one event per pass; the element parsers move the parser to their own end tags, so
            // their children are not seen again here.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                ChannelRecord channel = null;

                if (parser.getEventType() == XmlPullParser.START_TAG && "channel".equalsIgnoreCase(parser.getName())) {
                    try {
                        channel = parseChannel(parser);
                    } catch (Exception err) {
                        // skip unreadable channels.
                    }
                    if (channel != null) {
                        // While channelNames holds any entry, only channels whose networkId is one
                        // of its keys are kept; an empty map keeps all channels.
                        if (channelNames.size() > 0) {
                            if (channelNames.containsKey(channel.networkId)) {
                                channels.add(channel);
                                finite.add(channel);
                            }
                        } else {
                            channels.add(channel);
                            finite.add(channel);
                        }
                    }
                }

                //// programs are skipped when only channels are compiled.
                if (!compile) {
                    // In compile mode programme elements are not read, so their children pass
                    // through the walk as ordinary events and are ignored.
                    if (parser.getEventType() == XmlPullParser.START_TAG && "programme".equalsIgnoreCase(parser.getName())) {
                        ProgramEntry program = null;
                        try {
                            program = parseProgramme(parser);
                        } catch (Exception e) {
                            // skip unreadable programmes.
                            e.printStackTrace();
                        }

                        if (program != null) {

                            // A programme is accepted whether or not its channel was kept;
                            // saveBatch files only programmes whose channelId matches a channel,
                            // and unmatched ones stay pending.
                            programs.add(program);

                            /// saved instances.
                            overflow.add(program);

                            /// flush guide programs to save memory first.
                            if (channels.size() > 0 && programs.size() > 0 && programs.size() % 5000 == 0) {
                                try {
                                    // The same exact-multiple flush as in the tuner builders,
                                    // counted here per programme.
                                    finalGuide.saveBatchAsync(channels, programs, true).await(65);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }

                //// report every 10K program(s) to listener.
                if (progressListener != null && overflow.size() % 10000 == 0) {
                    ((ChannelSetupStep) progressListener).showEpgProgress(overflow.size(), finite.size());
                }

                //// next element.
                try {
                    // The progress check above runs on every event, so while the programme count
                    // sits on a multiple of 10000, including zero, the listener is told again at
                    // each event; a failure to advance ends the walk.
                    eventType = parser.next();
                } catch (Exception e) {
                    // stop walking the document.
                    break;
                }
            }

        } catch (Exception e) {
            // stop walking the document.
        }

        // flush whatever remaining in cache to db.
        if (!compile && finite.size() > 0 && programs.size() > 0) {
            try {
                // Both branches make the same call, so a final save runs whenever a channel was
                // accepted; with compile set, it carries no programmes.
                finalGuide.saveBatchAsync(finite, programs, false).await(65);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (finite.size() > 0) {
            try {
                finalGuide.saveBatchAsync(finite, programs, false).await(65);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //// report the final count to listener.
        if (progressListener != null) {
            ((ChannelSetupStep) progressListener).showEpgProgress(overflow.size(), finite.size());
            ((ChannelSetupStep) progressListener).showAnalyzingStatus();
        }

        // Unlike in the tuner builders, the result's program list holds every accepted programme,
        // not one per channel.
        ChannelGuide loopGuide = new ChannelGuide(finite, overflow, cachedPrograms);

        return loopGuide;

    }

    /**
     * Tries the zero-based dotted form first and adds one, e.g. "1 . 4 ." gives 5, then the SxxEyy
     * form as written, e.g. "S02E05" gives 5. Returns 0 when neither matches the whole string or
     * the digits overflow an int.
     */
    public static int parseEpisodeNumber(String rawNumber) {
        int episodeNumber = 0;
        Matcher matcher = episodeNsPattern.matcher(rawNumber);
        Matcher matcher1 = seasonEpisodePattern.matcher(rawNumber);
        try {
            if (matcher.matches()) {
                episodeNumber = Integer.parseInt(matcher.group(2)) + 1;
            } else if (matcher1.matches()) {
                episodeNumber = Integer.parseInt(matcher1.group(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return episodeNumber;
    }

    /**
     * Mirrors parseEpisodeNumber using the first group: "1 . 4 ." gives 2 and "S02E05" gives 2,
     * with 0 when nothing matches.
     */
    public static int parseSeasonNumber(String rawNumber) {
        int seasonNumber = 0;
        Matcher matcher = episodeNsPattern.matcher(rawNumber);
        Matcher matcher1 = seasonEpisodePattern.matcher(rawNumber);

        try {
            if (matcher.matches()) {
                seasonNumber = Integer.parseInt(matcher.group(1)) + 1;
            } else if (matcher1.matches()) {
                seasonNumber = Integer.parseInt(matcher1.group(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return seasonNumber;
    }

    /**
     * Returns the value of the last attribute named system in any letter case, or null when there
     * is none; it does not move the parser.
     */
    public static String getSystemAttribute(XmlPullParser parser) {
        String system = null;
        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String attr_name = parser.getAttributeName(i);
            String attr_value = parser.getAttributeValue(i);
            if ("system".equalsIgnoreCase(attr_name)) {
                system = attr_value;
            }
        }
        return system;
    }

    /**
     * Parses a full guide, channels and programmes, with a fresh pull parser.
     */
    public static ChannelGuide parseStream(Context tvContext, InputStream in) {
        XmlPullParser parser = Xml.newPullParser();
        return parseXmltv(tvContext, in, parser, false);
    }

    /**
     * Registers the given channels' numeric epg ids in channelNames before parsing, which turns on
     * the channel filter in parseTvElements for this parse and every later one.
     */
    public static ChannelGuide parseStreamWithChannels(Context tvContext, InputStream in, List<ChannelRecord> streams) {

        if (streams.size() > 0) {
            for (ChannelRecord stream : streams) {

                AttributeMap attributes = stream.getAttributes();
                if (attributes != null) {
                    long epg_id = 0;
                    try {
                        // Only ids that parse as an int are registered; text ids throw, the
                        // exception is swallowed and 0 remains, which is skipped just like a
                        // literal 0.
                        epg_id = Integer.valueOf((String) attributes.get("epg_id"));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if (epg_id != 0) {
                        channelNames.put(epg_id, stream.getName());
                    }
                }

            }
        }

        XmlPullParser parser = Xml.newPullParser();
        return parseXmltv(tvContext, in, parser, false);
    }

    /**
     * Declares XmltvException so callers can catch it, since parseXmltv lets it escape unchecked;
     * with compile set, only channels are built.
     */
    public static ChannelGuide parseStreamFlagged(Context tvContext, InputStream in, boolean compile) throws XmltvException {
        XmlPullParser parser = Xml.newPullParser();
        return parseXmltv(tvContext, in, parser, compile);
    }

    /**
     * Reads the text, color, poster-uri and intent-uri attributes, then scans to the app-link end
     * tag, taking the first nested icon. Color.parseColor throws IllegalArgumentException for a
     * value it cannot read, before the parser has moved.
     */
    public static AppLink parseAppLink(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = null;
        Integer color = null;
        String posterUri = null;
        String intentUri = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attr_name = parser.getAttributeName(i);
            String attr_value = parser.getAttributeValue(i);

            if ("text".equalsIgnoreCase(attr_name)) {
                text = attr_value;
            } else if ("color".equalsIgnoreCase(attr_name)) {
                color = Color.parseColor(attr_value);
            } else if ("poster-uri".equalsIgnoreCase(attr_name)) {
                posterUri = attr_value;
            } else if ("intent-uri".equalsIgnoreCase(attr_name)) {
                intentUri = attr_value;
            }
        }

        IconRef icon = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG
                    && "icon".equalsIgnoreCase(parser.getName()) && icon == null) {
                icon = parseIcon(parser);
            } else if ("app-link".equalsIgnoreCase(parser.getName())
                    && parser.getEventType() == XmlPullParser.END_TAG) {
                break;
            }
        }

        return new AppLink(text, color, posterUri, intentUri, icon);
    }

    /**
     * Takes the src attribute, or an empty string when it is absent or empty, then skips every
     * event up to the icon end tag so the caller resumes after the element.
     */
    public static IconRef parseIcon(XmlPullParser parser) throws IOException, XmlPullParserException {
        String src = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attr_name = parser.getAttributeName(i);
            String attr_value = parser.getAttributeValue(i);

            if ("src".equalsIgnoreCase(attr_name)) {
                src = attr_value;
            }
        }
        while (parser.next() != XmlPullParser.END_DOCUMENT &&
                !("icon".equalsIgnoreCase(parser.getName()) &&
                        parser.getEventType() == XmlPullParser.END_TAG)) {
            // skip to the end of the icon element
        }

        return new IconRef(TextUtils.isEmpty(src) ? "" : src, null);
    }

    /// rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased at run time,
        // so a checked exception passes through unchanged; the return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }

}
