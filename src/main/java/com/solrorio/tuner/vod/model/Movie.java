/*
 * Holds one playable catalog item as a serializable, Gson-mapped record: display text and artwork,
 * the stream location and container extension, season and episode numbers, playback progress and
 * per-item connection settings. Each field is read from the JSON key named in its @SerializedName
 * annotation. Because Gson builds the object through the implicit no-argument constructor, keys
 * missing from the JSON keep the initial values set here. hashCode uses only identity and artwork
 * fields, and getHashId exposes that value as a long.
 */
package com.solrorio.tuner.vod.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Movie implements Serializable{

    /**
     * Java serialization compares this value when reading a stored Movie, so changing it makes
     * previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 727566175075960653L;
    /**
     * Sentinel for "no playback position known". MovieList treats any stored value strictly
     * greater than this as real, so every other long counts as a valid time.
     */
    public static final long VOD_INVALID_TIME = Long.MIN_VALUE;
    public static final long ID_NOT_SET = -1;

    //granular actions
    public static final int ACTION_DUMMY = 41;
    /**
     * The action codes are distinct but not declared in numeric order, and ACTION_DUMMY above
     * holds 41. Among 1 to 47 the values 12 and 27 are unassigned, so check the whole block for
     * clashes before adding a code.
     */
    public static final int ACTION_PLAY  = 1;
    public static final int ACTION_PLAY_FROM_BOOKMARK  = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_DELETE_AND_RERECORD = 4;
    public static final int ACTION_UNDELETE = 5;
    public static final int ACTION_REFRESH = 6;
    public static final int ACTION_OTHER = 7;
    public static final int ACTION_SET_WATCHED = 8;
    public static final int ACTION_SET_UNWATCHED = 9;
    public static final int ACTION_SET_BOOKMARK = 10;
    public static final int ACTION_REMOVE_BOOKMARK = 11;
    public static final int ACTION_AUDIOTRACK = 19;
    public static final int ACTION_LIVETV = 20;
    public static final int ACTION_QUERY_STOP_RECORDING = 21;
    public static final int ACTION_STOP_RECORDING = 22;
    public static final int ACTION_REMOVE_RECORD_RULE = 23;
    public static final int ACTION_CANCEL = 24;
    public static final int ACTION_BACKEND_INFO = 25;
    public static final int ACTION_BACKEND_INFO_HTML = 26;
    public static final int ACTION_VIEW_DESCRIPTION = 28;
    public static final int ACTION_GUIDE = 29;
    public static final int ACTION_GETPROGRAMDETAILS = 30;
    public static final int ACTION_GETRECORDSCHEDULE = 31;
    public static final int ACTION_GETPLAYGROUPLIST = 32;
    public static final int ACTION_GETRECGROUPLIST = 33;
    public static final int ACTION_GETRECSTORAGEGROUPLIST = 34;
    public static final int ACTION_GETINPUTLIST = 35;
    public static final int ACTION_GETRECORDSCHEDULELIST = 36;
    public static final int ACTION_GETRECRULEFILTERLIST = 37;
    public static final int ACTION_ADD_OR_UPDATERECRULE = 38;
    public static final int ACTION_DELETERECRULE = 39;
    public static final int ACTION_SEARCHGUIDE = 40;
    public static final int ACTION_GETUPCOMINGLIST = 42;
    public static final int ACTION_PAUSE = 43;
    public static final int ACTION_AUDIOSYNC = 44;
    public static final int ACTION_ALLOW_RERECORD = 45;
    public static final int ACTION_REMOVE_RECENT = 46;
    public static final int ACTION_PLAYLIST_PLAY = 47;
    public static final int ACTION_PIVOT = 18;
    public static final int ACTION_SPEEDUP = 16;
    public static final int ACTION_SLOWDOWN = 17;
    public static final int ACTION_FILELENGTH = 15;
    public static final int ACTION_ASPECT = 14;
    public static final int ACTION_ZOOM = 13;


    /**
     * MovieList fills this with a hash of the title, so two items with the same title get the same
     * id.
     */
    @SerializedName(value = "id")
    public String id = "";
    @SerializedName(value = "title")
    public String title = "";
    @SerializedName(value = "description")
    public String description = "";
    @SerializedName(value = "bgImageUrl")
    public String bgImageUrl = "";
    @SerializedName(value = "cardImageUrl")
    public String cardImageUrl = "";
    @SerializedName(value = "videoUrl")
    public String videoUrl = "";
    @SerializedName(value = "studio")
    public String studio = "";
    @SerializedName(value = "studio_id")
    public String studio_id = "";
    @SerializedName(value = "extension")
    public String extension = "";
    /**
     * Season and episode stay 0 when the JSON omits them; MovieList.setupEpisodes sets them by
     * parsing strings, with "1" as the fallback.
     */
    @SerializedName(value = "season_num")
    public int season_num = 0;
    @SerializedName(value = "episode_num")
    public int episode_num = 0;
    /**
     * The 0 default differs from VOD_INVALID_TIME, which MovieList stores when no position is
     * known, so a Movie from JSON without this key reads as position 0, not as unknown.
     */
    @SerializedName(value = "watchedposition")
    public long watchedposition = 0;
    @SerializedName(value = "movielength")
    public long movielength = 0;
    @SerializedName(value = "watched")
    public boolean watched = false;
    @SerializedName(value = "type")
    public int type = 0;
    /**
     * buildMovieInfo in MovieList never sets host, cmd, credentials, MAC address or type, so those
     * keep their empty or zero defaults unless a setter is called or JSON supplies them.
     */
    @SerializedName(value = "host")
    public String host = "";
    @SerializedName(value = "cmd")
    public String cmd ="";
    @SerializedName(value = "username")
    public String username = "";
    @SerializedName(value = "password")
    public String password = "";
    @SerializedName(value = "macaddress")
    public String macaddress = "";

    /**
     * Widens the int hash to a long without changing its value, so a negative hash such as -5
     * yields the id -5L.
     */
    public long getHashId() {
        return hashCode();
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getStudio() { return studio; }

    public void setStudio(String studio) { this.studio = studio; }

    public String getStudioId() { return studio_id; }

    public void setStudioId(String studio_id) { this.studio_id = studio_id; }

    /**
     * The ternary returns the same value as the field itself in both branches.
     */
    public boolean getWatched() { return watched ? watched : false; }

    public void setWatched(boolean watchValue) { watched = watchValue; }

    public long getWatchedPosition() { return watchedposition; }

    public void setWatchedPosition(long watchPos) { watchedposition = watchPos; }

    public long getMovieLength() { return movielength; }

    public void setMovieLength(long lenPos) { movielength = lenPos; }

    public int getSeasonNumber() { return season_num; }

    public void setSeasonNumber(int sn) {season_num=sn; }

    public int getEpisodeNumber() { return episode_num; }

    public void setEpisodeNumber(int en) {episode_num=en; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getVideoUrl() { return videoUrl; }

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

    public String getBackgroundImageUrl() { return bgImageUrl; }

    public void setBackgroundImageUrl(String bgImageUrl) { this.bgImageUrl = bgImageUrl; }

    public String getCardImageUrl() { return cardImageUrl; }

    public void setCardImageUrl(String cardImageUrl) { this.cardImageUrl = cardImageUrl; }

    public String getExt() { return extension; }

    public void setExt(String extension) { this.extension = extension; }

    public String getHost() { return host; }

    public void setHost(String host) { this.host = host; }

    public String getCmd() { return cmd; }

    public void setCmd(String cmd) { this.cmd = cmd; }

    public String getUsername() { return username; }

    public void setUsername(String UN) { this.username = UN; }

    public String getPassword() { return password; }

    public void setPassword(String pw) { this.password = pw; }

    public String getMacAddress() { return macaddress; }

    public void setMacAddress(String mac) { this.macaddress = mac; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    @Override
    public int hashCode() {
        // Progress, season, episode, studio and connection fields are left out, so updating a
        // watched position leaves the hash unchanged. Objects.hash accepts null fields. equals is
        // inherited from Object, so hash-based collections still compare instances by identity.
        return Objects.hash(this.id, this.title, this.videoUrl,
                this.bgImageUrl, this.cardImageUrl, this.extension);
    }

    @Override
    public String toString() {
        // id is printed without quotes while every other field, numbers included, is wrapped in
        // single quotes.
        return "Movie{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", studio='" + studio + '\'' +
                ", studio_id='" + studio_id + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", backgroundImageUrl='" + bgImageUrl + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                ", extension='" + extension + '\'' +
                ", season_num='" + season_num + '\'' +
                ", episode_num='" + episode_num + '\'' +
                ", watchedposition='" + watchedposition + '\'' +
                ", movielength='" + movielength + '\'' +
                ", watched='" + watched + '\'' +
                ", type='" + type + '\'' +
                ", host='" + host + '\'' +
                ", cmd='" + cmd + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", macaddress='" + macaddress + '\'' +
                '}';
    }
}
