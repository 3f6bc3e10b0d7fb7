package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The "info" object of an Xtream panel's get_vod_info answer; passed between screens in a Bundle. */
public class VodInfoPojo implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("genre")
    public String genre;
    @SerializedName("plot")
    public String plot;
    @SerializedName("movie_image")
    public String movieImage;
    @SerializedName("youtube_trailer")
    public String youtube;
    @SerializedName("backdrop_path")
    public List<String> backdropPath;

    public void setName(String name) {
        this.name = name;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getYoutube() {
        return youtube;
    }

    public List<String> getBackdropPath() {
        return backdropPath;
    }
}
