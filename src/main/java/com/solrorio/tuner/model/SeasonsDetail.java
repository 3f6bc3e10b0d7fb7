/*
 * Describes one season of a series as Gson reads it from JSON: each public field takes the value
 * of the key in its SerializedName annotation, and the getters and setters just read and write
 * those fields.
 */
package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeasonsDetail implements Serializable {
    /**
     * Dates and image addresses stay as the raw JSON strings; nothing here parses them.
     */
    @SerializedName("air_date")
    public String airDate;
    @SerializedName("cover")
    public String cover;
    @SerializedName("cover_big")
    public String coverBig;

    /**
     * Counts and ids are boxed Integer, so a key that is missing or null in the JSON leaves null
     * rather than 0; assigning such a getter result to an int throws NullPointerException.
     */
    @SerializedName("episode_count")
    public Integer episodeCount;
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("overview")
    public String overview;
    @SerializedName("season_number")
    public Integer seasonNumber;
    public String getAirDate() {
        return airDate;
    }

    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

}
