/*
 * Holds plain data classes that Gson fills from JSON returned by tuner devices and by portal or
 * IPTV servers. The classes have no behaviour: callers deserialize a response into one of them and
 * read the public fields directly. A field gets its value either because its name matches the JSON
 * key exactly or because a @SerializedName pins the key. Token, Profile, Category, VodList, Vod
 * and DayOfWeek are non-static inner classes, so creating one with new needs an enclosing
 * TunerApiModels instance, while the rest are static and can be created on their own.
 */
package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TunerApiModels {

    /**
     * Wraps a payload that arrives under the JSON key "js". Because generics are erased, T must be
     * given as a full parameterized type when deserializing; otherwise js holds a generic map
     * structure instead of the model.
     */
    public static class SvrResponse<T> {
        public T js;
    }

    // HDHomeRun models
    public static class HdHomeRunDevice {
        public String LocalIP;
        public String DeviceID;
        public String BaseURL;
        public String LineupURL;
        public String StorageID;
        public String StorageURL;
        public String DiscoverURL;
    }

    public static class HdHomeRunDiscover {
        public String FriendlyName;
        public String ModelNumber;
        public String FirmwareName;
        public String FirmwareVersion;
        public String DeviceID;
        public String DeviceAuth;
        /**
         * A primitive int, so if the key is missing it stays 0 rather than null; 0 cannot be told
         * apart from a real zero count.
         */
        public int TunerCount;
        public String BaseURL;
        public String LineupURL;
    }

    public static class HdHomeRunLineup implements Serializable {
        /**
         * Each annotation repeats its field's name, which keeps the JSON key fixed even if the
         * Java field is renamed later.
         */
        @SerializedName("AudioCodec")
        public String AudioCodec;
        @SerializedName("ChannelLogo")
        public String ChannelLogo;
        @SerializedName("EpgId")
        public String EpgId;
        @SerializedName("HD")
        public int HD;
        @SerializedName("Group")
        public String Group;
        @SerializedName("GuideNumber")
        public String GuideNumber;
        @SerializedName("GuideName")
        public String GuideName;
        @SerializedName("URL")
        public String URL;
        @SerializedName("VideoCodec")
        public String VideoCodec;
    }
    
    public static class HDHRGuide implements Serializable {
        @SerializedName("Affiliate")
        public String Affiliate;
        /**
         * Null when the "Guide" key is absent, and an empty list when it is present but empty, so
         * callers should check for both.
         */
        @SerializedName("Guide")
        public List<GuideItem> Guide;
        @SerializedName("GuideName")
        public String GuideName;
        @SerializedName("GuideNumber")
        public String GuideNumber;
        @SerializedName("ImageURL")
        public String ImageURL;
    }

    public static class GuideItem implements Serializable {
        /**
         * EndTime and StartTime are primitive longs that default to 0 when missing, so a 0 means
         * "absent" as often as it means a real value.
         */
        @SerializedName("EndTime")
        public long EndTime;
        @SerializedName("EpisodeNumber")
        public String EpisodeNumber;
        @SerializedName("EpisodeTitle")
        public String EpisodeTitle;
        @SerializedName("ImageURL")
        public String ImageURL;
        @SerializedName("OriginalAirdate")
        public String OriginalAirdate;
        @SerializedName("SeriesID")
        public String SeriesID;
        @SerializedName("StartTime")
        public long StartTime;
        @SerializedName("Synopsis")
        public String Synopsis;
        @SerializedName("Title")
        public String Title;
    }

    public static class DeviceAuth implements Serializable {
        @SerializedName("AccountEmail")
        public String AccountEmail;
        /**
         * Declared as the concrete ArrayList, so Gson builds an ArrayList for it; it is null if
         * the key is missing.
         */
        @SerializedName("AccountDeviceIDs")
        public ArrayList<String> AccountDeviceIDs;
    }

    public static class HDHRRecording implements Serializable {
        public String ImageURL;
        public String PosterURL;
        public String SeriesID;
        public long StartTime;
        public String Category;
        public long UpdateID;
        public String Title;
        public String EpisodesURL;
    }

    public static class HDHRRecordingDetails implements Serializable {
        public long RecordStartTime;
        public long RecordEndTime;
        public String EpisodeNumber;
        public String Title;
        /**
         * An int flag that stays 0 when the key is absent.
         */
        public int RecordSuccess;
        public String CmdURL;
        public String Filename;
        public String ChannelImageURL;
        public String EpisodeTitle;
        public String ChannelNumber;
        public String ProgramID;
        public String SeriesID;
        public long EndTime;
        public String ImageURL;
        public String Synopsis;
        public String Category;
        public String ChannelAffiliate;
        public String ChannelName;
        public String PosterURL;
        public long StartTime;
        /**
         * A long here, unlike GuideItem's String OriginalAirdate, so the JSON value must be
         * numeric for this class to parse.
         */
        public long OriginalAirdate;
        public String PlayURL;
    }

    public class Token {
        public String token;
        public String random;
        public String not_valid;
    }

    public class Profile {
        public String id;
        public String password;
        public String ip;
        public String msg;
        public String block_msg;
        /**
         * Both ints default to 0 when the keys are absent.
         */
        public int watchdog_timeout;
        public int last_itv_id;
        public String default_timezone;
        public int status;
        public String parent_password;
        public String locale;
    }

    public static class xCmds {
        public String id;
        public String url;
        public String flussonic_tmp_link;
        public String use_http_tmp_link;
    }

    public static class Channel {
        public int id;
        public int fav;
        public String name;
        public String number;
        public String logo;
        public String cmd;
        /**
         * Filled from a JSON array of xCmds objects; null if the key is missing.
         */
        public xCmds[] cmds;
        public String censored;
        public int status;
        public String xmltv_id;
        public String use_http_tmp_link;
        public int tv_archive_duration;
        public String cur_playing;
        public String archive;
        public String lock;
        public String tv_genre_id;
    }

    public static class Channels {
        /**
         * These paging counters sit beside data, which holds only the items sent in this response,
         * so data.length can be smaller than total_items.
         */
        public int total_items;
        public int max_page_items;
        public int cur_page;
        public int selected_item;
        public Channel[] data;
    }

    public static class Genre {
        public String id;
        public String title;
    }

    public class Category {
        public String id;
        public String title;
        public String alias;
        public int censored;
    }

    public class VodList {
        public int total_items;
        public int max_page_items;
        public int cur_page;
        public int selected_item;
        public Vod[] data;
    }

    public class Vod {
        public String id;
        public String name;
        public String cmd;
        public String description;
        public String genres_str;
        public String year;
        public String rate;
        public String is_movie;
        public String fav;
        public String added;
        public String category_id;
        public String genre_id;
        public String is_series;
        public String director;
        public String actors;
        public String screenshot_uri;
        public String time;
        public List<String> series;
        public String week_and_more;
    }

    public class DayOfWeek {
        public int today;
        public String f_human;
        public String f_mysql;
    }

    public static class simple_data_epg {
        public int total_items;
        public int max_page_items;
        public int cur_page;
        public int selected_item;
        /**
         * Has the same paging shape as Channels, but its items are EpgItem.
         */
        public EpgItem[] data;
    }

    public static class EpgItem {
        public String ch_id;
        public String time;
        public String time_to;
        public String duration;
        public String name;
        public String descr;
        public String category;
        public String id;
        public String director;
        public String actor;
        /**
         * The timestamps are kept as Strings, so any numeric conversion is left to the caller and
         * fails there on non-numeric text.
         */
        public String start_timestamp;
        public String stop_timestamp;
        public String t_time;
        public String t_time_to;
        public String mark_archive;
    }

    public static class Epg {
        /**
         * Keys are whatever object keys the JSON "data" member contains, and each value is an
         * array of EpgItem.
         */
        public Map<String, EpgItem[]> data;
    }

    public static class Stream {
        public String id;
        public String cmd;
        public String error;
    }

    public static class VodCmd {
        public String stream_id;
        public String type;
        public String target_container;
        public String stream_source;
    }

    public static class SeriesCmd {
        public String series_id;
        public String season_num;
        public String type;
    }
}
