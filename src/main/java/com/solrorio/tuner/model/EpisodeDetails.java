package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One episode of an Xtream panel's get_series_info answer (an entry of its "episodes" lists). */
public class EpisodeDetails implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("episode_num")
    public String episodeNumber;
    @SerializedName("title")
    public String title;
    @SerializedName("container_extension")
    public Object containerExtension;
    @SerializedName("info")
    public EpisodeInfo episodeInfo;
    @SerializedName("season")
    public Integer seasonNumber;
    @SerializedName("added")
    public String added;
    public String seriesId;
    public String categoryId;
    public String movieImage;
    public String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getContainerExtension() {
        return containerExtension;
    }

    public EpisodeInfo getEpisodeInfo() {
        return episodeInfo;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
